package com.melnotix.model.lanvomex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanvoMexTransactionButton(
    @field:JsonKey("label")
    var label: String? = null,
    @field:JsonKey("web_action_url")
    var webActionUrl: String? = null,
    @field:JsonKey("app_action_url")
    var appActionUrl: String? = null
) : Parcelable
