/*
 * Gson maps a button's label and its separate web and app action URLs from snake_case JSON keys.
 * Each field is nullable and defaults to null.
 */
package com.melnotix.model.lanvomex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanvoMexTransactionButton(
    @field:SerializedName("label")
    var label: String? = null,
    @field:SerializedName("web_action_url")
    var webActionUrl: String? = null,
    @field:SerializedName("app_action_url")
    var appActionUrl: String? = null
) : Parcelable
