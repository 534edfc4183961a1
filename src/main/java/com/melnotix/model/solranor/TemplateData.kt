package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

data class TemplateData(
    @c_2("attributes")
    var attributes: Attributes? = null,
    @c_2("id")
    var id: String? = null,
    @c_2("group_id")
    var groupId: String? = null,
    @c_2("type")
    var type: String? = null,
    var componentTag: String = ""
){
    /**
     * A null is rendered as "null" in the template, so id "7" with a null type gives "7-null".
     */
    fun getTemplateTag() = "$id-$type"
}
