/*
 * Gathers the network calls behind a user or store profile screen: paged listings, listing counts,
 * profile lookup, online status and sending a message to a store. Paging runs through Paging 3
 * with SoldAdsPagingSource, while the other calls return RxJava Observables that pass service
 * responses through small mapper objects. Counts are tagged with an AdListingType and emitted by
 * merged streams, so a caller receives one Pair per request in completion order and tells them
 * apart by the tag. The class holds only its services and keeps no state between calls.
 */
package com.melnotix.remote.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.MailApi
import api.ProfileSearchApi
import api.SearchApi
import api.SoldAdsApi
import api.UserStatusApi
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.profile.CountResponse
import com.melnotix.model.profile.ProfileResponse
import com.melnotix.model.profile.ProfileTabApiRequest
import com.melnotix.model.profile.SendMessageRequest
import com.melnotix.model.profile.SendMessageResponse
import com.melnotix.model.profile.SoldAdResponse
import app.myads.datasource.SoldAdsPagingSource
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import listing.AdListingType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.HashMap

class ProfileRepository(
    private val owlApiService: ProfileSearchApi,
    private val chatApiService: UserStatusApi,
    private val uApiService: SoldAdsApi,
    private val mapyApiService: MailApi,
    private val eagleSearchApiService: SearchApi
) {
    fun getProfileAds(
        profileTabApiRequest: ProfileTabApiRequest,
    ): Flow<PagingData<CommonData<ListAd>>> {
        // Pages hold 20 items and the first load is also 20. The next page is requested when 5
        // items remain before the end. Placeholders are off, so the list only grows as pages
        // arrive.
        val pager = Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 20,
            )
        ) {
            // The factory builds a new SoldAdsPagingSource each time Paging asks for one, because
            // a paging source cannot be reused after it is invalidated.
            SoldAdsPagingSource(
                eagleSearchApiService,
                uApiService,
                profileTabApiRequest
            )
        }
        // The flow is cold, so no request is made until it is collected.
        return pager.flow
    }

    fun getAdCounts(
        isStore: Boolean,
        userId: String,
        storeId: String,
        isSalesAndLetsEnabled: Boolean,
    ): Observable<Pair<AdListingType, Int?>> {
        if (isStore) {
            // A store always gets the total count for its store id. That stream alone is returned
            // when sales and lets are disabled.
            return eagleSearchApiService.countAds(mutableMapOf<String, Any>("store" to storeId))
                .map(AllCountMapper)
                .let { allAds ->
                    if (isSalesAndLetsEnabled) {
                        // The three requests run at once and their results arrive in whatever
                        // order they finish; for example, (LET, 4) may come before (ALL, 10). If
                        // any one request fails, the merged stream ends with that error.
                        Observable.merge(
                            allAds,
                            eagleSearchApiService.countAds(
                                mutableMapOf<String, Any>(
                                    "store" to storeId,
                                    "type" to AdListingType.SALE.value
                                )
                            ).map(SaleCountMapper),
                            eagleSearchApiService.countAds(
                                mutableMapOf<String, Any>(
                                    "store" to storeId,
                                    "type" to AdListingType.LET.value
                                )
                            ).map(LetCountMapper)
                        )
                    } else {
                        allAds
                    }
                }
        } else {
            // The same parameters are sent to both the search and the sold ads service
            val userAdsParams = mutableMapOf<String, Any>(
                "user_id" to userId,
                "from" to 0,
                "limit" to 1
            )
            // from 0 and limit 1 ask for at most one listing, because only the total in each
            // response's meta is used. The available and sold totals then arrive as two tagged
            // Pairs in either order.
            return Observable.merge(
                eagleSearchApiService.searchObservable(userAdsParams).map(AvailableAdsMapper),
                uApiService.getSoldAds(userAdsParams).map(SoldAdsMapper),
            )
        }
    }

    fun getProfile(userId: String, cUrlPath: String): Observable<ProfileResponse> {
        // A non-empty URL path takes precedence and userId is then ignored; an empty path falls
        // back to the lookup by user id.
        if (cUrlPath.isNotEmpty()) {
            return owlApiService.searchByUrlPath(cUrlPath)
        } else {
            return owlApiService.searchByUserId(userId)
        }
    }

    fun isUserOnline(userId: String): Observable<Boolean> {
        // Resolves to true only when the status service reports exactly Online; any other reply
        // gives false.
        return chatApiService.getMemberStatus(userId).map(ChatStatusMapper)
            .doOnError(IgnoreErrorConsumer)
    }

    /**
     * Builds the message as multipart form fields. name, email, body, trans_option and store_id
     * are always sent, while phone, cc and opt_in are added only when non-empty, so an empty value
     * is left out rather than sent blank.
     */
    fun sendMessage(request: SendMessageRequest): Observable<SendMessageResponse> {

        val requestPostBody = HashMap<String, RequestBody>()

        requestPostBody["name"] = request.name.createRequestBody()
        requestPostBody["email"] = request.mail.createRequestBody()
        requestPostBody["body"] = request.message.createRequestBody()
        // trans_option is fixed to storereply for every message sent through here.
        requestPostBody["trans_option"] = "storereply".createRequestBody()

        if (request.mobileNumber.isNotEmpty()) {
            requestPostBody["phone"] = request.mobileNumber.createRequestBody()
        }

        if (request.cc.isNotEmpty()) {
            requestPostBody["cc"] = request.cc.createRequestBody()
        }

        if (request.optIn.isNotEmpty()) {
            requestPostBody["opt_in"] = request.optIn.createRequestBody()
        }

        requestPostBody["store_id"] = request.storeId.createRequestBody()

        val headers: MutableMap<String, String> = HashMap()
        // A fixed app_id header goes with every message request.
        headers["app_id"] = "mudah_android"
        return mapyApiService.sendMessage(requestPostBody, headers)
    }

    private fun String.createRequestBody(): RequestBody {
        // Each value becomes a plain text part typed as multipart/form-data.
        return RequestBody.create(MultipartBody.FORM, this)
    }

    /**
     * Each mapper keeps only a total and pairs it with its tag. A missing result or meta gives a
     * null count rather than an error.
     */
    object SoldAdsMapper : (SoldAdResponse) -> Pair<AdListingType, Int?> {
        override fun invoke(response: SoldAdResponse): Pair<AdListingType, Int?> {
            return Pair(AdListingType.SOLD_ADS, response.result?.meta?.totalResult)
        }
    }

    object AvailableAdsMapper :
        (KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>) -> Pair<AdListingType, Int?> {
        override fun invoke(response: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>): Pair<AdListingType, Int?> {
            return Pair(AdListingType.AVAILABLE_ADS, response.meta?.totalResult)
        }
    }

    /**
     * The count mappers read meta.count, while the search and sold mappers read meta.totalResult.
     */
    object AllCountMapper : (CountResponse) -> Pair<AdListingType, Int?> {
        override fun invoke(response: CountResponse): Pair<AdListingType, Int?> {
            return Pair(AdListingType.ALL, response.meta?.count)
        }
    }

    object SaleCountMapper : (CountResponse) -> Pair<AdListingType, Int?> {
        override fun invoke(response: CountResponse): Pair<AdListingType, Int?> {
            return Pair(AdListingType.SALE, response.meta?.count)
        }
    }

    object LetCountMapper : (CountResponse) -> Pair<AdListingType, Int?> {
        override fun invoke(response: CountResponse): Pair<AdListingType, Int?> {
            return Pair(AdListingType.LET, response.meta?.count)
        }
    }

    object ChatStatusMapper : (ResponseBody) -> Boolean {
        override fun invoke(body: ResponseBody): Boolean {
            val source = body.source()
            // Requesting Long.MAX_VALUE makes the source buffer the whole body before it is read.
            source.request(Long.MAX_VALUE)
            // Reading from a clone leaves the source's own buffer untouched.
            val buffer = source.buffer.clone()
            val responseBody = buffer.readString(Charset.forName("UTF-8"))
            // A blank body, or JSON without a status key, gives false. Malformed JSON makes
            // JSONObject throw, which turns into an error on the stream.
            if (!responseBody.isBlank()) {
                val json = JSONObject(responseBody)
                if (json.has("status")) {
                    val memberStatus = json.optString("status", "")
                    // The comparison is case sensitive, so only the exact value Online counts; for
                    // example, online gives false.
                    return memberStatus == "Online"
                }
            }
            return false
        }
    }

    object IgnoreErrorConsumer : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Nothing to do; the error still reaches the subscriber
        }
    }
}
