/*
 * Holds two endpoint configurations that Gson fills from the "authentication" and "user_profile"
 * JSON objects.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class NuAuthConfig(
    @field:SerializedName("authentication")
    val authConfig: AuthEndpointConfig = AuthEndpointConfig(),

    @field:SerializedName("user_profile")
    val authProfileConfig: AuthEndpointConfig = AuthEndpointConfig(),
)
