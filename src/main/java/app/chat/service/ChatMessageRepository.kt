/*
 * Manages chat messages across the REST API, the ChatSdkCore socket client and the ChatRepository
 * cache, which also serves the paging sources. An outgoing message is written to the cache as
 * pending before the socket send. It is then replaced with the server's copy on success or
 * re-marked on error. Socket listeners cache incoming messages and read receipts before passing
 * each LoadState on to the caller's callback. Cache writes run under a CompositeDisposable the
 * caller supplies, and when ChatSdkCore has no client the socket methods do nothing.
 */
package app.chat.service

import android.content.Context
import api.ChatApiService
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkCore
import com.calravia.chat.databases.ChatRepository
import com.calravia.chat.helpers.AuthManager
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import com.calravia.chat.models.CCMessageStatus
import com.calravia.chat.models.CCReadStatus
import com.calravia.chat.models.GetUserOnlineStatus
import com.calravia.chat.models.MessageStatusParams
import com.calravia.chat.models.SendMessageParams
import com.calravia.chat.remotes.common.ResponseEntity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.chat.constants.ChannelOrder
import app.chat.constants.MessageStatus
import app.chat.constants.PageDirection
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.rxjava3.core.Single
import net.dorraro.LoadState
import net.dorraro.StatusCode

class ChatMessageRepository(
    private val chatCacheService: ChatRepository,
    private val chatApiService: ChatApiService
) {
    /**
     * delete local message from cache database
     */
    fun cacheLocalMessage(
        ccLocalMessage: CCLocalMessage,
        compositeDisposable: CompositeDisposable
    ) {
        // Removes the message from the cache; sendMessage calls this to drop its pending copy
        // before saving the server's.
        chatCacheService.deleteLocalMessage(ccLocalMessage, compositeDisposable)
    }


    /**
     * fetch messages from api service
     */
    fun fetchMessages(
        channelId: String,
        order: ChannelOrder,
        limit: Int,
        timeEvent: PageDirection,
        timeCursor: Long
    ) = chatApiService.getMessages(
        ChatConfig2.getApiVersion(), channelId,
        LinkedHashMap<String, Any>().apply {
            // Both branches send the same channel_id, order and limit; only the cursor key
            // differs. BEFORE with timeCursor 1000 sends before_ts=1000, and any other direction
            // sends after_ts=1000.
            if (timeEvent == PageDirection.BEFORE) {
                put("channel_id", channelId)
                put("order", order.value)
                put("limit", limit)
                put("before_ts", timeCursor)
            } else {
                put("channel_id", channelId)
                put("order", order.value)
                put("limit", limit)
                put("after_ts", timeCursor)
            }
        }
    )

    /***
     * fetch next page of messages from api service
     */
    fun fetchMessagesPage(
        channelId: String,
        order: ChannelOrder,
        limit: Int,
        timeEvent: PageDirection,
        timeCursor: Long
    ) = chatApiService.getMessagesPage(
        apiVersion = ChatConfig2.getApiVersion(), channelId = channelId,
        queryOption = LinkedHashMap<String, Any>().apply {
            // Builds the same query as fetchMessages, but passes it to getMessagesPage by named
            // arguments.
            if (timeEvent == PageDirection.BEFORE) {
                put("channel_id", channelId)
                put("order", order.value)
                put("limit", limit)
                put("before_ts", timeCursor)
            } else {
                put("channel_id", channelId)
                put("order", order.value)
                put("limit", limit)
                put("after_ts", timeCursor)
            }
        }
    )


    /**
     * Reads the channel's stored message remote key from the cache.
     */
    suspend fun getChannelSummary(channelId: String) =
        chatCacheService.getMessageRemoteKey(channelId)

    /**
     * get local message page from cache database
     */
    fun getLocalMessages(channelId: String, forPage: Boolean) =
        chatCacheService.getMessagesPagingSource(channelId, forPage)

    fun fetchMessageStatus(): Single<ResponseEntity<CCMessageStatus>> {
        return chatApiService.getMessageStatus(ChatConfig2.getApiVersion())
    }

    /**
     * Stores the newest and oldest ids as the channel's message remote key; either may be null.
     */
    suspend fun updateChannelTimestamps(channelId: String, newestId: Long?, oldestId: Long?) =
        chatCacheService.insertMessageRemoteKey(channelId, newestId, oldestId)

    /***
     * listen to message event from socket server & save to cache database
     */
    fun observeReceivedMessages(
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        ChatSdkCore.getChatClient()?.listenCreateMessage { response ->
            if (response is LoadState.Success<*>) {
                val result = response.result
                if (result is CCMessage) {
                    // Messages from the current user are cached as SENT, and all others get an
                    // empty status. With no stored auth the comparison is against null, so a
                    // non-null sender gets the empty status.
                    val userId = result.senderId
                    val myAuth = AuthManager.getStoredAuth()
                    val sentStatus = if (userId == myAuth?.userId) {
                        MessageStatus.SENT.value
                    } else {
                        ""
                    }
                    saveMessage(
                        ccMessage = CCLocalMessage(result, sentStatus),
                        compositeDisposable = compositeDisposable
                    )
                }
            }
            // Runs for every response, after the cache write for a message has been started.
            onCompleteCallback(response)
        }
    }


    /***
     * listen to read status update event from server & save to cache
     */
    fun observeReadStatus(
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        ChatSdkCore.getChatClient()?.listenRead { response ->
            if (response is LoadState.Success<*>) {
                val result = response.result
                if (result is CCReadStatus) {
                    // Only receipts from other users are saved. The current user's id goes in as
                    // senderId and the reader's last_read_at as the timestamp, with status READ.
                    // Without a stored user id nothing is saved.
                    val myAuth = AuthManager.getStoredAuth()
                    myAuth?.userId?.let { myId ->
                        if (result.userId != myId) {
                            saveStatusChange(
                                MessageStatus.READ,
                                result.channelId,
                                myId,
                                result.last_read_at,
                                compositeDisposable
                            )

                        }
                    }
                }
            }
            onCompleteCallback(response)
        }
    }

    fun observeSocketEvents(): MutableStateFlow<LoadState> {
        // Without a client this returns a new flow in Loading(EMPTY_CODE) that nothing here ever
        // updates.
        return ChatSdkCore.getChatClient()?.getUnreadCountState()
            ?: MutableStateFlow(LoadState.Loading(StatusCode.EMPTY_CODE))
    }

    fun observeTyping(onCompleteCallback: (LoadState) -> Unit) {
        // Typing events are not cached; each one goes straight to the callback.
        ChatSdkCore.getChatClient()?.listenTyping {
            onCompleteCallback(it)
        }
    }

    /**
     * save a message to cache database
     */
    fun saveMessage(
        ccMessage: CCLocalMessage,
        compositeDisposable: CompositeDisposable
    ) {
        // Inserts one message into the cache, tracked by the caller's container; sendMessage and
        // observeReceivedMessages save through here.
        chatCacheService.insertLocalMessage(ccMessage, compositeDisposable)
    }

    fun saveMessages(
        ccLocalMessageList: ArrayList<CCLocalMessage>,
        compositeDisposable: CompositeDisposable
    ) {
        // Inserts a batch in one cache call rather than one call per message.
        chatCacheService.insertLocalMessages(ccLocalMessageList, compositeDisposable)
    }

    /***
     * send message request to server
     */
    fun sendMessage(
        context: Context,
        params: SendMessageParams,
        compositeDisposable: CompositeDisposable,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        val channelId = params.channelId
        val clientUuid = params.clientGenId
        val myAuth = AuthManager.getStoredAuth()
        // With no stored auth the sender id becomes an empty string.
        val userId = myAuth?.userId ?: ""
        val content = params.message
        val imageUrls = params.imageUrls
        val type = params.type
        val clientGenId = params.clientGenId
        // params.clientGenId fills both the second and eighth arguments, so the pending copy
        // carries the client-generated id twice; the fourth argument is left empty.
        val msg = CCMessage(
            channelId, clientUuid, userId, "", content,
            imageUrls, type, clientGenId, false,
            false, false
        )
        val ccLocalMessage = CCLocalMessage(msg, MessageStatus.PENDING.value)
        // The pending copy is written before sending, so it is in the cache even if the client is
        // missing and no response ever arrives.
        saveMessage(ccLocalMessage, compositeDisposable)
        ChatSdkCore.getChatClient()?.sendMessage(context, params) { response ->
            if (response is LoadState.Success<*> && response.result is CCMessage) {
                // replace the pending copy with the message confirmed by the server
                cacheLocalMessage(ccLocalMessage, compositeDisposable)
                val message = response.result
                val newCcLocalMessage = CCLocalMessage(message, MessageStatus.SENT.value)
                saveMessage(newCcLocalMessage, compositeDisposable)
            } else if (response is LoadState.Error) {
                // a timed-out message stays pending, any other error marks it failed
                if (response.statusCode == StatusCode.REQUEST_TIMEOUT) {
                    updateLocalMessageStatus(
                        MessageStatus.PENDING,
                        ccLocalMessage,
                        compositeDisposable
                    )
                } else {
                    updateLocalMessageStatus(
                        MessageStatus.ERROR,
                        ccLocalMessage,
                        compositeDisposable
                    )
                }
            }
            // The callback runs for every response, including loading states that leave the cache
            // untouched.
            onCompleteCallback(response)
        }
    }

    fun getUserOnlineStatus(params: GetUserOnlineStatus, onCompleteCallback: (LoadState) -> Unit) {
        ChatSdkCore.getChatClient()?.getOnlineStatus(params) {
            onCompleteCallback(it)
        }
    }

    fun sendMessageStatus(params: MessageStatusParams) {
        // Marks read through the socket client only; the cache is not changed here.
        ChatSdkCore.getChatClient()?.markRead(params)
    }

    fun sendTypingStatus(params: MessageStatusParams) {
        ChatSdkCore.getChatClient()?.sendTyping(params)
    }

    fun saveStatusChange(
        status: MessageStatus,
        channelId: String,
        senderId: String,
        readTimeStamp: Long,
        compositeDisposable: CompositeDisposable
    ) {
        // Forwards the status, channel, sender and timestamp unchanged to
        // updateMessageStatusToSent, whatever status is given.
        chatCacheService.updateMessageStatusToSent(
            status, channelId, senderId, readTimeStamp,
            compositeDisposable
        )
    }

    /**
     * Changes the status of one cached message; sendMessage uses it for PENDING after a timeout
     * and ERROR otherwise.
     */
    fun updateLocalMessageStatus(
        status: MessageStatus,
        ccLocalMessage: CCLocalMessage,
        compositeDisposable: CompositeDisposable
    ) = chatCacheService.updateMessageStatus(status, ccLocalMessage, compositeDisposable)
}
