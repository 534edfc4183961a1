/*
 * Click handler that sets isSellerAcceptedListSpotLight, so TransactionSpotlight stops showing the
 * seller-accepted balloon.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object AcceptedSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isSellerAcceptedListSpotLight = true
    }
}
