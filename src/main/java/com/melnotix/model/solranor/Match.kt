package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

data class Match(
    @field:JsonKey("category") var category: String? = null,
    @field:JsonKey("is_store") var isStore: String? = null,
    @field:JsonKey("\$ref") var ref: String? = null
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
