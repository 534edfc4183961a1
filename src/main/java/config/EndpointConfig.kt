package config

import app.config.AppConfig

/**
 * Paths of the user profile service. Their {{blocket_token}} and {{user_id}} placeholders are
 * filled by AppHelpers.buildUrlWithParams.
 */
object EndpointConfig {
    /** The signed-in user's details. */
    @JvmStatic
    fun getUserDetailPath(): String = AppConfig.userDetailPath

    /** The profile read after a sign-in. */
    @JvmStatic
    fun getAuthPath(): String = AppConfig.profilePath

    /** The profile update. */
    @JvmStatic
    fun getSubmitAuthPath(): String = AppConfig.profileUpdatePath
}
