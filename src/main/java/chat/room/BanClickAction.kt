/*
 * Click callback taking a phone number: it always logs the number, then opens the dialer for it
 * only when an activity exists and the number is not blank.
 */
package chat.room

import android.app.Activity
import app.resources.Logger
import com.melnotix.core.utils.ContactIntents

class BanClickAction(private val activity: Activity?) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        onBanClick(phoneNumber)
    }

    private fun onBanClick(phoneNumber: String) {
        Logger.instance.log("room screen ban onclick-> $phoneNumber")
        if (activity != null && phoneNumber.isNotBlank()) {
            ContactIntents.dialPhone(phoneNumber, activity)
        }
    }
}
