package session

import android.content.Context
import com.melnotix.core.utils.SharedPreferencesUtils

/**
 * Keeps the login flag and the user id of the current session in the secondary preferences, where
 * the landing screens copy them after a successful load.
 */
class UserSessionManager {
    companion object {
        private const val KEY_LOGGED_IN = "is_logged_in"
        private const val KEY_USER_ID = "user_id"

        fun setLoggedIn(context: Context, loggedIn: Boolean) {
            SharedPreferencesUtils.saveValueToSecondaryPrefs(context, KEY_LOGGED_IN, loggedIn)
        }

        fun setUserId(context: Context, userId: String) {
            SharedPreferencesUtils.saveValueToSecondaryPrefs(context, KEY_USER_ID, userId)
        }
    }
}
