/*
 * Maps messages, fed in order, to display items by comparing each one with the previous item kept
 * in a shared reference. The date and unread-boundary results are written onto that previous item,
 * and then the new item replaces it in the reference.
 */
package app.chat2

import com.calravia.chat.models.CCLocalMessage
import com.melnotix.core.utils.DateUtils
import com.melnotix.model.lightchat.MessageItem
import java.util.Date
import kotlin.jvm.internal.Ref

class MessageSeparatorMapper(
    private val itemRef: Ref.ObjectRef<MessageItem>,
    private val viewModel: ChatViewModel
) {
    fun invoke(
        message: CCLocalMessage
    ): MessageItem {
        // Null on the first call, before any item has been stored.
        val previousTimeStamp = itemRef.element?.ccLocalMessage?.ccMessage?.let { Date(it.createdAt) }
        val current = Date(message.ccMessage.createdAt)
        val date = DateUtils.formatRelativeDate(previousTimeStamp, current)
        val newSeparator = viewModel.isUnreadBoundary(itemRef.element?.ccLocalMessage, message)
        val newMessageTimestamp = if (viewModel.isNewMessageGroup(
                message.ccMessage.senderId,
                current,
                previousTimeStamp,
                itemRef.element?.ccLocalMessage?.ccMessage?.senderId
            )
        ) {
            // Set only when a new group starts, as lowercase 12-hour time such as 03:07 pm.
            DateUtils.formatDate(current, "hh:mm a").lowercase()
        } else null

        val endTimeStamp =
            if (message.ccMessage.senderId != viewModel.currentUserId) newMessageTimestamp else null
        // The current user's messages put the time on the right, with an empty string outside a
        // new group; other senders' messages put it on the left.
        val startTimeStamp = if (message.ccMessage.senderId == viewModel.currentUserId) {
            newMessageTimestamp ?: ""
        } else null
        if (date != null) {
            itemRef.element?.date = date
        }
        itemRef.element?.isNewSeparator = newSeparator
        val item = MessageItem(
            message,
            leftCreatedTime = endTimeStamp,
            rightCreatedTime = startTimeStamp
        )
        // A lastReadAt of 0 for the current user marks every message from others as new.
        if (viewModel.channelInfo.users.find { it.userId == viewModel.currentUserId }?.lastReadAt == 0L &&
            message.ccMessage.senderId != viewModel.currentUserId
        ) {
            item.isNewSeparator = true
        }
        // Kept so the next call compares against this item.
        itemRef.element = item
        return item
    }
}
