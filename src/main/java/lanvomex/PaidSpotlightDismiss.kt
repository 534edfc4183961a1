/*
 * Click handler that sets isSellerPaidListSpotLight, so TransactionSpotlight stops showing the
 * seller-paid balloon.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object PaidSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isSellerPaidListSpotLight = true
    }
}
