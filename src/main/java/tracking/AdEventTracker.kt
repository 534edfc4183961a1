package tracking

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData

/**
 * Turns the ads of a search response into what the list rows carry.
 */
object AdEventTracker {

    /** The ad a list row shows: the attributes of the response item. */
    fun buildTracking(ad: CommonData<ListAd>): ListAd = ad.attributes
}
