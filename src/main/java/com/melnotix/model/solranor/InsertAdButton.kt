package com.melnotix.model.solranor

import com.melnotix.model.common.TagGTM
import com.google.gson.annotations.SerializedName as JsonKey

data class InsertAdButton(
    @field:JsonKey("action") var action: String? = null,
    @field:JsonKey("label") var label: String? = null,
    @field:JsonKey("appearance") var appearance: String? = null,
    @field:JsonKey("loading_msg") var loadingMsg: String? = null,
    @field:JsonKey("error_msg") var errorMsg: String = "",
    @field:JsonKey("skip_validation") var skipValidation: Boolean? = null,
    @field:JsonKey("redirection") var redirection: String? = null,
    @field:JsonKey("redirection_if_fail") var redirectionIfFail: String? = null,
    @field:JsonKey("url") var url: String = "",
    @field:JsonKey("gtm") var tagGTM: TagGTM?,
    @field:JsonKey("ga4") val tagGA4: HashMap<String, String>?,
    @field:JsonKey("additional_actions") val additionalActions: List<AdditionalAction>?
)
