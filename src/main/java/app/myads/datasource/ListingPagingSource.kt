/*
 * Loads paged listing search results for Paging 3 through RxJava and turns each response into a
 * mixed list of ListAdType rows. Each load converts its page key into from/limit parameters and
 * calls searchFeatured. Property searches then chain a nearby-building request, whose failure is
 * logged and does not fail the page. buildPageItems assembles the featured block and normal ads,
 * then inserts nearby buildings, native DFP, mid-rectangle DFP and survey rows; buildPage posts
 * totals to the meta LiveData and prepends the one-click banner on page 0. The counters below are
 * mutable state shared by every load on this instance, so their values depend on the order in
 * which loads run.
 */
package app.myads.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.SearchApi
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.ad_item.ListAdType
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.dfp.DFPAd
import com.melnotix.model.filter.OneClickBanner
import com.melnotix.model.listing.ListMeta
import com.melnotix.model.listing.ListSearchModel
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import com.melnotix.model.survey.SurveyAttributesIncluded
import com.melnotix.remote.repository.PropertySearchRepository
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import java.util.Date
import adlist.ListItemType
import app.resources.Logger
import sharing.SurveyPreferenceData
import tracking.ListAdPassThrough

/**
 * buildPage casts meta to MutableLiveData, so callers must pass a MutableLiveData instance or
 * posting totals throws a ClassCastException.
 */
