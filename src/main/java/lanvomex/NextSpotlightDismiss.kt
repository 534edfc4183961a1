/*
 * Click handler that sets isItemDeliveredListSpotLight, so the else branch of showSellerSpotlights
 * no longer shows the item-delivered balloons.
 */
package lanvomex

import android.view.View
import com.melnotix.core.utils.SharedPreferencesUtils

internal object NextSpotlightDismiss : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPreferencesUtils.isItemDeliveredListSpotLight = true
    }
}
