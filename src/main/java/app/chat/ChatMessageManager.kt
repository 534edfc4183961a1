/*
 * Sits between the UI and ChatMessageRepository. Outgoing actions such as sending, read marks,
 * typing and status changes build parameter objects and forward them. The loaders fetch messages
 * with RxJava on the io scheduler and turn each CCMessage into a CCLocalMessage whose status comes
 * from the other participant's lastReadAt. They save non-empty results to the repository and
 * deliver a CCMessageList in a LoadState callback. A local paging source, the socket listeners and
 * the socket event flow are passed straight through. One CompositeDisposable is shared between
 * this class's own subscriptions and the repository calls that accept it.
 */
package app.chat

import android.content.Context
import app.chat.constants.ChannelOrder
import app.chat.constants.MessageStatus
import app.chat.constants.MessageType
import app.chat.constants.PageDirection
import entity.RemoteKey
import app.chat.service.ChatMessageRepository
import com.calravia.chat.helpers.AuthManager
import com.calravia.chat.helpers.ErrorHelpers
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCChannelInfo
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import com.calravia.chat.models.CCMessageList
import com.calravia.chat.models.CCUser
import com.calravia.chat.models.GetUserOnlineStatus
import com.calravia.chat.models.MessageStatusParams
import com.calravia.chat.models.SendMessageParams
import com.calravia.chat.remotes.common.ResponseEntity
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.paging.PagingSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.dorraro.LoadState
import net.dorraro.StatusCode

/**
 * Holds no message state of its own. Everything is read from or written through the injected
 * repository.
 */
