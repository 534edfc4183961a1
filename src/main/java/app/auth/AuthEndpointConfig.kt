package app.auth

import com.google.gson.annotations.SerializedName

/**
 * One endpoint of the Nu Auth config. A blank url leaves the built-in host in use.
 */
data class AuthEndpointConfig(
    @field:SerializedName("url")
    val url: String = "",
)
