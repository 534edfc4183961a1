package router

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the app's screens for modules that cannot name their activities. The application
 * provides it through [AppRouter]; session.IntentRouter holds the implementation.
 */
interface DeepLinkHandler {

    /** An explicit Intent for the screen of [activityKey]; an empty Intent for unmapped keys. */
    fun resolveIntent(context: Context, activityKey: ActivityKey): Intent

    fun openDeepLink(context: Context, deeplinkUrl: String?)

    /** Starts [newActivityIntent] with [backStackIntent] below it. */
    fun startWithBackStack(parentActivity: Activity, newActivityIntent: Intent, backStackIntent: Intent)

    /** Clears the app data when the installed version has expired; true when it did. */
    fun clearIfExpired(context: Context): Boolean
}
