package tracking

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData

/**
 * Tracks the ads that a list response brings in, one call per ad while the list is mapped.
 */
object AdEventTracker {

    private val trackedListIds = mutableSetOf<Int>()

    /**
     * Records the ad's list id as tracked and hands the ad back unchanged.
     */
    @JvmStatic
    fun track(data: CommonData<ListAd>): CommonData<ListAd> {
        synchronized(trackedListIds) {
            trackedListIds.add(data.attributes.listId)
        }
        return data
    }
}
