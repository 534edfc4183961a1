package app.auth

import app.json.JsonKey

/**
 * A JSON key that is absent leaves that config at its default instance.
 */
data class NuAuthConfig(
    @field:JsonKey("authentication")
    val authConfig: AuthEndpointConfig = AuthEndpointConfig(),

    @field:JsonKey("user_profile")
    val authProfileConfig: AuthEndpointConfig = AuthEndpointConfig(),
)
