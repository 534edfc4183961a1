package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Not Parcelable, unlike its neighbours. Action fields default to empty Actions() and subSections
 * to an empty list; tagGA4List and its entries may be null.
 */
data class Section(
    @JsonKey("id")
    var id: String? = null,
    @JsonKey("label")
    var label: String? = null,
    @JsonKey("sub_sections")
    var subSections: ArrayList<SubSection> = arrayListOf(),
    @JsonKey("readonly")
    var readonly: Boolean = false,
    @JsonKey("data")
    var dataPath: Actions = Actions(),
    @JsonKey("submit")
    var submitActions: Actions = Actions(),
    @JsonKey("save_ad_progress")
    var saveAdProgressActions: Actions = Actions(),
    @JsonKey("get_ad_progress")
    var getAdProgressActions: Actions = Actions(),
    @JsonKey("delete_ad_progress")
    var deleteAdProgressActions: Actions = Actions(),
    @JsonKey("preview")
    var previewActions: Actions = Actions(),

    var isShownPage : Boolean = false,

    @JsonKey("footer_text")
    var footerText: String? = null,

    @JsonKey("ga4")
    val tagGA4List: ArrayList<HashMap<String,String>?>? = null

)
