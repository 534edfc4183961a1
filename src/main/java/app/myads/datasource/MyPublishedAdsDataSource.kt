package app.myads.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.ad_item.AdBadges
import com.melnotix.model.ad_item.BadgeData
import com.melnotix.model.dashboard.MyPublishedAdData
import app.ads.myads.MyAdsPageQuery
import network.ApolloGraphQlClient

/**
 * Pages a user's published ads by page index, starting at 0. Each load also hands the live and
 * sold ad counts to adCount through m.
 */
class MyPublishedAdsDataSource(
    private val apolloGraphQlClient: ApolloGraphQlClient,
    private val userId: String,
    private val adCount: MutableLiveData<HashMap<String, Int>>
) : PagingSource<Int, MyPublishedAdData>() {

    private fun buildQueryParams(offset: Int, limit: Int): Map<String, Int> {
        return mapOf(
            "offset" to offset,
            "limit" to limit
        )
    }

    /**
     * A non-empty list gives nextKey = page + 1. An empty list gives null, which ends
     * paging. A null list yields an error result. Every page after the first gives prevKey =
     * page - 1.
     */
    private fun toLoadResult(
        data: List<MyPublishedAdData>?,
        page: Int
    ): LoadResult<Int, MyPublishedAdData> {
        return if (data != null) {
            var nextPage: Int? = null
            if (data.isNotEmpty()) {
                nextPage = page + 1
            }
            LoadResult.Page(
                data = data,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = nextPage
            )
        } else {
            LoadResult.Error(Throwable("list of data is null"))
        }
    }

    /**
     * prevKey is null only on the first page, so the key is the anchor page itself, or null when
     * neither key is set.
     */
    override fun getRefreshKey(state: PagingState<Int, MyPublishedAdData>): Int? {
        // Try to find the page key of the closest page to anchorPosition, from
        // either the prevKey or the nextKey, but you need to handle nullability
        // here:
        //  * prevKey == null -> anchorPage is the first page.
        //  * nextKey == null -> anchorPage is the last page.
        //  * both prevKey and nextKey null -> anchorPage is the initial page, so
        //    just return null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1)
                    ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyPublishedAdData> {
        val position = params.key ?: 0
        // The offset is page index times page size, e.g. key 2 with loadSize 20 asks for offset
        // 40, limit 20.
        val query = buildQueryParams(position * params.loadSize, params.loadSize)

        return try {
            val response = apolloGraphQlClient.getApolloClient()
                .query(
                    MyAdsPageQuery(
                        userId = userId,
                        offset = Optional.presentIfNotNull(query["offset"]),
                        limit = Optional.presentIfNotNull(query["limit"])
                    )
                )
                .execute()
            // Throws on a response with errors, so counts and items are only taken from an
            // error-free response.
            val data = response.dataAssertNoErrors

            // Missing counts are sent as 0. They go out before the list is built, even when the
            // list is empty.
            val countMapData: HashMap<String, Int> = hashMapOf()
            countMapData["publish_ad_count"] =
                data.countLiveAds?.count ?: 0
            countMapData["sold_ad_count"] =
                data.soldAdsCount?.count ?: 0
            adCount.postValue(countMapData)

            // A missing list gives an empty page and ends paging. Null items still become entries
            // with null fields.
            data.findAdsByUserID?.data?.let { listData ->
                val listAdDataType = ArrayList<MyPublishedAdData>()

                if (listData.isNotEmpty()) {
                    listData.forEach { item ->
                        val attribute = item?.attributes

                        // An ad counts as saved when its id is in the stored My Ads list
                        val isAdSaved =
                            !SharedPreferencesUtils.myAdsListId.isNullOrEmpty() &&
                                SharedPreferencesUtils.myAdsListId?.contains(
                                    attribute?.adId.toString()
                                ) == true

                        val adBadgeList = ArrayList<BadgeData>()
                        // A missing badge list leaves the ad with an empty AdBadges.
                        attribute?.adBadges?.data?.forEach { badgeData ->
                            adBadgeList.add(
                                BadgeData(
                                    backgroundColour = badgeData?.backgroundColour,
                                    icon = badgeData?.icon,
                                    text = badgeData?.text,
                                    textColour = badgeData?.textColour
                                )
                            )
                        }
                        val adBadgeResult = AdBadges(listOfBadges = adBadgeList)

                        val publishedAd = MyPublishedAdData(
                            imageBaseurl = item?.links?.imageBaseurl,
                            imageGridBaseurl = item?.links?.imageGridBaseurl,
                            type = item?.type,
                            id = item?.id,
                            totalAdViewLabel = item?.adStats?.totalAdviews?.label,
                            image = attribute?.image,
                            subject = attribute?.subject,
                            price = attribute?.price,
                            modifiedAt = attribute?.modifiedAt,
                            date = attribute?.date,
                            subareaName = attribute?.subareaName,
                            adId = attribute?.adId,
                            listId = attribute?.listId,
                            isDisableAd = isAdSaved,
                            adBadges = adBadgeResult
                        )
                        listAdDataType.add(publishedAd)
                    }
                }
                toLoadResult(listAdDataType, position)
            } ?: toLoadResult(ArrayList(), position)
        } catch (exception: ApolloException) {
            LoadResult.Error(exception)
        }
    }
}
