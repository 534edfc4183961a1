package config

import app.config.AdConfig

/**
 * Features switched on and off by the remote config.
 */
enum class FeatureFlag(private val enabled: () -> Boolean) {
    /** Sending audience data follows the ad tracking switch. */
    AUDIENCE_TRACKING({ AdConfig.adTrackingEnabled });

    fun isEnabled(): Boolean = enabled()
}
