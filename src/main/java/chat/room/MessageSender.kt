package chat.room

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import chatlink.ChatLinkType
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.model.lightchat.MessageItem
import app.linkify.LinkifiedSpannable
import app.chat2.ChatViewModel

/**
 * Send-message callback.
 *
 * 1. Trim text, find links via [LinkifiedSpannable.findWebUrls].
 * 2. If links exist AND config.awareness.sendEmail is true:
 *    set intState = EmailLinkChat, textState = trimmed text (block send).
 * 3. If no links or sendEmail is false:
 *    call viewModel.sendMessage(currentChannelId, trimmedText, arrayListOf(), isFirstMessage),
 *    where isFirstMessage = messages.itemCount == 0.
 * 4. Always set viewModel.isSendingImage.value = true.
 */
internal class MessageSender(
    private val config: LightChatConfig,
    private val viewModel: ChatViewModel,
    private val messages: LazyPagingItems<MessageItem>,
    private val intState: MutableState<Int>,
    private val textState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        sendMessage(text)
    }

    /**
     * Sends a chat message. If the text contains links and [config.awareness.sendEmail] is true,
     * the method blocks the send and instead sets [intState] to [ChatLinkType.EmailLinkChat]
     * and [textState] to the trimmed text.
     * Otherwise, calls [viewModel.sendMessage] with the first-message flag
     * determined by [messages.itemCount].
     * After either branch, sets [viewModel.isSendingImage] to true.
     */
    fun sendMessage(text: String) {
        val trimmedText = text.trim()
        // Links are found in the trimmed text, so surrounding whitespace never affects detection.
        val links = LinkifiedSpannable.findWebUrls(trimmedText)
        var blockSend = false

        if (links.isNotEmpty()) {
            // A missing awareness config counts as false, so linked messages are sent normally.
            val sendEmail = config.awareness?.sendEmail ?: false
            if (sendEmail) {
                setIntState(intState, ChatLinkType.EmailLinkChat.value)
                // The trimmed text, not the raw input, is kept when sending is blocked.
                setStringState(textState, trimmedText)
                blockSend = true
            }
        }

        if (blockSend.not()) {
            // The channel id comes from the view model; the trimmed text is the message.
            // isFirstMessage depends only on loaded paging items, so zero loaded counts as first.
            viewModel.sendMessage(
                channelId = viewModel.currentChannelId.value,
                message = trimmedText,
                imageList = arrayListOf(),
                isFirstMessage = messages.itemCount == 0,
            )
        }

        // Runs on both branches, including when sending was blocked.
        viewModel.isSendingImage.value = true
    }
}
