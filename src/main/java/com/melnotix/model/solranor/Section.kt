/*
 * Gson-mapped model of one form section, grouping its label, sub-sections and read-only flag with
 * Actions for loading data, submitting, previewing, and saving, fetching or deleting ad progress.
 */
package com.melnotix.model.solranor

import com.google.gson.annotations.SerializedName

/**
 * isShownPage has no SerializedName, so Gson maps it under its own field name. Every parameter has
 * a default, so Kotlin code can build an empty Section with non-null lists and Actions. Only
 * tagGA4List and the strings default to null.
 */
data class Section(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("sub_sections")
    var subSections: ArrayList<SubSection> = arrayListOf(),
    @SerializedName("readonly")
    var readonly: Boolean = false,
    @SerializedName("data")
    var dataPath: Actions = Actions(),
    @SerializedName("submit")
    var submitActions: Actions = Actions(),
    @SerializedName("save_ad_progress")
    var saveAdProgressActions: Actions = Actions(),
    @SerializedName("get_ad_progress")
    var getAdProgressActions: Actions = Actions(),
    @SerializedName("delete_ad_progress")
    var deleteAdProgressActions: Actions = Actions(),
    @SerializedName("preview")
    var previewActions: Actions = Actions(),

    var isShownPage : Boolean = false,

    @SerializedName("footer_text")
    var footerText: String? = null,

    @SerializedName("ga4")
    val tagGA4List: ArrayList<HashMap<String,String>?>? = null

)
