package helpers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.UserAccount
import com.melnotix.my.R

/**
 * Tells whether the signed-in account may change its ads. An account that still carries the
 * placeholder email is restricted until the user gives a real address.
 */
class AccountStatusHelper private constructor(private val context: Context) {

    /**
     * Shows an alert on the given activity when the account is restricted.
     */
    fun isAccountRestricted(activity: FragmentActivity): Boolean {
        val restricted = UserAccount.userData.isDummyEmail()
        if (restricted) {
            DialogHelper.showAlert(
                activity,
                context.getString(R.string.account_restricted_title),
                context.getString(R.string.account_restricted_message)
            )
        }
        return restricted
    }

    companion object {
        @Volatile
        private var instance: AccountStatusHelper? = null

        @JvmStatic
        fun getInstance(context: Context): AccountStatusHelper {
            return instance ?: synchronized(this) {
                instance ?: AccountStatusHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}
