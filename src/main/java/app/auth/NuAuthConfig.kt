package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A JSON key that is absent leaves that config at its default instance.
 */
data class NuAuthConfig(
    @field:JsonKey("authentication")
    val authConfig: AuthEndpointConfig = AuthEndpointConfig(),

    @field:JsonKey("user_profile")
    val authProfileConfig: AuthEndpointConfig = AuthEndpointConfig(),
)
