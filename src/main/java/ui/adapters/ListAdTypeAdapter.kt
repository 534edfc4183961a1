/*
 * Renders a paged, mixed list of ListAdType entries as plain listing cards, ad-manager banners,
 * featured-ads carousels, nearby-buildings rows, one-click banners or surveys. getItemViewType
 * turns each entry's adType into a layout resource id. onCreateViewHolder inflates the binding and
 * holder for that id, and onBindViewHolder casts the holder back and feeds it the entry's data.
 * Banner views are built once per adapter position and kept in adViewCache for rebinding, while
 * featured-ads carousels share one RecycledViewPool. The getNormal helpers read plain listing
 * entries from the loaded snapshot as ids or JSON.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import app.databinding3.AdGridItemBinding
import app.databinding3.AdRectangularBinding
import app.databinding3.AdSurveyBinding
import app.databinding3.FeaturedAdsBinding
import app.databinding3.ItemAdDfpBinding
import app.databinding3.ItemAdNearbyBuildingsBinding
import app.databinding3.OneClickBannerItemBinding

import app.ui.util.getInlineBannerAdSize
import app.ui.util.IntentUtils

import adlist.AdItemViewHolder
import adlist.AdManagerViewHolder
import adlist.AdManagerViewHolder2
import adlist.FeaturedAdRowViewHolder
import adlist.NearbyBuildingsRowViewHolder
import adlist.OneClickBannerViewHolder
import adlist.SurveyViewHolder

import com.melnotix.my.R
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.ad_item.ListAdType
import com.melnotix.model.dfp.DFPAd
import com.melnotix.model.filter.OneClickBanner
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.survey.SurveyAttributesIncluded
import com.melnotix.model.nearbyproperty.ListingNearbyProperty

import com.google.android.gms.ads.admanager.AdManagerAdView

import androidx.paging.PagingDataAdapter

import adlist.ListItemType

import app.resources.Logger

import analytics.search.NearbyBuildingsTracker

import listener.ListAdClickListener

import com.google.android.gms.ads.AdSize

import org.json.JSONArray
import org.json.JSONObject

class ListAdTypeAdapter(
    private val listener: ListAdClickListener,
) : PagingDataAdapter<ListAdType, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Maps an adapter position to its banner view. Both DFP row types write into this one map, and
     * this class only adds entries, never removes them.
     */
    private val adViewCache = mutableMapOf<Int, AdManagerAdView>()
    /**
     * A single pool handed to every featured-ads carousel, so their inner item views can be reused
     * across rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var spanSize: Int = 0

    /**
     * Only configures the view with the context, size and unit id it is given; no ad request is
     * made here.
     */
    private fun createAdView(
        context: Context,
        isInlineBanner: Boolean,
        adUnitId: String,
    ): AdManagerAdView {
        return AdManagerAdView(context).apply {
            // The rectangular row passes true; the standard row gets AdSize.BANNER.
            if (isInlineBanner) {
                setAdSizes(getInlineBannerAdSize())
            } else {
                setAdSizes(AdSize.BANNER)
            }
            setAdUnitId(adUnitId)
        }
    }

    /**
     * Positions outside 0 until itemCount, and null entries such as unloaded placeholders, fall
     * back to NORMAL, so they render as grid cards.
     */
    private fun getAdTypeAt(position: Int): ListItemType = if (position < 0 || itemCount <= 0 || position >= itemCount) {
        ListItemType.NORMAL
    } else {
        getItemAt(position)?.adType ?: ListItemType.NORMAL
    }

    /**
     * View types are layout resource ids, and onCreateViewHolder switches on the same ids. Every
     * adType not listed here, NORMAL included, maps to item_ad_grid.
     */
    override fun getItemViewType(position: Int): Int = when (getAdTypeAt(position)) {
        ListItemType.DFP -> R.layout.item_ad_dfp
        ListItemType.FEATURED_ADS -> R.layout.item_ad_featured_ads
        ListItemType.DFP_RECTANGULAR -> R.layout.item_ad_dfp_rectangular
        ListItemType.ONE_CLICK_BANNER -> R.layout.item_ad_oneclick_banner
        ListItemType.SURVEY -> R.layout.item_ad_survey
        ListItemType.NEARBY_BUILDING -> R.layout.item_ad_nearby_buildings
        else -> R.layout.item_ad_grid
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that view type, so
     * the two when blocks must stay matched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Cleared on every bind and set again only in the featured-ads branch. The flag lives in
        // the companion, so all instances share it.
        featuredAdVisible = false
        when (getItemViewType(position)) {
            R.layout.item_ad_dfp -> {
                val dfpAd = getItemAt(position)?.data
                (holder as AdManagerViewHolder).apply {
                    // On the first bind of a position, the data must be a DFPAd so its unit id can
                    // be read. Later binds at that position reuse the cached view without reading
                    // data. Example: binding position 7 twice creates one view and binds that same
                    // view both times.
                    if (!adViewCache.containsKey(position)) {
                        val listingNativeAdUnitId = (dfpAd as DFPAd).listingNativeAdUnitId
                        adViewCache[position] = createAdView(
                            holder.itemView.context.applicationContext,
                            false,
                            listingNativeAdUnitId
                        )
                    }
                    adViewCache[position]?.let { bind(it, position) }
                }
            }
            R.layout.item_ad_dfp_rectangular -> {
                val dfpAd = getItemAt(position)?.data
                (holder as AdManagerViewHolder2).apply {
                    // Works like the standard banner but uses the inline banner size. Because the
                    // cache is shared, a position that already holds a view keeps it whichever row
                    // type created it.
                    if (!adViewCache.containsKey(position)) {
                        val listingNativeAdUnitId = (dfpAd as DFPAd).listingNativeAdUnitId
                        adViewCache[position] = createAdView(
                            holder.itemView.context.applicationContext,
                            true,
                            listingNativeAdUnitId
                        )
                    }
                    adViewCache[position]?.let { bind(it, position) }
                }
            }
            R.layout.item_ad_featured_ads -> {
                featuredAdVisible = true
                val it = getItemAt(position)
                val listingData = it?.data
                (holder as FeaturedAdRowViewHolder).apply {
                    // A null entry or id gives the row id "1". The data must be a list of ListAd,
                    // because it is cast without a check.
                    bind(
                        rowPosition = it?.id ?: "1",
                        listOfFeaturedAd = listingData as MutableList<ListAd>,
                    )
                }
            }
            R.layout.item_ad_grid -> {
                getItemAt(position)?.let {
                    val data = it.data
                    // Entries whose data is not a ListAd are left unbound.
                    if (data is ListAd) {
                        (holder as AdItemViewHolder).apply {
                            // The entry's adTypePosition is passed to the holder together with the
                            // adapter position and the listing.
                            val firstPosition = it.adTypePosition
                            bind(firstPosition, position, data)
                        }
                    }
                }
            }
            R.layout.item_ad_nearby_buildings -> {
                val nearbyBuildingsItem = getItemAt(position)
                val nearbyBuildingsData = nearbyBuildingsItem?.data
                (holder as NearbyBuildingsRowViewHolder).apply {
                    Logger.log(message = nearbyBuildingsData.toString())
                    // A null entry or id gives the row id "1". The data must be a list of
                    // ListingNearbyProperty, because the cast is unchecked.
                    bind(
                        rowPosition = nearbyBuildingsItem?.id ?: "1",
                        listOfNearbyBuilding = nearbyBuildingsData as MutableList<ListingNearbyProperty>,
                    )
                }
            }
            R.layout.item_ad_oneclick_banner -> {
                // Binds only when the data is a OneClickBanner; that check lets the smart cast
                // pass the data directly.
                getItemAt(position)?.let { listingAdType ->
                    if (listingAdType.data is OneClickBanner) {
                        (holder as OneClickBannerViewHolder).apply {
                            bind(listingAdType.data)
                        }
                    }
                }
            }
            R.layout.item_ad_survey -> {
                getItemAt(position)?.let {
                    (holder as SurveyViewHolder).apply {
                        // Binds the whole entry rather than just its data, and only when the data
                        // is SurveyAttributesIncluded.
                        val firstPosition = it.adTypePosition
                        if (it.data is SurveyAttributesIncluded) {
                            bind(firstPosition, position, it)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_dfp -> {
                AdManagerViewHolder(
                    binding = ItemAdDfpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    itemListener = listener,
                )
            }
            R.layout.item_ad_dfp_rectangular -> {
                AdManagerViewHolder2(
                    binding = AdRectangularBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    itemListener = listener,
                )
            }
            R.layout.item_ad_featured_ads -> {
                FeaturedAdRowViewHolder(
                    itemListener = listener,
                    binding = FeaturedAdsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ).apply {
                        // Each carousel list gets a fixed size and the adapter-wide shared pool.
                        // Both are set once here when the holder is created, not on each bind.
                        recyclerView.setHasFixedSize(true)
                        recyclerView.setRecycledViewPool(recycledViewPool)
                    },
                )
            }
            R.layout.item_ad_grid -> {
                AdItemViewHolder(
                    listener = listener,
                    binding = AdGridItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            R.layout.item_ad_nearby_buildings -> {
                val binding = ItemAdNearbyBuildingsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Click handling is wired in here. A tap first logs the building name along with
                // the current SearchQuery.searchParams, then opens appActionUrl as a deep link
                // from the row's context.
                NearbyBuildingsRowViewHolder(
                    binding = binding,
                    onNearbyBuildingClicked = { appActionUrl, buildingName ->
                        NearbyBuildingsTracker().trackNearbyBuildingsClick(
                            buildingName = buildingName,
                            searchParams = SearchQuery.searchParams,
                        )
                        IntentUtils.openDeepLink(
                            context = binding.root.context,
                            deeplink = appActionUrl
                        )
                    }
                )
            }
            R.layout.item_ad_oneclick_banner -> {
                OneClickBannerViewHolder(
                    binding = OneClickBannerItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    onListItemListener = listener,
                )
            }
            R.layout.item_ad_survey -> {
                SurveyViewHolder(
                    listener = listener,
                    binding = AdSurveyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            else -> {
                // Reached only for a view type outside these ids, since getItemViewType maps every
                // other case to item_ad_grid.
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    /**
     * paging is a raw item index that also counts non-NORMAL rows. With 0, every NORMAL id with
     * ListAd data is returned uncapped. Otherwise ids come from
     * index paging on, skipping non-ListAd data. Example: paging 20 over 100 items scans indexes
     * 20 to 99.
     */
    fun getNormalAdListIds(paging: Int): ArrayList<String> {
        // snapshot() holds the items loaded so far, with null at positions not yet loaded.
        val ads = snapshot().items
        // A paging of 0 uses the uncapped filter; any other value goes through the capped loop
        // below.
        if (paging == 0) {
            return ArrayList(
                ads.filter { it.adType == ListItemType.NORMAL && it.data is ListAd }
                    .map { (it.data as ListAd).listId.toString() })
        }
        val list = ArrayList<String>()
        for (i in paging until ads.size) {
            if (ads[i] != null) {
                val listAdItem = ads[i]
                if (listAdItem.adType == ListItemType.NORMAL && listAdItem.data is ListAd) {
                    list.add(listAdItem.data.listId.toString())
                }
            }
            // Stops once 40 ids are collected, so paging 20 over 100 items may end before index
            // 99. A paging at or past the list size yields an empty list.
            if (list.size == 40) {
                break
            }

        }

        return list
    }

    /**
     * Walks from index paging to the end and turns each NORMAL entry whose data is a ListAd into a
     * JSONObject, returning early once limit objects are added. Example: with paging 0, limit 2
     * and entries NORMAL, DFP, NORMAL, NORMAL, indexes 0 and 2 are taken and the method returns at
     * index 2.
     */
    fun getNormalAdsJson(paging: Int, limit: Int): JSONArray {
        val jsonArray = JSONArray()
        var itemCount = 0
        val ads = snapshot().items
        for (i in paging until ads.size) {
            if (ads[i] != null) {
                val listAdItem = ads[i]
                if (listAdItem.adType != ListItemType.NORMAL) continue
                if (listAdItem.data is ListAd) {
                    // Gson writes the listing to a string, which JSONObject then parses, so the
                    // keys follow Gson's field naming for ListAd.
                    val json = Gson().toJson(listAdItem.data)
                    jsonArray.put(JSONObject(json))
                    // The count rises only after an object is added, so skipped entries never
                    // count toward limit.
                    if (++itemCount >= limit) {
                        return jsonArray
                    }
                }
            }
        }
        return jsonArray
    }

    /**
     * Performs the same walk as getNormalAdsJson, but over the list the caller passes instead of
     * the adapter snapshot. Any list can therefore be read, regardless of what the adapter
     * currently holds.
     */
    fun getNormalAdsJsonFrom(
        paging: Int,
        limit: Int,
        data: List<ListAdType?>,
    ): JSONArray {
        val jsonArray = JSONArray()
        var itemCount = 0
        for (i in paging until data.size) {
            if (data[i] != null) {
                val listAdItem = data[i]
                // After this check listAdItem is known to be non-null and NORMAL, which allows the
                // data access below.
                if (listAdItem?.adType != ListItemType.NORMAL) continue
                if (listAdItem.data is ListAd) {
                    val json = Gson().toJson(listAdItem.data)
                    jsonArray.put(JSONObject(json))
                    if (++itemCount >= limit) {
                        return jsonArray
                    }
                }
            }
        }
        return jsonArray
    }

    /**
     * Returns the cache map itself, read-only by type, so callers see views added after the call.
     */
    fun getAdViewCache(): Map<Int, AdManagerAdView> {
        return adViewCache
    }

    /**
     * PagingDataAdapter.getItem may also prompt the pager to load near this position. It returns
     * null for a placeholder that is not loaded yet.
     */
    fun getItemAt(position: Int): ListAdType? = getItem(position)

    fun setSpanSize(spanSize: Int) {
        this.spanSize = spanSize
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAdType>() {
            override fun areContentsTheSame(oldItem: ListAdType, newItem: ListAdType): Boolean {
                return oldItem == newItem
            }

            // Entries match only when id, adType and adTypePosition all agree. The same id at
            // another slot or with another type therefore counts as a different row.
            override fun areItemsTheSame(oldItem: ListAdType, newItem: ListAdType): Boolean {
                return (oldItem.id == newItem.id && oldItem.adType == newItem.adType &&
                        oldItem.adTypePosition == newItem.adTypePosition)
            }
        }

        // True while the most recently bound row is the featured-ads row.
        private var featuredAdVisible = false
        /**
         * Lets callers read the shared flag without an adapter instance.
         */
        fun isFeaturedAdVisible() = featuredAdVisible
    }
}
