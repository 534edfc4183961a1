/*
 * Declares the chat endpoints for Retrofit, with the {apiVersion} segment of each path filled from
 * the method's first argument and channel endpoints also taking a {channelId} segment.
 * refreshToken returns a Call that the caller executes itself. Every other method returns an
 * RxJava Single, which sends its request when subscribed to.
 */
package api

import com.calravia.chat.models.BlockUserParams
import com.calravia.chat.models.CCBanUser
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCMessage
import com.calravia.chat.models.CCMessageStatus
import com.calravia.chat.models.CCUser
import com.calravia.chat.models.CreateChannelParams
import com.calravia.chat.models.RefreshUserTokenParams
import com.calravia.chat.remotes.common.ResponseEntity
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Chat REST service, on the chat base URL (ChatConfig2.getBaseUrl()). Every path starts with the
 * API version; answers come wrapped in ResponseEntity.
 */
interface ChatApiService {

    /**
     * This returns a Call rather than a Single, so the refresh can be executed synchronously on
     * the calling thread.
     */
    @POST("{apiVersion}/auth/refresh")
    fun refreshToken(
        @Path("apiVersion") apiVersion: String,
        @Body params: MutableMap<String, Any>
    ): Call<ResponseEntity<RefreshUserTokenParams>>

    /**
     * Retrofit adds each map entry as a query parameter, so paging and filter options come only
     * from the map.
     */
    @GET("{apiVersion}/channels")
    fun getChannels(
        @Path("apiVersion") apiVersion: String,
        @QueryMap queryOption: MutableMap<String, Any>
    ): Single<ResponseEntity<List<CCChannel>>>

    @POST("{apiVersion}/channels")
    fun createChannel(
        @Path("apiVersion") apiVersion: String,
        @Body params: CreateChannelParams
    ): Single<ResponseEntity<CCChannel>>

    @GET("{apiVersion}/channels/{channelId}")
    fun getChannelInfo(
        @Path("apiVersion") apiVersion: String,
        @Path("channelId") channelId: String
    ): Single<ResponseEntity<CCChannelInfo<CCChannel, List<CCUser>>>>

    /**
     * Only the keys placed in the body map are sent in the PATCH.
     */
    @PATCH("{apiVersion}/channels/{channelId}")
    fun updateChannelVisibility(
        @Path("apiVersion") apiVersion: String,
        @Path("channelId") channelId: String,
        @Body body: MutableMap<String, Any>
    ): Single<ResponseEntity<Any>>

    /**
     * This uses the same GET path and parameter types as getMessagesPage, so the request sent
     * depends only on the map given, not on which of the two is called. LinkedHashMap keeps the
     * query parameters in insertion order.
     */
    @GET("{apiVersion}/channels/{channelId}/messages")
    fun getMessages(
        @Path("apiVersion") apiVersion: String,
        @Path("channelId") channelId: String,
        @QueryMap queryOption: LinkedHashMap<String, Any>
    ): Single<ResponseEntity<ArrayList<CCMessage>>>

    @GET("{apiVersion}/channels/{channelId}/messages")
    fun getMessagesPage(
        @Path("apiVersion") apiVersion: String,
        @Path("channelId") channelId: String,
        @QueryMap queryOption: LinkedHashMap<String, Any>
    ): Single<ResponseEntity<ArrayList<CCMessage>>>

    @GET("{apiVersion}/messages/status")
    fun getMessageStatus(
        @Path("apiVersion") apiVersion: String
    ): Single<ResponseEntity<CCMessageStatus>>

    @GET("{apiVersion}/users/bans")
    fun getBannedUsers(
        @Path("apiVersion") apiVersion: String
    ): Single<ResponseEntity<CCBanUser>>

    /**
     * This posts to the same path that getBannedUsers reads.
     */
    @POST("{apiVersion}/users/bans")
    fun blockUsers(
        @Path("apiVersion") apiVersion: String,
        @Body params: BlockUserParams
    ): Single<ResponseEntity<Any>>
}