class ListingPagingSource(
    private val paramsModel: ListSearchModel,
    private val eagleSearchApiService: SearchApi,
    private val propertySearchRepository: PropertySearchRepository,
    private val meta: LiveData<ListMeta>,
) :
    RxPagingSource<Int, ListAdType>() {

    /**
     * Running total of rows built across all loads, including featured and inserted rows; it is
     * never reset and is the base for DFP and nearby-building ids.
     */
    private var realItemCount: Int = 0
    /**
     * Counts only native DFP rows inserted so far; mid-rectangle rows are not added to it.
     */
    private var dfpAdCount: Int = 0
    /**
     * Set from totalResult divided by the load size with integer division, and read by
     * computeNextKey.
     */
    private var totalPages: Int = 0
    /**
     * Overwritten at the start of every load and read again inside the asynchronous callbacks, so
     * overlapping loads see whichever key was written last.
     */
    private var currentPage: Int = 0

    /**
     * Picks the page closest to the anchor and derives its key from a neighbour: prevKey 2 gives
     * 3, or, on the first page where prevKey is null, nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ListAdType>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage =
            state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey?.plus(1)
            ?: anchorPage.nextKey?.minus(1)
    }

    override fun loadSingle(params: PagingSource.LoadParams<Int>): Single<PagingSource.LoadResult<Int, ListAdType>> {
        // A null key is the initial load and maps to page 0.
        currentPage = params.key ?: 0
        // For example, page 3 with a load size of 20 requests results from offset 60.
        val pagingOffset = currentPage * params.loadSize
        val requestParams = getSearchParams(pagingOffset, params.loadSize)
        // Errors from the search call become LoadResult.Error; errors from the nearby-building
        // call are handled inside getNearbyBuildings.
        return if (isPropertyRequest(requestParams)) {
            requestSearch(requestParams)
                .flatMap { searchResponse ->
                    getNearbyBuildings(requestParams, params.loadSize, searchResponse)
                }.onErrorReturn { PagingSource.LoadResult.Error(it) }
        } else {
            // Non-property searches run on the IO scheduler and build the page with no
            // nearby-building data.
            requestSearch(requestParams)
                .subscribeOn(Schedulers.io())
                .map { searchResponse ->
                    toLoadResult(
                        buildPage(
                            currentPage, params.loadSize, searchResponse,
                            null, paramsModel.oneClickBanner, currentPage == 0
                        ),
                        computeNextKey()
                    )
                }
                .onErrorReturn { throwable ->
                    PagingSource.LoadResult.Error(throwable)
                }
        }

    }

    /**
     * The buildPage argument is evaluated before computeNextKey, so totalPages is already updated
     * from this response. For example, totalResult 45 with load size 20 gives totalPages 2: pages
     * 0 and 1 get a next key and page 2 gets null.
     */
    private fun computeNextKey() = when {
        currentPage < totalPages -> currentPage + 1
        else -> null
    }

    /**
     * Values are compared with Any equality, so only the String "2020" matches, not an Int. The
     * region key only has to be present, whatever its value.
     */
    private fun isPropertyRequest(requestParams: Map<String, Any>): Boolean {
        val category = requestParams["category"]
        val type = requestParams["type"]
        return category == "2020" && requestParams.containsKey("region") && (type == "sell" || type == "let")
    }

    private fun getNearbyBuildings(
        requestParams: Map<String, Any>,
        loadSize: Int,
        searchResponse: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>
    ): Single<PagingSource.LoadResult<Int, ListAdType>> {
        // The property name from the search meta is passed along and may be null.
        return propertySearchRepository
            .getNearbyBuilding(
                requestParams,
                searchResponse.meta?.property?.propName
            )
            .map {
                // On success, the nearby-building data is handed to buildPage for insertion.
                toLoadResult(
                    buildPage(
                        currentPage, loadSize, searchResponse,
                        data = it, paramsModel.oneClickBanner, currentPage == 0
                    ),
                    computeNextKey()
                )
            }
            .onErrorReturn {
                // On failure, the error is logged and reported, and the page is still built from
                // the search response alone, so the listing loads without nearby buildings.
                Logger.logException(it)
                CrashReporter.recordThrowable(it)
                toLoadResult(
                    buildPage(
                        currentPage, loadSize, searchResponse,
                        data = null, paramsModel.oneClickBanner, currentPage == 0
                    ),
                    computeNextKey()
                )
            }
    }

    private fun requestSearch(requestParams: Map<String, Any>) =
        eagleSearchApiService.searchFeatured(requestParams)

    private fun buildPage(
        page: Int,
        loadSize: Int,
        response: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>,
        data: com.melnotix.model.base_model.Data<List<ListingNearbyProperty>>?,
        oneClickBanner: OneClickBanner?,
        showOneClickBanner: Boolean,
    ): MutableList<ListAdType> {
        // Rows are built first, because realItemCount and dfpAdCount are updated inside this call
        // before the totals below read them.
        val pageWithHeader = buildPageItems(page, loadSize, response.data, response.included, data)
        response.meta?.let { meta ->
            meta.totalResult?.toInt()?.let { totalCount ->
                totalPages = totalCount / loadSize
                // Adds every native DFP row inserted by all loads so far, not just this page's
                // rows.
                val newTotalCount = totalCount + dfpAdCount
                (this.meta as MutableLiveData).postValue(
                    ListMeta(
                        totalAds = totalCount,
                        totalAdsWithDFP = newTotalCount,
                        page = page,
                        data = pageWithHeader,
                        property = meta.property
                    )
                )
                // The logged counts are cumulative across loads.
                Logger.logInfo("real item size: $realItemCount , total item: $totalCount , dfp item size : $dfpAdCount")
            }
        }
        // The banner goes only on page 0. It is added after the ListMeta is posted, but into the
        // same list instance that the ListMeta holds.
        if (showOneClickBanner && oneClickBanner != null) {
            pageWithHeader.add(
                0,
                ListAdType(
                    id = "0",
                    adTypePosition = 0,
                    adType = ListItemType.ONE_CLICK_BANNER,
                    data = oneClickBanner
                )
            )
        }
        return pageWithHeader
    }

    /**
     * Page 0 has no previous key; any other page points back to currentPage minus one.
     */
    private fun toLoadResult(pageWithHeader: MutableList<ListAdType>, key: Int?): PagingSource.LoadResult<Int, ListAdType> =
        PagingSource.LoadResult.Page<Int, ListAdType>(
            pageWithHeader,
            if (currentPage > 0) currentPage - 1 else null,
            key
        )

    /**
     * The insert steps below run in a fixed order, and each insertion shifts the indexes of the
     * rows after it, so reordering them moves where later rows land.
     */
    private fun buildPageItems(
        page: Int,
        loadSize: Int,
        data: List<CommonData<ListAd>>,
        included: List<CommonData<ListAd>>?,
        ads: com.melnotix.model.base_model.Data<List<ListingNearbyProperty>>?
    ): MutableList<ListAdType> {

        var hasIncluded = false
        val pageWithHeader = arrayListOf<ListAdType>()

        // Add featured area for promoted ad
        val pageOffset = page * loadSize
        // All included ads become one featured row at index 0, and hasIncluded shifts every later
        // insertion slot by one.
        if (!included.isNullOrEmpty()) {
            hasIncluded = true
            pageWithHeader.add(getIncludedAd(page, pageOffset, included))
        }
        // Normal rows take adTypePosition from the page offset plus their index in data, ignoring
        // the featured row.
        data.forEachIndexed { index, ad ->
            pageWithHeader.add(
                ListAdType(
                    id = ad.id,
                    adTypePosition = pageOffset + index,
                    adType = ListItemType.NORMAL,
                    data = ListAdPassThrough.buildTracking(ad)
                )
            )
        }

        // Add nearby buildings
        insertNearbyBuildings(pageWithHeader, ads, hasIncluded)

        // Add native ad dfp
        insertNativeDfpAds(pageOffset, pageWithHeader, hasIncluded)

        // Add mid rectangular dfp
        insertMidRectangularDfp(pageOffset, pageWithHeader, hasIncluded)

        //survey condition
        if (data.isNotEmpty()) {
            if (SharedPreferencesUtils.isSurveyShown) updateSurveyState()
            val userId = UserAccount.userData.userId
            val surveyPreference = SharedPreferencesUtils.surveyRatingList?.get(userId)
            // The survey row appears only on page 0, for a logged-in user whose stored preference
            // is marked as shown.
            if (surveyPreference != null &&
                page == 0 &&
                surveyPreference.isShown &&
                UserAccount.userData.isUserLogin()
            ) {
                // The survey row is appended after all other rows of the page.
                pageWithHeader.add(
                    ListAdType(
                        id = page.toString(),
                        adTypePosition = pageWithHeader.size + 1,
                        adType = ListItemType.SURVEY,
                        data = SurveyAttributesIncluded(
                            maxStars = 5,
                            isSurveyCompleted = false,
                            updateRating = 0
                        )
                    )
                )
            }
        }

        // The flag is cleared even when data is empty and no survey check ran.
        SharedPreferencesUtils.isSurveyShown = false
        // realItemCount is incremented after the inserts, so ids derived during this build use the
        // total from before this page.
        realItemCount += pageWithHeader.size
        return pageWithHeader
    }

    /**
     * Inserts at most one mid-rectangle DFP row per page, at a slot chosen by grid column count.
     */
    private fun insertMidRectangularDfp(
        pageOffset: Int,
        pageWithHeader: MutableList<ListAdType>,
        includedShown: Boolean
    ): MutableList<ListAdType> {
        if (paramsModel.isListingMidRectangularDFPEnabled) {
            val addOffset = if (includedShown) 1 else 0
            val gridColumn = paramsModel.gridColumn
            // For example, 3 columns with a featured row gives slot 10. One column, or more than
            // five, gives 0, which skips the insert.
            val position = when {
                gridColumn <= 0 -> 0 // Disabled
                gridColumn == 2 -> 8 + addOffset
                gridColumn == 3 -> 9 + addOffset
                gridColumn == 4 -> 8 + addOffset
                gridColumn == 5 -> 10 + addOffset
                else -> 0
            }
            if (position > 0) {
                // The slot must lie strictly inside the current list; a list of 10 rows does not
                // get a row at slot 10.
                if (pageWithHeader.size > position) {
                    // For example, realItemCount 40 and slot 9 give id 49.
                    val index = realItemCount + position
                    val dfpAd = DFPAd(
                        id = index,
                        listingNativeAdUnitId = paramsModel.listingMidRectangularAdUnitId,
                        cacheEnable = paramsModel.isListingMidRectangularCacheEnable
                    )
                    pageWithHeader.add(
                        position,
                        ListAdType(
                            id = index.toString(),
                            adTypePosition = pageOffset + index,
                            adType = ListItemType.DFP_RECTANGULAR,
                            data = dfpAd
                        )
                    )
                }
            }
        }
        return pageWithHeader
    }

    private fun insertNativeDfpAds(
        pageOffset: Int,
        pageWithHeader: MutableList<ListAdType>,
        includedShown: Boolean
    ): MutableList<ListAdType> {
        // Add native ad dfp
        if (paramsModel.isListingNativeDfpEnabled) {
            // The first native ad goes at 13, or at 14 when a featured row occupies index 0, and
            // then every 14 rows.
            var position = if (includedShown) 14 else 13// Skip pass ads item
            val adsInterval = 14
            // The size is rechecked after each insert. With 30 rows and no featured row, an ad
            // goes at 13 (31 rows), then at 27 (32 rows), and then 41 stops the loop.
            while (position < pageWithHeader.size) {
                val index = realItemCount + position
                val dfpAd = DFPAd(
                    id = index,
                    listingNativeAdUnitId = paramsModel.listingNativeAdUnitId,
                    cacheEnable = paramsModel.isListingNativeCacheEnable
                )
                pageWithHeader.add(
                    position,
                    ListAdType(
                        id = (index).toString(),
                        adTypePosition = pageOffset + index,
                        adType = ListItemType.DFP,
                        data = dfpAd
                    )
                )
                // Each native row raises the running count that buildPage adds to the total.
                dfpAdCount++
                position += adsInterval
            }
        }
        return pageWithHeader
    }

    private fun insertNearbyBuildings(
        pageWithHeader: MutableList<ListAdType>,
        ads: com.melnotix.model.base_model.Data<List<ListingNearbyProperty>>?,
        includedShown: Boolean
    ): MutableList<ListAdType> {
        // Add nearby building ads
        if (ads != null && !ads.attributes.isNullOrEmpty()) {
            // This is the same slot as the first native DFP, which is inserted afterwards and so
            // pushes the nearby-building row down by one.
            val position = if (includedShown) 14 else 13
            // When the list is shorter than the slot, the row is appended at the end instead,
            // while its id is still computed from the slot.
            if (pageWithHeader.size >= position) {
                val index = realItemCount + position
                pageWithHeader.add(
                    position,
                    ListAdType(
                        id = index.toString(),
                        adTypePosition = 0,
                        adType = ListItemType.NEARBY_BUILDING,
                        data = ads.attributes!!
                    )
                )
            } else {
                val index = realItemCount + position
                pageWithHeader.add(
                    ListAdType(
                        id = index.toString(),
                        adTypePosition = 0,
                        adType = ListItemType.NEARBY_BUILDING,
                        data = ads.attributes!!
                    )
                )
            }
        }
        return pageWithHeader
    }

    /**
     * The row id is the page number. Callers pass a non-empty included list, which the non-null
     * assertion relies on.
     */
    private fun getIncludedAd(
        page: Int,
        pageOffset: Int,
        included: List<CommonData<ListAd>>?
    ) = ListAdType(
        id = page.toString(),
        adTypePosition = pageOffset,
        adType = ListItemType.FEATURED_ADS,
        data = included?.map {
            ListAdPassThrough.buildTracking(it)
        }!!
    )

    private fun getSearchParams(pageOffset: Int, loadSize: Int): MutableMap<String, Any> {
        // The map is built fresh on every load, so parameters from one page do not leak into the
        // next.
        val normalizedSearchParams = mutableMapOf<String, Any>()
        paramsModel.searchParams.forEach { item ->
            val key = item.key
            when (val value = item.value) {
                // Entries whose value is null or the literal string "null" are left out of the
                // request.
                null, "null" -> normalizedSearchParams.remove(key)
                else -> normalizedSearchParams[key] = value
            }
        }
        // These paging keys override any same-named entries in searchParams.
        normalizedSearchParams["from"] = pageOffset
        normalizedSearchParams["limit"] = loadSize
        return normalizedSearchParams
    }

    /**
     * Updates the stored survey display state of the current user.
     */
    private fun updateSurveyState() {
        val userId = UserAccount.userData.userId
        var listSurveyRating = SharedPreferencesUtils.surveyRatingList
        var model = listSurveyRating?.get(userId)
        // A missing record, or one with filterCount 0, starts fresh: the survey is shown, the
        // count is 1, and a 14-day window opens.
        model = if (model == null || model.filterCount == 0) {
            (SurveyPreferenceData(
                isShown = true,
                filterCount = 1,
                startDate = Date().time,
                endDate = DateUtils.getMillisForDaysFromToday(14),
                userId = userId,
                maxStar = 5,
            ))
        } else {
            // A null filterCount returns without saving anything.
            val filterCount = model.filterCount ?: return
            // The survey is hidden once the count reaches 3 or the window has ended. For example,
            // a count of 1 stays shown, becomes 2 and restarts the window; a count of 3 is hidden,
            // becomes 4 and keeps its dates.
            val isShown = when {
                filterCount >= 3 -> false
                Date().time >= model.endDate -> false
                else -> true
            }
            SurveyPreferenceData(
                isShown = isShown,
                filterCount = filterCount + 1,
                startDate = if (filterCount < 3) Date().time else model.startDate,
                endDate = if (filterCount < 3) DateUtils.getMillisForDaysFromToday(14) else model.endDate,
                userId = userId,
                maxStar = 5,
            )
        }
        // The whole map is read back and reassigned through the setter so that the updated record
        // is stored.
        listSurveyRating = SharedPreferencesUtils.surveyRatingList.apply {
            put(userId, model)
        }
        SharedPreferencesUtils.surveyRatingList = listSurveyRating
    }
}
