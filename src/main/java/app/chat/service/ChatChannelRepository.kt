/*
 * Bridges channel data between the REST API, the ChatSdkCore socket client and the local
 * ChatRepository cache. REST calls return the service's result unsubscribed. Cache writes run
 * under either this class's disposables or a container the caller passes. Socket calls report each
 * LoadState through a callback. When ChatSdkCore has no client, socket methods do nothing and
 * callbacks never fire.
 */
package app.chat.service

import api.ChatApiService
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkCore
import com.calravia.chat.databases.ChatRepository
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelList
import com.calravia.chat.models.CreateChannelParams
import com.calravia.chat.models.WatchChannelOnlineStatusParams
import com.calravia.chat.remotes.common.ResponseEntity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import entity.CachedChannel
import io.reactivex.rxjava3.core.Single
import net.dorraro.LoadState

class ChatChannelRepository(
    private val chatApiService: ChatApiService,
    private val chatCacheService: ChatRepository
) {

    /**
     * Collects subscriptions from clearChannelCache, saveChannel and saveChannels, which take no
     * container from the caller.
     */
    private val disposables = CompositeDisposable()
    fun setChannelHidden(
        channelId: String, isHide: Boolean
    ): Single<ResponseEntity<Any>> {
        // The body carries only the is_hidden flag; for example isHide true sends {is_hidden:
        // true}.
        val hiddenBody = mutableMapOf<String, Any>().apply { put("is_hidden", isHide) }
        return chatApiService.updateChannelVisibility(ChatConfig2.getApiVersion(), channelId, hiddenBody)
    }

    fun createChannel(createChannelParams: CreateChannelParams) =
        chatApiService.createChannel(ChatConfig2.getApiVersion(), createChannelParams)

    /**
     * Passes pendingRequests to the cache's deleteAllChannels, so the subscription lands in the
     * caller's container.
     */
    suspend fun storeDisposable(pendingRequests: CompositeDisposable) =
        chatCacheService.deleteAllChannels(pendingRequests)

    fun clearChannelCache(channelId: String) {
        chatCacheService.deleteChannel(channelId, disposables)
    }
    /**
     * Forwards to clearChannelRemoteKeys, tracking the work in the caller's pendingRequests.
     */
    suspend fun restoreChannels(pendingRequests: CompositeDisposable) =
        chatCacheService.clearChannelRemoteKeys(pendingRequests)

    fun fetchChannelInfo(channelId: String) =
        chatApiService.getChannelInfo(ChatConfig2.getApiVersion(), channelId)

    fun fetchChannels(limit: Int, offset: Int, channelRole: String?) =
        chatApiService.getChannels(ChatConfig2.getApiVersion(), mutableMapOf<String, Any>().apply {
            put("offset", offset)
            put("limit", limit)
            // Role is sent only when non-null and not blank; offset 20, limit 10, role " " sends
            // just offset and limit.
            channelRole?.let {
                if (it.isNotBlank()) {
                    put("role", it)
                }
            }
        })

    fun observeChannels(): Single<List<CCChannel>> = chatCacheService.getChannelsObservable()

    suspend fun findChannel(channelId: String) =
        chatCacheService.getChannelRemoteKey(channelId)

    fun pagedChannels(ignoreHiddenChannel: Boolean) =
        chatCacheService.getChannelsPagingSource(ignoreHiddenChannel)

    fun saveChannel(channel: CCChannel) = chatCacheService.insertChannel(channel, disposables)

    fun saveChannels(channelList: List<CCChannel>) =
        chatCacheService.insertChannels(channelList, disposables)

    suspend fun saveChannelStates(channelStates: List<CachedChannel>) =
        chatCacheService.insertChannelRemoteKeys(channelStates)

    fun setChannelListener(
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Registers the callback with the client's online-status refresh listener; each LoadState
        // it delivers goes straight to onCompleteCallback.
        ChatSdkCore.getChatClient()?.listenRefreshOnlineStatus(onCompleteCallback)
    }

    fun sendChannelRequest(
        param: HashMap<String, Any>,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        var channels: List<CCChannel> = listOf()
        // Only a Success whose result is a CCChannelList is cached; errors, loading states and
        // other result types pass straight to the callback.
        ChatSdkCore.getChatClient()?.getChannel(param) { response ->
            if (response is LoadState.Success<*>) {
                val result = response.result
                if (result is CCChannelList) {
                    channels = result.channelList
                    // Starts the cache insert under the caller's container before
                    // onCompleteCallback runs.
                    saveChannelList(result, compositeDisposable)
                }
            }
            onCompleteCallback(response)
        }

    }

    fun watchOnlineStatus(params: WatchChannelOnlineStatusParams) {
        ChatSdkCore.getChatClient()?.watchChannelOnlineStatus(params)
    }

    /**
     * Writes the list's channels to the cache using the given container rather than this
     * repository's disposables.
     */
    fun saveChannelList(result: CCChannelList, compositeDisposable: CompositeDisposable) {
        chatCacheService.insertChannels(result.channelList, compositeDisposable)
    }

}
