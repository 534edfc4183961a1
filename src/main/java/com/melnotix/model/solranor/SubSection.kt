/*
 * Gson-mapped sub-section with its components and texts, plus border and background colours given
 * as an RGB string and an alpha. It also holds a hide-on-empty flag that defaults to true.
 * subSectionTag has no serialized name and starts empty.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

data class SubSection(
    @SerializedName("components")
    var components: List<Component>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("footer_text")
    var footerText: String? = null,
    @SerializedName("title")
    var title: String? = null,
    var subSectionTag: String = "",
    @SerializedName("border_rgb")
    var borderRgb: String? = null,
    @SerializedName("border_alpha")
    var borderAlpha: Float? = null,
    @SerializedName("background_rgb")
    var backgroundRgb: String? = null,
    @SerializedName("background_alpha")
    var backgroundAlpha: Float? = null,
    @SerializedName("hide_on_empty")
    var hideOnEmpty: Boolean? = true,
){
    /**
     * A null title, id, subtitle, footer text or label reads back as an empty string.
     */
    fun getSubSectionTitle() = title ?: ""
    fun getSubSectionId() = id ?: ""
    fun getSubSectionSubtitle() = subtitle ?: ""
    fun getSubSectionFooterText() = footerText ?: ""
    fun getSubSectionLabel() = label ?: ""
}
