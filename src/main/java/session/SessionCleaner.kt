/*
 * Builds the LogoutCallbacks used during sign-in and logout, each one working with the Context
 * given to createLogoutCallbacks. logout chains the private helpers with other cleanup in a fixed
 * order. The other callbacks turn device registration on, start favourite sync, reset the
 * favourite cache or validate the refresh token through a newly built app component.
 */
package session

import login.LogoutType
import android.app.Application
import android.content.Context
import android.content.Intent
import app.auth2.BaseActivity
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.my.dash.ui.favourite.services.FavouriteSyncService
import app.config.AdConfig
import app.injection.AppComponent2
import app.favourite.AppPrefs
import app.favourite.FavouriteManager
import app.favourite.SavedSearchHelper
import session.LogoutCallbacks
import notification.NotificationCleaner
import app.common.AppUtils

class SessionCleaner {

    private fun clearContactInfo(context: Context) {
        SharedPreferencesUtils.removeFromAppPrefs(context, "contact_advertiser_info")
    }

    private fun resetPostCount(context: Context) {
        // Device registration is turned off here, the reverse of registerDevice.
        AppUtils.toggleDeviceRegistration(context, false)
        AdConfig.postCount = -1
    }

    private fun resetChat(context: Context) {
        // Clears the favourites held by FavouriteManager.
        FavouriteManager.get(context.applicationContext).clearFavourites()
    }

    private fun clearBadges(context: Context) {
        AppHelpers.cancelNotification(context, 5)
        AppHelpers.cancelNotification(context, 0)
    }

    /**
     * The returned object keeps a reference to this context for as long as it is held.
     */
    fun createLogoutCallbacks(context: Context): LogoutCallbacks {
        return object : LogoutCallbacks {
            override fun registerDevice() {
                AppUtils.toggleDeviceRegistration(context, true)
            }

            override fun syncFavourites() {
                FavouriteSyncService.start(context, Intent())
            }

            override fun logout(logoutType: LogoutType) {
                // Saved-search notifications are turned off first. The badge count is zeroed only
                // when the context is a BaseActivity, and notification ids 5 and 0 are cancelled
                // whatever the context.
                val callbacks = SavedSearchHelper.get(context.applicationContext)
                callbacks.disableNotifications(context)
                resetChat(context)
                (context as? BaseActivity)?.run { updateBadgeCount(0) }
                clearBadges(context)
                resetPostCount(context)
                clearContactInfo(context)
                AppPrefs.homePage = null
                NotificationCleaner(context, context.packageName).clear()
            }

            override fun resetFavouriteCache() {
                FavouriteManager.get(context.applicationContext).resetFavouriteCache()
            }

            override fun initComponent(
                applicationContext: Context,
                application: Application
            ) {
                // A new component is built on every call. It gets the captured context rather than
                // the applicationContext parameter, and its empty callback ignores the result.
                AppComponent2.builder().application(application).build().createAuthViewModel().validateRefreshToken(context) {
                }
            }
        }
    }
}
