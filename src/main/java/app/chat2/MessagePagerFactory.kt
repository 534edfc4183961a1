/*
 * Supplies paging sources of one channel's local messages in descending order, as a no-argument
 * function.
 */
package app.chat2

import app.chat.ChatMessageManager
import com.calravia.chat.models.CCLocalMessage
import androidx.paging.PagingSource
import app.chat.constants.ChannelOrder

class MessagePagerFactory(
    private val messageManager: ChatMessageManager?,
    private val channelId: String,
) : () -> PagingSource<Int, CCLocalMessage> {
    /**
     * Each call asks the manager again; a null manager or a null result throws
     * NullPointerException.
     */
    override fun invoke(): PagingSource<Int, CCLocalMessage> =
        messageManager?.getMessagePagingSource(
            channelId,
            order = ChannelOrder.DESC
        )!!
}
