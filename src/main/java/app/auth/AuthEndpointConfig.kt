package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One endpoint of the Nu Auth config. A blank url leaves the built-in host in use.
 */
data class AuthEndpointConfig(
    @field:JsonKey("url")
    val url: String = "",
)
