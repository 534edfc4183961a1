package helper

import androidx.fragment.app.FragmentActivity
import com.melnotix.core.utils.DialogHelper

/**
 * The my-ads screen's message dialogs, shown over the given activity.
 */
class UserAdsHelper(private val activity: FragmentActivity) {

    fun showErrorDialog(message: String?, title: String?) {
        DialogHelper.showAlert(activity, title, message)
    }

    // A message-only dialog, for failures that carry no title of their own.
    fun showDialog(message: String?) {
        DialogHelper.showAlert(activity, null, message)
    }
}
