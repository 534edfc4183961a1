/*
 * Click handler that sets isSellerRejectedListSpotLight, so TransactionSpotlight stops showing the
 * seller-rejected balloon.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object RejectedSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isSellerRejectedListSpotLight = true
    }
}
