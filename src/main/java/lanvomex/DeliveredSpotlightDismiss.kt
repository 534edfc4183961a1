/*
 * Click handler that sets both seller flags, so TransactionSpotlight shows neither seller balloon
 * path again.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object DeliveredSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isRespondToBuyerListSpotLight = true
        SharedPreferencesUtils.isItemDeliveredListSpotLight = true
    }
}
