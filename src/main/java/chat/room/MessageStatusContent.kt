package chat.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat2.ChatViewModel
import com.melnotix.core.utils.DateUtils
import com.melnotix.model.lightchat.MessageItem
import components.ChatMessageDateItemView
import components.ChatMessageTimeItemView
import java.util.Date

/**
 * The date header of the oldest loaded message. MessageSeparatorMapper writes a day's date onto
 * the message before the next day's first one, so the oldest message never gets one of its own.
 */
@Composable
internal fun showLastMessageDate(item: MessageItem?) {
    val createdAt = item?.ccLocalMessage?.ccMessage?.createdAt ?: return
    if (!item.date.isNullOrBlank()) return
    val date = DateUtils.formatRelativeDate(Date(createdAt), null)
    if (!date.isNullOrBlank()) {
        ChatMessageDateItemView(date)
    }
}

/**
 * The time under the newest message; for an own message also its state: the sending status while
 * it has one, else Read once the other user has read up to it, else Sent.
 */
@Composable
internal fun MessageStatusLine(item: MessageItem?, isMine: Boolean, viewModel: ChatViewModel) {
    val message = item?.ccLocalMessage ?: return
    val time = DateUtils.formatDate(Date(message.ccMessage.createdAt), "hh:mm a").lowercase()
    val text = if (isMine) {
        val status = when {
            !message.sendingStatus.isNullOrBlank() -> message.sendingStatus
            isReadByOther(viewModel, message.ccMessage.createdAt) -> "Read"
            else -> "Sent"
        }
        "$time · $status"
    } else {
        time
    }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (isMine) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        ChatMessageTimeItemView(text = text, isOwnMessage = isMine)
    }
}

/** Whether a user other than the current one has read the channel up to [createdAt]. */
private fun isReadByOther(viewModel: ChatViewModel, createdAt: Long): Boolean =
    viewModel.channelInfo.users.any { it.userId != viewModel.currentUserId && it.lastReadAt >= createdAt }
