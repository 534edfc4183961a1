/*
 * Gson request body carrying an access token and a refresh token under snake_case keys.
 */
package com.calravia.chat.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshUserTokenParams(@SerializedName("access_token") var accessToken: String = "",@SerializedName("refresh_token") var refreshToken: String = "")
