/*
 * Carries one insert-ad button read by Gson from snake_case JSON keys: its action, label,
 * appearance, loading and error messages, redirect targets, URL, GTM and GA4 tags and extra
 * actions.
 */
package com.melnotix.model.solranor

import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName

/**
 * errorMsg and url default to empty strings, while tagGTM, tagGA4 and additionalActions have no
 * default, so Kotlin callers must pass them.
 */
data class InsertAdButton(
    @field:SerializedName("action") var action: String? = null,
    @field:SerializedName("label") var label: String? = null,
    @field:SerializedName("appearance") var appearance: String? = null,
    @field:SerializedName("loading_msg") var loadingMsg: String? = null,
    @field:SerializedName("error_msg") var errorMsg: String = "",
    @field:SerializedName("skip_validation") var skipValidation: Boolean? = null,
    @field:SerializedName("redirection") var redirection: String? = null,
    @field:SerializedName("redirection_if_fail") var redirectionIfFail: String? = null,
    @field:SerializedName("url") var url: String = "",
    @field:SerializedName("gtm") var tagGTM: TagGTM?,
    @field:SerializedName("ga4") val tagGA4: HashMap<String, String>?,
    @field:SerializedName("additional_actions") val additionalActions: List<AdditionalAction>?
)
