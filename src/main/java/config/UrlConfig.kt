package config

import app.config.AppConfig

/**
 * Base of the user profile service that the account requests go to.
 */
object UrlConfig {
    @JvmStatic
    fun getBaseUrl(): String = AppConfig.nuAuthUserProfileBaseUrl
}
