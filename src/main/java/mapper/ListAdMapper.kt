package mapper

import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData

/**
 * Turns one item of a listing search response into the ad it carries.
 */
object ListAdMapper {

    /**
     * The ad is the item's attributes; the item's type, id and links are dropped.
     */
    fun mapToListAd(data: CommonData<ListAd>): ListAd = data.attributes
}
