package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as c_2

data class SubSection(
    @c_2("components")
    var components: List<Component>? = null,
    @c_2("id")
    var id: String? = null,
    @c_2("label")
    var label: String? = null,
    @c_2("subtitle")
    var subtitle: String? = null,
    @c_2("footer_text")
    var footerText: String? = null,
    @c_2("title")
    var title: String? = null,
    var subSectionTag: String = "",
    @c_2("border_rgb")
    var borderRgb: String? = null,
    @c_2("border_alpha")
    var borderAlpha: Float? = null,
    @c_2("background_rgb")
    var backgroundRgb: String? = null,
    @c_2("background_alpha")
    var backgroundAlpha: Float? = null,
    @c_2("hide_on_empty")
    var hideOnEmpty: Boolean? = true,
){
    /**
     * These getters turn a null field into "", so callers never receive null.
     */
    fun getSubSectionTitle() = title ?: ""
    fun getSubSectionId() = id ?: ""
    fun getSubSectionSubtitle() = subtitle ?: ""
    fun getSubSectionFooterText() = footerText ?: ""
    fun getSubSectionLabel() = label ?: ""
}
