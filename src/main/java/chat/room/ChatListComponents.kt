package chat.room

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.chat2.ChatViewModel
import com.calravia.chat.models.CCChannel

/** The labels of the chat list's filter menu; SelectChatFilterAction maps them to a role. */
internal val chatFilters = listOf("All Chats", "Selling", "Buying")

/**
 * The chat list's top bar: back, the filter menu (the current filter and a drop-down icon, see
 * [ChatMenuTitleItem]) and Select/Cancel. With no view model the menu only draws its icon.
 */
@Composable
fun ChatMenu(
    viewModel: ChatViewModel?,
    channels: LazyPagingItems<CCChannel>?,
    isSelecting: MutableState<Boolean>,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onSelect: () -> Unit
) {
    val menuExpanded = remember { mutableStateOf(false) }
    val icon = rememberVectorPainter(Icons.Filled.ArrowDropDown)
    TopAppBar(
        title = {
            Box {
                TextButton(
                    onClick = { menuExpanded.value = true },
                    content = { ChatMenuTitleItem(viewModel, icon)(this) }
                )
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = DismissMenuAction(menuExpanded)
                ) {
                    ChatFilterMenuContent(chatFilters, viewModel, channels, menuExpanded)(this)
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack, content = ChatListSingletons.backIconLambda)
        },
        actions = {
            CancelSelectButtons(isSelecting, onCancel, 0, onSelect)(this)
        }
    )
}

/**
 * One row of the chat list: the channel's name (marked while one of [subscribedTags] is its id,
 * i.e. the other user is online), its last message and unread count. While
 * [displayChatBottomBar] is on (selecting chats to delete) a checkbox reports to [selectedIndex].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChannelItem(
    context: Context,
    channel: CCChannel,
    subscribedTags: List<String>,
    displayChatBottomBar: Boolean,
    selectedIndex: (Boolean) -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isSelected: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (displayChatBottomBar) {
            Checkbox(checked = isSelected, onCheckedChange = selectedIndex)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = if (subscribedTags.contains(channel.id)) "${channel.name} •" else channel.name,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(text = channel.lastMessage, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (channel.unreadCount > 0L) {
            Text(text = channel.unreadCount.toString(), fontWeight = FontWeight.Bold)
        }
    }
}
