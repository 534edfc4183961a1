package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is nullable and defaults to null, so a missing key leaves null and Kotlin also
 * generates a no-argument constructor. The annotations sit on the backing fields. Preselect and
 * placeholder are typed Any, so they can hold any value type.
 */
data class Display(

    @field:JsonKey("label")
    var label: String? = null,

    @field:JsonKey("sub_label")
    var subLabel: String? = null,

    @field:JsonKey("preselect")
    var preselect: Any? = null,

    @field:JsonKey("group_preselect")
    var groupPreselect: String? = null,

    @field:JsonKey("tooltip")
    var tooltip: String? = null,

    @field:JsonKey("tooltip2")
    var tooltip2: String? = null,

    @field:JsonKey("default_collapse")
    var defaultCollapse: Boolean? = null,

    @field:JsonKey("placeholder")
    var placeholder: Any? = null,

    @field:JsonKey("colour_code_hex")
    var colourCodeHex: String? = null,

    @field:JsonKey("icon_image_url")
    var iconImageUrl: String? = null,

    @field:JsonKey("icon_link")
    var iconLink: String? = null,

    @field:JsonKey("prefix")
    var prefix: String? = null,

    @field:JsonKey("suffix")
    var suffix: String? = null,

    @field:JsonKey("keyboard")
    var keyboard: String? = null,

    @field:JsonKey("row")
    var row: Int? = null,

    @field:JsonKey("messages")
    var messages: List<InfoMessage>? = null,

    @field:JsonKey("toggle_display")
    var toggleDisplay: List<ToggleDisplay>? = null,

    @field:JsonKey("subject")
    var subject: String? = null,

    @field:JsonKey("price")
    var price: String? = null,

    @field:JsonKey("status")
    var status: String? = null,

    @field:JsonKey("image_url")
    var imageUrl: String? = null,

    )
