package app.myads.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.exception.ApolloException
import app.ads.myads.FindSoldAdsByQuery
import network.ApolloGraphQlClient

/**
 * Pages a user's sold ads by page index from 0, passing items on as the query returns them.
 */
class MySoldAdsDataSource(
    private val apolloGraphQlClient: ApolloGraphQlClient,
    private val userId: String
) : PagingSource<Int, FindSoldAdsByQuery.FindSoldAdsBy>() {

    private fun buildQueryParams(offset: Int, limit: Int): Map<String, Int> {
        return mapOf(
            "offset" to offset,
            "limit" to limit
        )
    }

    /**
     * A non-empty list makes the next page the key. An empty list gives null and ends paging.
     * Every page after the first gives the page before it as prevKey.
     */
    private fun toLoadResult(
        data: List<FindSoldAdsByQuery.FindSoldAdsBy>?,
        page: Int
    ): LoadResult<Int, FindSoldAdsByQuery.FindSoldAdsBy> {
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

    override fun getRefreshKey(state: PagingState<Int, FindSoldAdsByQuery.FindSoldAdsBy>): Int? {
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

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, FindSoldAdsByQuery.FindSoldAdsBy> {
        val position = params.key ?: 0
        // E.g. key 3 with loadSize 10 gives offset 30. Both map keys are always set, so the ?: 0
        // fallbacks below never apply.
        val query = buildQueryParams(position * params.loadSize, params.loadSize)

        return try {
            val responseSold = apolloGraphQlClient.getApolloClient()
                .query(
                    FindSoldAdsByQuery(
                        userId = userId,
                        offset = query["offset"] ?: 0,
                        limit = query["limit"] ?: 0
                    )
                )
                .execute()

            val dataSold = responseSold.dataAssertNoErrors

            val listAdSoldDataType = ArrayList<FindSoldAdsByQuery.FindSoldAdsBy>()
            // A missing list is treated like an empty one and ends paging.
            dataSold.findSoldAdsBy?.let { listSoldData ->
                if (listSoldData.isNotEmpty()) {
                    listAdSoldDataType.addAll(listSoldData.filterNotNull())
                }
                toLoadResult(listAdSoldDataType, position)
            } ?: toLoadResult(ArrayList(), position)
        } catch (exception: ApolloException) {
            // Only ApolloException becomes an error result. Other exceptions propagate.
            LoadResult.Error(exception)
        }
    }
}
