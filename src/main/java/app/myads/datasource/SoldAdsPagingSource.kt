/*
 * Loads a user's ads page by page for Android Paging through RxJava Singles, and picks one of two
 * backends by the request's tab type. The sold-ads tab calls the sold-ads service with a 1-based
 * page number and converts its response into the gateway shape. Other tabs call search with an
 * item offset. Both paths use buildQueryParams for the filters, recompute pageCount from the
 * reported total, send each ad to the tracker and wrap results with toPage, and failures come back
 * as LoadResult.Error rather than as stream errors.
 */
package app.myads.datasource

import api.SearchApi
import api.SoldAdsApi
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.profile.ProfileTabApiRequest
import com.melnotix.model.profile.SoldAdResponse
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.core.Single
import listing.AdListingType
import tracking.ListAdPassThrough
import io.reactivex.rxjava3.schedulers.Schedulers

class SoldAdsPagingSource constructor(
    private val eagleSearchApiService: SearchApi,
    private val uApiService: SoldAdsApi,
    private val profileTabApiRequest: ProfileTabApiRequest,
) : RxPagingSource<Int, CommonData<ListAd>>() {
    /**
     * Set from the load key at the start of each load and read inside the mapping lambdas to
     * choose the next key.
     */
    private var currentPage = 0
    private var pageCount = 0

    override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, CommonData<ListAd>>> {
        currentPage = params.key ?: 0
        return if (profileTabApiRequest.tabType == AdListingType.SOLD_ADS.value) {
            // Keys start at 0 but this service takes 1-based pages, so key 0 requests page 1.
            return uApiService
                .getSoldAdsSingle(buildQueryParams(currentPage + 1, params.loadSize, true))
                .subscribeOn(Schedulers.io())
                .map { toKongResponse(it) }
                .map {
                    // Integer division: a total of 45 with loadSize 20 gives pageCount 2, so keys
                    // 0 and 1 get a next key and key 2 ends paging with a null next key. Without
                    // meta, the value from the previous load stays.
                    it.meta?.totalResult?.let { totalResult ->
                        pageCount = totalResult / params.loadSize
                    }
                    val nextPageNumber = if (currentPage < pageCount) currentPage + 1 else null
                    // Every item goes through the tracker; the page is still built from the original list.
                    it.data.map { data -> ListAdPassThrough.track(data) }
                    toPage(it.data, nextPageNumber)
                }
                .onErrorReturn { PagingSource.LoadResult.Error<Int, CommonData<ListAd>>(it) }
        } else {
            // Search takes an item offset instead of a page, so key 2 with loadSize 20 sends
            // from=40.
            return eagleSearchApiService
                .search(buildQueryParams(currentPage * params.loadSize, params.loadSize, false))
                .subscribeOn(Schedulers.io())
                .map {
                    it.meta?.totalResult?.let { totalResult ->
                        pageCount = totalResult / params.loadSize
                    }
                    val nextPageNumber = if (currentPage < pageCount) currentPage + 1 else null
                    // Every item goes through the tracker; the page is still built from the original list.
                    it.data.map { data -> ListAdPassThrough.track(data) }
                    toPage(it.data, nextPageNumber)
                }
                .onErrorReturn { PagingSource.LoadResult.Error<Int, CommonData<ListAd>>(it) }
        }
    }

    private fun buildQueryParams(
        position: Int,
        limit: Int,
        usePageKey: Boolean,
    ): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().also { map ->
            profileTabApiRequest.apply {
                // Pro users are filtered by store and other users by user id; a null id leaves
                // that filter out.
                if (isProUser) storeId?.let { map["store"] = it } else userId?.let { map["user_id"] = it }
                // Only the LET and SALE tab values become a type filter, so the sold tab and other
                // tabs send none.
                tabType?.let { if (it == AdListingType.LET.value || it == AdListingType.SALE.value) map["type"] = it }
                if (usePageKey) map["page"] = position else map["from"] = position
                map["limit"] = limit
            }
        }
    }

    private fun toKongResponse(similarAdsResponse: SoldAdResponse): KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel> {
        val similarAdsList: MutableList<CommonData<ListAd>> = mutableListOf()
        // Each ad is wrapped with empty strings and null extras. A null result or ad list yields
        // an empty list and null meta, so pageCount is not updated.
        similarAdsResponse.result?.ads?.map {
            similarAdsList.add(
                CommonData("", "", it, null, null)
            )
        }
        val meta: MetaModel? = similarAdsResponse.result?.meta
        return KongGatewayResponseModel(similarAdsList, emptyList(), emptyList(), meta)
    }

    private fun toPage(
        adList: List<CommonData<ListAd>>,
        nextPageNumber: Int?,
    ): PagingSource.LoadResult<Int, CommonData<ListAd>> {
        // Pages never carry a previous key, so paging only moves forward from the first loaded
        // key.
        return PagingSource.LoadResult.Page(adList, null, nextPageNumber)
    }

    override fun getRefreshKey(state: PagingState<Int, CommonData<ListAd>>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage: PagingSource.LoadResult.Page<Int, CommonData<ListAd>>? = state.closestPageToPosition(anchorPosition.toInt())
        val anchorPageKey: Int? = anchorPage?.prevKey
        return when {
            anchorPage != null && anchorPageKey != null -> {
                anchorPageKey.plus(1)
            }
            // Because pages from toPage have a null prevKey, the refresh key comes from nextKey.
            // An anchor page with nextKey 3 refreshes from key 2, and on the last page nextKey is
            // null, so null is returned and loading restarts from key 0.
            anchorPage != null -> {
                val pageNumber: Int? = anchorPage.nextKey
                pageNumber?.minus(1) ?: return null
            }
            else -> {
                return null
            }
        }
    }
}
