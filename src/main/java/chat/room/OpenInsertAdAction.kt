package chat.room

import android.app.Activity
import chat.sdk.ChatSdkBuilder
import com.melnotix.base.router.ActivityKey
import com.melnotix.base.router.Router

class OpenInsertAdAction(
    private val activity: Activity?
) : (Int) -> Unit {
    override fun invoke(p1: Int) { openInsertAd(p1) }

    private fun openInsertAd(type: Int) {
        // Without an activity, no screen is started.
        val safeActivity = activity ?: return
        // The application context must implement Router, or this cast throws ClassCastException.
        val router = ChatSdkBuilder.appContext() as Router
        val intent = router.navigator().intentFor(safeActivity, ActivityKey.INSERT_AD)
        safeActivity.startActivity(intent)
    }
}
