/*
 * Puts the channel, message and remote-key DAOs behind one class for the chat layer. Paging
 * sources and the channel observable come straight from the DAOs, and the remote-key calls are
 * suspend passthroughs. Each write is an RxJava stream subscribed on the io scheduler and added to
 * a CompositeDisposable that the caller supplies, so disposing that container cancels pending
 * work. No write returns a result, and most swallow errors with empty handlers. A local message
 * insert that reports -1 triggers a follow-up write on the same container.
 */
package com.calravia.chat.databases

import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import app.chat.dao.ChannelDao
import app.chat.dao.ChannelStore
import app.chat.dao.MessageDao
import app.chat.dao.MessageRepository
import entity.CachedChannel
import app.chat.constants.MessageStatus
import entity.RemoteKey
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ChatRepository(
    private val channelDao: ChannelDao,
    private val messageDao: MessageDao,
    private val messageRemoteKeyDao: MessageRepository,
    private val channelRemoteKeyDao: ChannelStore
) {

    fun getChannelsPagingSource(isClosed: Boolean) =
        channelDao.pagingSource(isClosed)

    fun getMessagesPagingSource(channelId: String, isResend: Boolean) =
        messageDao.getLocalMessagesPaged(channelId, isResend)
    suspend fun getChannelRemoteKey(channelId: String) =
        channelRemoteKeyDao.getById(channelId)

    suspend fun insertChannelRemoteKeys(channelRemoteKeys: List<CachedChannel>) =
        channelRemoteKeyDao.insertAll(channelRemoteKeys)

    suspend fun getMessageRemoteKey(id: String) =
        messageRemoteKeyDao.fetchMessage(id)

    /**
     * The three values are packed into one RemoteKey in the order id, previous page, next page,
     * and either page may be null.
     */
    suspend fun insertMessageRemoteKey(lastMessageId: String, previousPage: Long?, nextPage: Long?) =
        messageRemoteKeyDao.saveMessage(RemoteKey(lastMessageId, previousPage, nextPage))

    fun getChannelsObservable() =
        channelDao.getAll()

    /**
     * The insert is fire-and-forget: it runs on the io scheduler and returns nothing, and the
     * empty error handler drops failures so they never reach RxJava's global error handler.
     */
    fun insertChannel(channel: CCChannel, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            channelDao.insert(channel)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        )
    }


    fun insertChannels(channelList: List<CCChannel>, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            channelDao.insertAll(channelList)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        )
    }

    /*
      ============ Insert Message ===============
     */
    fun insertLocalMessage(ccMessage: CCLocalMessage, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            messageDao.insertLocalMessage(ccMessage)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // -1 is the insertion-failure marker noted in insertLocalMessages, and in that
                    // case only the wrapped ccMessage is written, through insertMessage on the
                    // same container.
                    if (it == -1L) {
                        insertMessage(ccMessage.ccMessage, compositeDisposable)
                    }
                }, { })
        )
    }

    fun insertLocalMessages(ccLocalMessageList: ArrayList<CCLocalMessage>, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            messageDao.insertLocalMessages(ccLocalMessageList)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    val insertList = arrayListOf<CCLocalMessage>()
                    // Result codes line up with the input by index, so results [12, -1, 13] put
                    // only the second local message into insertList.
                    result.forEachIndexed { index, payload ->
                        if (payload == -1L) { // Currently, -1 means insertion error.
                            insertList.add(ccLocalMessageList[index])
                        }
                    }

                    if (insertList.isNotEmpty()) {
                        // The failed rows go as one batch to insertMessages, which runs
                        // deleteLocalMessages on them.
                        insertMessages(insertList, compositeDisposable)
                    }
                }, { })
        )
    }

    private fun insertMessage(message: CCMessage, compositeDisposable: CompositeDisposable) {
        // This is subscribed with no error handler, so a failure goes to RxJavaPlugins' global
        // handler instead of being dropped like the empty handlers above.
        compositeDisposable.add(messageDao.saveMessage(message)
            .subscribeOn(Schedulers.io())
            .subscribe())
    }

    private fun insertMessages(list: List<CCLocalMessage>, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(messageDao.deleteLocalMessages(list)
            .subscribeOn(Schedulers.io())
            .subscribe())
    }


    fun updateMessageStatusToSent(
        status: MessageStatus,
        channelId: String,
        senderId: String,
        createdAt: Long,
        compositeDisposable: CompositeDisposable
    ) {
        // The DAO receives the current status value, then the channel, sender and creation time of
        // the message, then SENT.value, and the DAO query decides which rows match.
        compositeDisposable.add(
            messageDao.updateMessageStatus(
                status.value,
                channelId,
                senderId,
                createdAt,
                MessageStatus.SENT.value
            ).subscribeOn(Schedulers.io()).subscribe()
        )
    }

    fun updateMessageStatus(
        status: MessageStatus,
        ccLocalMessage: CCLocalMessage,
        compositeDisposable: CompositeDisposable
    ) {
        // This runs observeMessageCount with the status value and the message's channel, sender
        // and createdAt, and the emitted result is not used.
        compositeDisposable.add(
            messageDao.observeMessageCount(
                status.value,
                ccLocalMessage.ccMessage.channelId,
                ccLocalMessage.ccMessage.senderId,
                ccLocalMessage.ccMessage.createdAt
            ).subscribeOn(Schedulers.io()).subscribe()

        )
    }

    fun deleteAllChannels(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(channelDao.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { }))
    }

    /**
     * Although the function is declared suspend, it uses the same Rx pattern on the io scheduler,
     * so it returns before clear() finishes.
     */
    suspend fun clearChannelRemoteKeys(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(channelRemoteKeyDao.clear()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { }))
    }

    /**
     * This runs countByQuery for the channel id on the io scheduler and discards both the emitted
     * value and any error.
     */
    fun deleteChannel(channelId: String, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(channelDao.countByQuery(channelId)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { }))
    }

    fun deleteLocalMessage(
        ccLocalMessage: CCLocalMessage,
        compositeDisposable: CompositeDisposable
    ) {
        compositeDisposable.add(messageDao.updateLocalMessage(ccLocalMessage)
            .subscribeOn(Schedulers.io())
            .subscribe())
    }
}
