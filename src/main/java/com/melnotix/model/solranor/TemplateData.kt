/*
 * Gson-mapped template entry, whose componentTag has no serialized name and starts empty.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class TemplateData(
    @SerializedName("attributes")
    var attributes: Attributes? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("type")
    var type: String? = null,
    var componentTag: String = ""
){
    /**
     * Id 7 and type card give 7-card, and a null part appears as the text null.
     */
    fun getTemplateTag() = "$id-$type"
}
