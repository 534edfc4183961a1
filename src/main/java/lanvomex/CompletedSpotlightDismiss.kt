/*
 * Click handler that sets isSellerCompletedListSpotLight, so TransactionSpotlight stops showing
 * the deal-completed balloon.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object CompletedSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isSellerCompletedListSpotLight = true
    }
}