class ChatMessageManager(
    private val messageRepository: ChatMessageRepository,
) {

    /**
     * Passed into saves, sends and two of the listeners, so those repository subscriptions live
     * alongside this manager's own.
     */
    private val disposables = CompositeDisposable()

    /**
     * Sets the status only for messages sent by the stored user. Messages from others get an empty
     * status. The other user is the first participant whose id differs from the stored one. For
     * example, if that user's lastReadAt is 150, an own message created at 150 is READ and one
     * created at 200 is SENT. With no channelInfo, every own message is SENT.
     */
    private fun toLocalMessages(
        list: ArrayList<CCMessage>,
        channelInfo: CCChannelInfo<CCChannel, List<CCUser>>? = null
    ): ArrayList<CCLocalMessage> {
        val myUserId = AuthManager.getStoredAuth()?.userId
        val otherUser = channelInfo?.users?.firstOrNull { it.userId != myUserId }

        return ArrayList(list.map { msg ->
            val status = if (msg.senderId == myUserId) {
                when {
                    otherUser == null -> MessageStatus.SENT.value
                    // The comparison uses <=, so a message created at exactly lastReadAt counts as
                    // read.
                    msg.createdAt <= otherUser.lastReadAt -> MessageStatus.READ.value
                    else -> MessageStatus.SENT.value
                }
            } else {
                ""
            }
            CCLocalMessage(msg, status)
        })
    }

    /**
     * Used by loadMessages, which passes no channelInfo, so no message here is ever marked READ. A
     * non-OK code yields an empty list, not an error.
     */
    private fun handleMessagesResponse(entity: ResponseEntity<*>): CCMessageList {
        if (entity.code != StatusCode.OK.code) return CCMessageList(ArrayList())

        // If data is not a list of CCMessage, the cast throws inside map, and RxJava routes the
        // exception to deliverMessagesError.
        @Suppress("UNCHECKED_CAST")
        val list = entity.data as ArrayList<CCMessage>
        val localList = toLocalMessages(list)

        // An empty page is neither saved nor converted into anything beyond an empty list.
        return if (list.isNotEmpty()) {
            messageRepository.saveMessages(localList, disposables)
            CCMessageList(localList)
        } else {
            CCMessageList(ArrayList())
        }
    }

    private fun deliverMessagesSuccess(
        onCompleteCallback: (LoadState) -> Unit,
        result: CCMessageList
    ) {
        onCompleteCallback.invoke(LoadState.Success(statusCode = StatusCode.OK, result = result))
    }

    private fun deliverMessagesError(
        onCompleteCallback: (LoadState) -> Unit,
        throwable: Throwable
    ) {
        onCompleteCallback.invoke(ErrorHelpers.getErrorResultStateViaThrowable(throwable))
    }

    /**
     * Same flow as handleMessagesResponse, but it passes channelInfo so own messages can be marked
     * READ. It converts only non-empty pages.
     */
    private fun handleChannelMessagesResponse(
        channelInfo: CCChannelInfo<CCChannel, List<CCUser>>,
        entity: ResponseEntity<*>
    ): CCMessageList {
        if (entity.code != StatusCode.OK.code) return CCMessageList(ArrayList())

        @Suppress("UNCHECKED_CAST")
        val messages = entity.data as ArrayList<CCMessage>
        return if (messages.isNotEmpty()) {
            val localList = toLocalMessages(messages, channelInfo)
            messageRepository.saveMessages(localList, disposables)
            CCMessageList(localList)
        } else {
            CCMessageList(ArrayList())
        }
    }

    private fun deliverChannelMessagesSuccess(
        onCompleteCallback: (LoadState) -> Unit,
        result: CCMessageList
    ) {
        onCompleteCallback.invoke(LoadState.Success(statusCode = StatusCode.OK, result = result))
    }

    private fun deliverChannelMessagesError(
        onCompleteCallback: (LoadState) -> Unit,
        throwable: Throwable
    ) {
        onCompleteCallback.invoke(ErrorHelpers.getErrorResultStateViaThrowable(throwable))
    }

    /**
     * Forwards entity.data unchecked. The response code is not inspected, so any response that is
     * not an error becomes Success.
     */
    private fun deliverEntitySuccess(
        onCompleteCallback: (LoadState) -> Unit,
        entity: ResponseEntity<*>
    ) {
        onCompleteCallback.invoke(LoadState.Success(statusCode = StatusCode.OK, result = entity.data))
    }

    private fun deliverEntityError(
        onCompleteCallback: (LoadState) -> Unit,
        throwable: Throwable
    ) {
        onCompleteCallback.invoke(ErrorHelpers.getErrorResultStateViaThrowable(throwable))
    }

    fun sendMessage(
        context: Context,
        channelId: String,
        message: String,
        imageUrl: ArrayList<String>,
        timestamp: Long?,
        metadata: HashMap<String, Any>?,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Any image URL makes the message IMAGE, even when text is also present.
        val messageType = when {
            imageUrl.isNotEmpty() -> MessageType.IMAGE.value
            else -> MessageType.TEXT.value
        }

        // A null timestamp falls back to the current time in milliseconds.
        val messageParams = SendMessageParams(
            channelId, message, imageUrl, messageType, timestamp ?: System.currentTimeMillis(), metadata
        )
        messageRepository.sendMessage(context, messageParams, disposables) { onCompleteCallback.invoke(it) }
    }

    fun fetchUserOnlineStatus(userIds: ArrayList<String>, onCompleteCallback: (LoadState) -> Unit) {
        val getUserOnlineStatus = GetUserOnlineStatus(userIds)
        messageRepository.getUserOnlineStatus(getUserOnlineStatus) {
            onCompleteCallback.invoke(it)
        }
    }

    /**
     * Sends a read status for the channel to the given users through sendMessageStatus.
     */
    fun markMessagesRead(channelId: String, toUserIds: ArrayList<String>) {
        val messageRead = MessageStatusParams()
        messageRead.channelId = channelId
        messageRead.toUserIds = toUserIds
        messageRepository.sendMessageStatus(messageRead)
    }

    /**
     * Builds the same kind of MessageStatusParams as markMessagesRead but sends it as a typing
     * signal.
     */
    fun sendTypingStatus(channelId: String, toUserIds: ArrayList<String>) {
        val messageDelivered = MessageStatusParams()
        messageDelivered.channelId = channelId
        messageDelivered.toUserIds = toUserIds
        messageRepository.sendTypingStatus(messageDelivered)
    }

    fun updateChannelStatus(status: MessageStatus, channelId: String, timestamp: Long) {
        // With no stored auth, an empty user id is passed to the repository.
        val myUserId = AuthManager.getStoredAuth()?.userId.orEmpty()
        messageRepository.saveStatusChange(status, channelId, myUserId, timestamp, disposables)
    }

    fun loadMessages(
        channelId: String,
        order: ChannelOrder,
        limit: Int,
        timeEvent: PageDirection,
        timestamp: Long,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // The mapping and saving run on the io scheduler. With no observeOn, the callback also
        // runs there. Non-OK responses arrive as Success holding an empty list.
        val disposable = messageRepository.fetchMessages(channelId, order, limit, timeEvent, timestamp)
            .map { entity -> handleMessagesResponse(entity) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result -> deliverMessagesSuccess(onCompleteCallback, result) },
                { throwable -> deliverMessagesError(onCompleteCallback, throwable) }
            )
        disposables.add(disposable)
    }

    fun loadChannelMessages(
        channelInfo: CCChannelInfo<CCChannel, List<CCUser>>,
        order: ChannelOrder,
        limit: Int,
        timeEvent: PageDirection,
        timestamp: Long,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        // Fetches by the channel's id through fetchMessagesPage, and the channelInfo is kept for
        // the read-status calculation.
        val disposable = messageRepository.fetchMessagesPage(
            channelInfo.channel.id, order, limit, timeEvent, timestamp
        )
            .map { entity -> handleChannelMessagesResponse(channelInfo, entity) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result -> deliverChannelMessagesSuccess(onCompleteCallback, result) },
                { throwable -> deliverChannelMessagesError(onCompleteCallback, throwable) }
            )
        disposables.add(disposable)
    }

    suspend fun fetchUnreadCount(channelId: String?): RemoteKey? {
        // A null channelId is passed on as an empty string.
        return messageRepository.getChannelSummary(channelId.orEmpty())
    }


    fun getMessagePagingSource(channelId: String, order: ChannelOrder): PagingSource<Int, CCLocalMessage> {
        // Any order other than DESC sorts ascending.
        val sortAscending = order != ChannelOrder.DESC
        return messageRepository.getLocalMessages(channelId, sortAscending)
    }

    fun fetchChannels(onCompleteCallback: (LoadState) -> Unit) {
        // Delivers the raw data of fetchMessageStatus. As in the other loaders, the callback runs
        // on the io scheduler.
        val disposable = messageRepository.fetchMessageStatus()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { entity -> deliverEntitySuccess(onCompleteCallback, entity) },
                { throwable -> deliverEntityError(onCompleteCallback, throwable) }
            )
        disposables.add(disposable)
    }

    suspend fun syncMessages(channelId: String?, lastTimeStamp: Long?, timeStamp: Long?) {
        // A null channelId becomes an empty string, while the two timestamps are passed on as they
        // are, nulls included.
        messageRepository.updateChannelTimestamps(channelId.orEmpty(), lastTimeStamp, timeStamp)
    }

    fun addMessageListener(onCompleteCallback: (LoadState) -> Unit) {
        messageRepository.observeReceivedMessages(disposables) { onCompleteCallback(it) }
    }

    fun addReadReceiptListener(onCompleteCallback: (LoadState) -> Unit) {
        messageRepository.observeReadStatus(disposables) { onCompleteCallback(it) }
    }

    fun addTypingListener(onCompleteCallback: (LoadState) -> Unit) {
        // Unlike the other two listeners, this one is registered without the shared disposables.
        messageRepository.observeTyping { onCompleteCallback(it) }
    }

    fun observeMessages(): MutableStateFlow<LoadState> {
        // Returns the repository's MutableStateFlow itself, so holders can both collect from it
        // and write to it.
        return messageRepository.observeSocketEvents()
    }

}
