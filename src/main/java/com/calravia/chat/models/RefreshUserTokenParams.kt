package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both tokens default to empty strings rather than null.
 */
@Keep
data class RefreshUserTokenParams(@JsonKey("access_token") var accessToken: String = "",@JsonKey("refresh_token") var refreshToken: String = "")
