/*
 * Fills the chat room app bar with values read at composition: the channel's avatar and name come
 * from the view model, and two badge flags come from the user's metadata.
 */
package chat.room

import androidx.compose.runtime.Composable
import com.calravia.chat.models.CCChannel
import com.calravia.chat.models.CCUser
import components.ChatRoomAppBar
import app.chat2.ChatViewModel

/**
 * Renders the chat room top bar content with channel avatar, name,
 * store-verified badge, and business label.
 */
internal class ChannelHeaderContent(
    private val viewModel: ChatViewModel,
    private val user: CCUser?,
) {

    @Composable
    fun content() {
        // The channel must be a CCChannel; any other type throws ClassCastException here and on
        // the next line.
        val channelAvatar = (viewModel.channelInfo.channel as CCChannel).avatar
        val channelName = (viewModel.channelInfo.channel as CCChannel).name
        // A null user or metadata, or an empty storeVerified value, gives false.
        val isStoreVerified = user?.metaData?.storeVerified.isNullOrEmpty().not()
        // This is a case-sensitive match that is false when the user, the metadata or the
        // accountType is null.
        val isBusiness = user?.metaData?.accountType.equals("proniaga")

        ChatRoomAppBar(
            avatar = channelAvatar,
            channelName = channelName,
            isStoreVerified = isStoreVerified,
            isBusiness = isBusiness,
            viewModel = viewModel
        )
    }
}
