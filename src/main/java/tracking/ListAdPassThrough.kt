package tracking

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData

/**
 * Passes the ads of a list response on while the list is mapped, in the forms its callers take.
 */
object ListAdPassThrough {

    /** The response item itself, handed back unchanged. */
    @JvmStatic
    fun track(data: CommonData<ListAd>): CommonData<ListAd> = data

    /** The ad a list row shows: the attributes of the response item. */
    fun buildTracking(ad: CommonData<ListAd>): ListAd = ad.attributes
}
