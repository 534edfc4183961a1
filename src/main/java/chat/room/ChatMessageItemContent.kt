/*
 * Renders one row of a paged chat list inside a lazy list item. renderItem drops blank text
 * messages and image messages without URLs. It then stacks an optional date header, a date for the
 * last position, a new-message divider, and either a right-aligned own bubble or a left-aligned
 * received bubble, chosen by comparing the sender with viewModel.currentUserId. Index 0 also gets
 * a status line from MessageStatusLine. Image taps reach onPreviewRequested through
 * ImagePreviewOpener or PreviewParamForwarder.
 */
package chat.room

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import components.ChatMessageDateItemView
import components.ChatMessageTimeItemView
import components.ChatReceivedMessageItemView
import components.ChatSentMessageItemView
import components.ImageViewLayout
import components.NewIndicator
import com.calravia.chat.models.CCChannel
import com.melnotix.chat.data.PreviewScreenParam
import com.melnotix.model.lightchat.ChatAwareness
import com.melnotix.model.lightchat.MessageItem
import app.ui.theme.ImageBorderColor
import app.chat2.ChatViewModel

/**
 * Holds the paged items, view model and callbacks shared by every row. messages is read both for
 * its item count and for the neighbouring item at index - 1.
 */
internal class ChatMessageItemContent(
    private val messages: LazyPagingItems<MessageItem>,
    private val viewModel: ChatViewModel,
    private val awareness: ChatAwareness,
    private val onPreviewRequested: (PreviewScreenParam) -> Unit,
    private val onAvatarClick: (String) -> Unit
) {
    /**
     * A null item passes the skip check, because each test needs non-null content. It still gets
     * the column and the index-based parts, but no bubble in either branch.
     */
    @Composable
    fun LazyItemScope.renderItem(
        index: Int,
        item: MessageItem?
    ) {
        val currentMessage = item?.ccLocalMessage
        val currentMsgContent = currentMessage?.ccMessage
        // Example: a text message whose body is only spaces returns true, as does an image message
        // with a null or empty imageUrls list. Any other type is kept.
        val shouldSkipCurrentMsg = run {
            if (currentMsgContent != null && currentMsgContent.type == "text" &&
                currentMsgContent.message.isBlank()
            ) return@run true

            if (currentMsgContent != null && currentMsgContent.type == "image" &&
                currentMsgContent.imageUrls.isNullOrEmpty()
            ) return@run true

            return@run false
        }
        if (shouldSkipCurrentMsg) return
        val userId = viewModel.currentUserId

        Column {
            // timestamp
            item?.date?.let { date ->
                if (!date.isBlank()) {
                    // Drawn whenever the item carries a non-blank date, ahead of everything else
                    // in the row.
                    ChatMessageDateItemView(date)
                }
            }

            // True only for the final position; for example, with itemCount 30 this is index 29.
            val isTheLastChatBubbleInTheChannel = index == messages.itemCount - 1
            if (isTheLastChatBubbleInTheChannel) {
                showLastMessageDate(item)
            }

            // new indicator
            if (item?.isNewSeparator == true) {
                NewIndicator()
            }

            // chat bubble
            if (userId == currentMessage?.ccMessage?.senderId) {
                // right bubble
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    if (currentMsgContent?.type == "text") {
                        ChatSentMessageItemView(
                            message = currentMessage?.ccMessage?.message,
                            awareness = awareness
                        )
                    } else if (currentMsgContent?.type == "image") {
                        // After the skip check an image message always has URLs; the null check
                        // here narrows the type for ImageViewLayout.
                        val imageUrls = currentMsgContent?.imageUrls
                        if (imageUrls != null) {
                            Spacer(Modifier.height(5.dp))
                            Column(
                                modifier = Modifier
                                    .background(MaterialTheme.colors.surface)
                                    .border(1.dp, ImageBorderColor, RoundedCornerShape(4.dp))
                                    .padding(6.dp)
                            ) {
                                // Each tap sends the tapped position together with this message's
                                // whole URL list.
                                ImageViewLayout(
                                    urls = imageUrls,
                                    onImageClicked = ImagePreviewOpener(
                                        onPreviewRequested = onPreviewRequested,
                                        imageUrls = imageUrls
                                    )
                                )
                            }
                        }
                    }
                    // The sent time is hidden when blank and at index 0, where the status line
                    // below handles the newest item.
                    item?.rightCreatedTime?.let { rightCreatedTime ->
                        if (!rightCreatedTime.isBlank() && index != 0) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.End
                            ) {
                                ChatMessageTimeItemView(
                                    text = rightCreatedTime,
                                    isOwnMessage = true
                                )
                            }
                        }
                    }
                }
            } else {
                // left bubble
                val nextItem = if (index > 0 && index <= messages.itemCount) {
                    // Neighbour at index - 1 in the paged list; reading it through LazyPagingItems
                    // also counts as an access for paging.
                    messages[index - 1]
                } else null
                // The avatar shows at index 0, when this item has a received time, or when the
                // neighbour starts a new date. For example, index 5 with a blank time and a dated
                // item at 4 still shows it.
                val isFirstMessage = index == 0 ||
                    item?.leftCreatedTime.isNullOrBlank().not() ||
                    nextItem?.date.isNullOrBlank().not()
                if (currentMsgContent != null) {
                    // Requires viewModel.channelInfo.channel to be a CCChannel; the cast throws
                    // otherwise.
                    ChatReceivedMessageItemView(
                        message = currentMsgContent.message,
                        channelAvatar = (viewModel.channelInfo.channel as CCChannel).avatar,
                        isUserAvatarShown = isFirstMessage,
                        type = currentMsgContent.type,
                        urlList = currentMsgContent.imageUrls,
                        onPreviewRequested = remember(onPreviewRequested) {
                            // remember keyed on onPreviewRequested keeps one forwarder across
                            // recompositions until that callback changes.
                            PreviewParamForwarder(onPreviewRequested)
                        },
                        onAvatarClick = onAvatarClick
                    )
                }
                // Same rule as the sent time: hidden when blank and at index 0.
                item?.leftCreatedTime?.let { leftCreatedTime ->
                    if (!leftCreatedTime.isBlank() && index != 0) {
                        ChatMessageTimeItemView(
                            text = AnnotatedString(leftCreatedTime),
                            isOwnMessage = false
                        )
                    }
                }
            }

            // isMine repeats the sender comparison used above to pick the bubble side.
            if (index == 0) {
                showLatestMessageStatus(
                    item = item,
                    isMine = viewModel.currentUserId == item?.ccLocalMessage?.ccMessage?.senderId
                )
            }
        }
    }

    /** The newest message's time and, for an own message, its state (see [MessageStatusLine]). */
    @Composable
    private fun showLatestMessageStatus(item: MessageItem?, isMine: Boolean) {
        MessageStatusLine(item, isMine, viewModel)
    }
}
