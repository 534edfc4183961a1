package app.chat.dao

import androidx.paging.PagingSource
import com.calravia.chat.models.CCLocalMessage
import com.calravia.chat.models.CCMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Room access to the Messages table; MessageDao2 holds the generated implementation. Rows are
 * keyed by createdAt.
 */
interface MessageDao {
    /** Sets sendingStatus of the matching message; returns the number of rows changed. */
    fun getMessageCount(status: String?, channelId: String?, senderId: String?, createdAt: Long): Int

    fun observeMessageCount(status: String?, channelId: String?, senderId: String?, createdAt: Long): Single<Int>

    fun saveMessage(ccMessage: CCMessage): Completable

    fun updateLocalMessage(ccLocalMessage: CCLocalMessage): Single<Int>

    fun insertLocalMessage(ccLocalMessage: CCLocalMessage): Single<Long>

    fun getLocalMessagesPaged(channelId: String?, isAscending: Boolean): PagingSource<Int, CCLocalMessage>

    fun updateMessageStatus(
        status: String?,
        channelId: String?,
        senderId: String?,
        createdAt: Long,
        currentStatus: String?
    ): Single<Int>

    fun insertLocalMessageSync(ccLocalMessage: CCLocalMessage): Long

    fun deleteMessagesBefore(channelId: String?, createdAt: Long): Int

    fun insertLocalMessages(list: List<CCLocalMessage>): Single<List<Long>>

    fun deleteLocalMessages(list: List<CCLocalMessage>): Completable

    fun getMessagesByChannel(sendingStatus: String?): List<CCMessage>
}
