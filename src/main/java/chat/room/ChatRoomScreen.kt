/*
 * Shows one chat: a title with the other user, a scrolling message list with the newest message at
 * the bottom, and an input bar with photo and send buttons. When the channel id or list id
 * changes, an effect opens the channel or creates it, then starts watching bans, new messages,
 * typing and read receipts through the view model. Screen-local state (input text, link notice,
 * menu sheet, chosen menu option) is held in remember slots and read further down to decide which
 * dialog to show. Sending goes through MessageSender, which can hold back a message and raise a
 * link notice. That notice is then confirmed or cancelled in the dialogs at the end.
 */
package chat.room

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.dialog.AlertDialogView
import app.chat.dialog.RadioAlertDialogView
import app.insertad.model.ChatMenuOption
import app.resources5.StringRes
import com.melnotix.my.R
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
    // Null when the context is not an Activity; the back button and the photo picker receive the
    // nullable value.
    val activity = context as? Activity
    // -1 while no link notice shows (see ChatLinkType); textState holds the link or the held text.
    val linkType = remember { mutableStateOf(-1) }
    val linkText = remember { mutableStateOf("") }
    val input = remember { mutableStateOf("") }
    // Read once and kept across recompositions; the application context has to implement
    // AppRouter, or the cast throws.
    val config = remember { (context.applicationContext as AppRouter).lightChatConfigProvider().get() }
    // The menu sheet stores the tapped ChatMenuOption here; -1 while no dialog shows.
    val isSheetOpen = remember { mutableStateOf(false) }
    // The menu option the user picked from the sheet, compared below against ChatMenuOption
    // values; isSheetOpen only controls whether the sheet itself shows.
    val selectedIndex = remember { mutableStateOf(-1) }
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // The picker is started with an IntentSender, and its result goes to ImagePickerResultHandler
    // along with the message list.
    val photoPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), ImagePickerResultHandler(navController, messages)
    )

    // Runs again whenever either key changes, so opening a different chat in the same screen
    // re-fetches everything.
    LaunchedEffect(channelId, listId) {
        when {
            // A non-empty channel id takes precedence; listId only leads to creating a channel
            // when no channel id was given. If both are empty, neither call is made.
            channelId.isNotEmpty() -> viewModel.getChannelByChannelId(channelId, true)
            !listId.isNullOrEmpty() -> viewModel.createChannel(listId, true)
        }
        // The ad id is fetched whenever listId is non-empty, even when the channel was opened by
        // its id.
        listId?.takeIf { it.isNotEmpty() }?.let { viewModel.fetchAdId(it) }
        viewModel.fetchBanInfo()
        viewModel.observeNewMessages()
        viewModel.observeTypingStatus()
        viewModel.observeReadReceipts()
    }
    // The effect exists only while isTyping is true. Keying it on typingStatus cancels the
    // previous delay and starts a new one for each new status.
    if (viewModel.isTyping.value) {
        LaunchedEffect(viewModel.typingStatus.value) { ResetFlagDelay(viewModel).run() }
    }

    // Built anew on each recomposition. The openers are remembered so rows keep the same
    // instances, and a config without awareness falls back to a default ChatAwareness.
    val itemContent = ChatMessageItemContent(
        messages,
        viewModel,
        config.awareness ?: ChatAwareness(),
        remember(viewModel, navController) { PreviewOpener(viewModel, navController) },
        remember(context, viewModel) { ProfileOpener(context, viewModel) }
    )

    Scaffold(
        scaffoldState = scaffoldState,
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
                },
                actions = { TopBarContent(isSheetOpen).content(this) }
            )
        },
        bottomBar = {
            Column {
                // The error line takes space only when there is error text.
                if (viewModel.errorMessage.text.isNotEmpty()) {
                    Text(viewModel.errorMessage, modifier = Modifier.padding(8.dp))
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = ImagePickerAction(viewModel, activity, config, photoPicker)) {
                        Icon(imageVector = Icons.Filled.Image, contentDescription = "photo")
                    }
                    TextField(
                        value = input.value,
                        onValueChange = { input.value = it },
                        placeholder = { Text(stringResource(R.string.chat_input_hint)) },
                        modifier = Modifier.weight(1f)
                    )
                    // A blank input such as "   " is ignored and left in the field.
                    IconButton(
                        onClick = {
                            if (input.value.isNotBlank()) {
                                // MessageSender may send right away, or set linkType and linkText
                                // so one of the link dialogs below appears instead.
                                MessageSender(config, viewModel, messages, linkType, linkText)(input.value)
                                // The field is cleared after the send call in both cases.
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
            // Index 0 is the newest message because the layout is reversed; placeholders arrive as
            // null and renderItem handles them.
            items(count = messages.itemCount) { index ->
                with(itemContent) { renderItem(index, messages[index]) }
            }
            // Shown only while no message is loaded, for example in a newly created chat.
            if (messages.itemCount == 0) item(content = ChatRoomComposables.itemLambda)
        }
    }

    if (isSheetOpen.value) {
        // usePlatformDefaultWidth = false lets the sheet span the full screen width instead of the
        // platform dialog width.
        Dialog(onDismissRequest = DismissSheetAction(isSheetOpen), properties = DialogProperties(usePlatformDefaultWidth = false)) {
            MenuSheetContent(viewModel, context, isSheetOpen, selectedIndex).drawMenuSurface()
        }
    }
    // Empty when the channel has no user other than the current one, in which case report and
    // block act on an empty id.
    val otherUserId = viewModel.channelInfo.users.find { it.userId != viewModel.currentUserId }?.userId.orEmpty()
    when (selectedIndex.value) {
        // The report is sent only when a reason was chosen. IndexSetter passes selectedIndex to
        // the callback, so the dialog can be closed from there.
        ChatMenuOption.ReportChat.value -> RadioAlertDialogView(
            title = stringResource(StringRes.report_user_title),
            itemList = listOf(stringResource(StringRes.item_report_fraud), stringResource(StringRes.item_report_spam)),
            confirmText = stringResource(R.string.btn_chat_dialog_submit),
            dismissText = stringResource(R.string.btn_chat_dialog_cancel),
            onConfirmClick = { reason ->
                if (reason.isNotEmpty()) {
                    viewModel.reportUser(
                        viewModel.channelInfo.channel.listId, otherUserId, reason,
                        PermissionCallback(IndexSetter(selectedIndex), scope, scaffoldState, context)
                    )
                }
            },
            onDismissClick = { selectedIndex.value = -1 }
        )
        ChatMenuOption.BlockUser.value -> {
            // A null blocks list counts as not blocked, so the dialog then offers Block.
            val blocked = viewModel.banUser.blocks?.contains(otherUserId) == true
            val message = stringResource(if (blocked) R.string.unblock_success_toast else R.string.block_success_toast)
            // The title, text, button and toast all switch on the same blocked flag, so one dialog
            // serves both block and unblock.
            AlertDialogView(
                title = stringResource(if (blocked) StringRes.unblock_user_title else StringRes.block_user_title),
                description = stringResource(if (blocked) StringRes.unblock_user_description else StringRes.block_user_description),
                confirmText = stringResource(if (blocked) R.string.btn_unblock else R.string.btn_block),
                dismissText = stringResource(R.string.btn_chat_dialog_cancel),
                confirmColor = MaterialTheme.colors.error,
                dismissColor = MaterialTheme.colors.primary,
                onConfirmClick = {
                    viewModel.updateBlockedUsers(
                        if (blocked) arrayListOf() else arrayListOf(otherUserId),
                        if (blocked) arrayListOf(otherUserId) else arrayListOf(),
                        BlockDialogSnackbarAction(IndexSetter(selectedIndex), scope, scaffoldState, message)
                    )
                },
                onDismissClick = { selectedIndex.value = -1 }
            )
        }
    }

    // Only one link notice shows at a time; every button and a dismiss set linkType back to -1.
    when (linkType.value) {
        // Confirming opens linkText with ACTION_VIEW, so whichever app handles that URI opens it.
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
        // Confirming sends linkText as is, with no images, to the current channel; it counts as
        // the first message when no messages are loaded.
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
