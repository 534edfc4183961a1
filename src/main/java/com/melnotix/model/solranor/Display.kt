/*
 * Holds display settings read from JSON by Gson, with each property bound to a snake_case key
 * through its field annotation. Every property is nullable, so a key missing from the JSON leaves
 * that property null. Nested lists map into InfoMessage and ToggleDisplay objects.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. preselect and placeholder are typed Any, so Gson picks the runtime type from the JSON. For
 * example, 3 becomes the Double 3.0, and an object becomes a map.
 */
data class Display(

    @field:SerializedName("label")
    var label: String? = null,

    @field:SerializedName("sub_label")
    var subLabel: String? = null,

    @field:SerializedName("preselect")
    var preselect: Any? = null,

    @field:SerializedName("group_preselect")
    var groupPreselect: String? = null,

    @field:SerializedName("tooltip")
    var tooltip: String? = null,

    @field:SerializedName("tooltip2")
    var tooltip2: String? = null,

    @field:SerializedName("default_collapse")
    var defaultCollapse: Boolean? = null,

    @field:SerializedName("placeholder")
    var placeholder: Any? = null,

    @field:SerializedName("colour_code_hex")
    var colourCodeHex: String? = null,

    @field:SerializedName("icon_image_url")
    var iconImageUrl: String? = null,

    @field:SerializedName("icon_link")
    var iconLink: String? = null,

    @field:SerializedName("prefix")
    var prefix: String? = null,

    @field:SerializedName("suffix")
    var suffix: String? = null,

    @field:SerializedName("keyboard")
    var keyboard: String? = null,

    @field:SerializedName("row")
    var row: Int? = null,

    @field:SerializedName("messages")
    var messages: List<InfoMessage>? = null,

    @field:SerializedName("toggle_display")
    var toggleDisplay: List<ToggleDisplay>? = null,

    @field:SerializedName("subject")
    var subject: String? = null,

    @field:SerializedName("price")
    var price: String? = null,

    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("image_url")
    var imageUrl: String? = null,

    )
