package chat.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import app.chat2.ChatViewModel
import chatlink.ChatLinkType
import com.melnotix.model.lightchat.ChatAwareness
import com.melnotix.model.lightchat.MessageItem
import router.AppRouter

/**
 * One chat: opens the channel (or creates it for listId when no channel id is given), pages its
 * messages newest first, and sends what is typed through MessageSender.
 */
@Composable
fun ChatRoomScreen(
    navController: NavController,
    channelId: String,
    listId: String?,
    chatViewModel: ChatViewModel,
    messages: LazyPagingItems<MessageItem>
) {
    val viewModel = chatViewModel
    val context = LocalContext.current
    val activity = context as? Activity
    // -1 while no link notice shows (see ChatLinkType); textState holds the link or the held text.
    val linkType = remember { mutableStateOf(-1) }
    val linkText = remember { mutableStateOf("") }
    val input = remember { mutableStateOf("") }
    val config = remember { (context.applicationContext as AppRouter).lightChatConfigProvider().get() }

    LaunchedEffect(channelId, listId) {
        when {
            channelId.isNotEmpty() -> viewModel.getChannelByChannelId(channelId, true)
            !listId.isNullOrEmpty() -> viewModel.createChannel(listId, true)
        }
        listId?.takeIf { it.isNotEmpty() }?.let { viewModel.fetchAdId(it) }
        viewModel.fetchBanInfo()
        viewModel.observeNewMessages()
        viewModel.observeTypingStatus()
        viewModel.observeReadReceipts()
    }
    if (viewModel.isTyping.value) {
        LaunchedEffect(viewModel.typingStatus.value) { ResetFlagDelay(viewModel).run() }
    }

    val itemContent = ChatMessageItemContent(
        messages,
        viewModel,
        config.awareness ?: ChatAwareness(),
        remember(viewModel, navController) { PreviewOpener(viewModel, navController) },
        remember(context, viewModel) { ProfileOpener(context, viewModel) }
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    ChannelHeaderContent(
                        viewModel,
                        viewModel.channelInfo.users.find { it.userId != viewModel.currentUserId }
                    ).content()
                },
                navigationIcon = {
                    BackButtonContent(navController, viewModel, activity).content()
                }
            )
        },
        bottomBar = {
            Column {
                if (viewModel.errorMessage.text.isNotEmpty()) {
                    Text(viewModel.errorMessage, modifier = Modifier.padding(8.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextField(
                        value = input.value,
                        onValueChange = { input.value = it },
                        modifier = Modifier.weight(1f)
                    )
                    IconButton(
                        onClick = {
                            if (input.value.isNotBlank()) {
                                MessageSender(config, viewModel, messages, linkType, linkText)(input.value)
                                input.value = ""
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = "send")
                    }
                }
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            reverseLayout = true
        ) {
            // reverseLayout puts the first item at the bottom, under the newest message.
            item(content = ChatRoomComposables.bottomLambda)
            items(count = messages.itemCount) { index ->
                with(itemContent) { renderItem(index, messages[index]) }
            }
            if (messages.itemCount == 0) item(content = ChatRoomComposables.itemLambda)
        }
    }

    when (linkType.value) {
        ChatLinkType.HyperLinkChat.value -> AlertDialog(
            onDismissRequest = { linkType.value = -1 },
            text = { Text("Open ${linkText.value}?") },
            confirmButton = {
                TextButton(onClick = {
                    linkType.value = -1
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkText.value)))
                }) { Text("Open") }
            },
            dismissButton = { TextButton(onClick = { linkType.value = -1 }) { Text("Cancel") } }
        )
        ChatLinkType.EmailLinkChat.value -> AlertDialog(
            onDismissRequest = { linkType.value = -1 },
            text = { Text("Your message contains a link. Send it anyway?") },
            confirmButton = {
                TextButton(onClick = {
                    linkType.value = -1
                    viewModel.sendMessage(
                        viewModel.currentChannelId.value,
                        linkText.value,
                        arrayListOf(),
                        isFirstMessage = messages.itemCount == 0
                    )
                }) { Text("Send") }
            },
            dismissButton = { TextButton(onClick = { linkType.value = -1 }) { Text("Cancel") } }
        )
    }
}
