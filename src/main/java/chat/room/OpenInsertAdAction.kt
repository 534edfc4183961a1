/*
 * Opens the insert-ad screen from an activity by resolving an intent through the app router's deep
 * link handler.
 */
package chat.room

import android.app.Activity
import chat.sdk.ChatSdkBuilder
import router.ActivityKey
import router.AppRouter

class OpenInsertAdAction(
    private val activity: Activity?
) : (Int) -> Unit {
    override fun invoke(type: Int) { openInsertAd(type) }

    private fun openInsertAd(type: Int) {
        // With no activity the call does nothing, because the activity is also needed to launch
        // the intent.
        val safeActivity = activity ?: return
        // The application context must implement AppRouter, or this cast throws ClassCastException.
        val router = ChatSdkBuilder.getAppContext() as AppRouter
        val intent = router.deepLinkHandler().resolveIntent(safeActivity, ActivityKey.INSERT_AD)
        safeActivity.startActivity(intent)
    }
}
