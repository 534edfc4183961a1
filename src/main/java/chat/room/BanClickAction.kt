package chat.room

import android.app.Activity
import app.resources.Logger
import com.melnotix.core.utils.ContactIntents

class BanClickAction(private val activity: Activity?) : (String) -> Unit {
    override fun invoke(it: String) {
        onBanClick(it)
    }

    /**
     * After logging, a missing activity or a blank number means nothing is dialled.
     */
    private fun onBanClick(it: String) {
        Logger.instance.log("room screen ban onclick-> $it")
        if (activity != null && it.isNotBlank()) {
            ContactIntents.dialPhone(it, activity)
        }
    }
}
