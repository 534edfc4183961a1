package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class Match(
    @field:SerializedName("category") var category: String? = null,
    @field:SerializedName("is_store") var isStore: String? = null,
    @field:SerializedName("\$ref") var ref: String? = null
) {

    /** Returns the part of [ref] after the last "/", or an empty string when there is no ref. */
    fun getTemplateName(): String {
        // Without a "/", lastIndexOf gives -1, so the whole ref is kept. For example, "a/b/car"
        // gives "car".
        return ref?.run {
            this.substring(
                lastIndexOf("/") + 1,
                this.length
            )
        } ?: ""
    }
}
