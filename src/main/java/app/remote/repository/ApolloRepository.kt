/*
 * Wraps a GraphQL client for dashboard and ad-listing data. One suspend call runs the dashboard
 * query off the main thread and turns the outcome into an ApiResult. Two other methods each build
 * a Paging 3 Pager whose cold flow creates a fresh data source whenever paging starts or is
 * invalidated, one for published ads and one for sold ads.
 */
package app.remote.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.myads.datasource.MyPublishedAdsDataSource
import app.myads.datasource.MySoldAdsDataSource
import network.ApolloGraphQlClient
import com.apollographql.apollo3.exception.ApolloException
import com.melnotix.model.dashboard.MyPublishedAdData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.ads.myads.DashboardPageQuery
import app.ads.myads.FindSoldAdsByQuery
import result.ApiResult
import java.util.HashMap

class ApolloRepository(private val apolloGraphQlClient: ApolloGraphQlClient) {
    suspend fun getDashBoardData(
        userId: String,
        chatToken: String
    ): ApiResult<DashboardPageQuery.Data> =
        withContext(Dispatchers.IO) {
            // Exactly three outcomes are produced: Errors when the response carries GraphQL
            // errors, Success otherwise, and Exception for an ApolloException; any other exception
            // propagates to the caller.
            try {
                val response =
                    apolloGraphQlClient.getApolloClient().query(DashboardPageQuery(userId, chatToken)).execute()
                // A response that has errors is reported as Errors even if it also contains
                // partial data.
                if (response.hasErrors()) {
                    ApiResult.Errors(errors = response.errors)
                } else {
                    ApiResult.Success(data = response.data)
                }
            } catch (e: ApolloException) {
                ApiResult.Exception(exception = e)
            }
        }

    /**
     * The data source receives adCount so it can update that LiveData while it loads. With this
     * config the first load and each later page request 10 items, the next page is fetched once
     * the list is within 5 items of its end, and no null placeholders are inserted.
     */
    fun getPublishedAds(
        userId: String,
        adCount: MutableLiveData<HashMap<String, Int>>,
    ): Flow<PagingData<MyPublishedAdData>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                MyPublishedAdsDataSource(
                    apolloGraphQlClient = apolloGraphQlClient,
                    userId = userId,
                    adCount = adCount
                )
            }
        ).flow

    /**
     * Uses the same paging config as getPublishedAds, but the data source takes only the userId.
     */
    fun getUserAds(userId: String): Flow<PagingData<FindSoldAdsByQuery.FindSoldAdsBy>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                MySoldAdsDataSource(
                    apolloGraphQlClient = apolloGraphQlClient,
                    userId = userId
                )
            }
        ).flow
}
