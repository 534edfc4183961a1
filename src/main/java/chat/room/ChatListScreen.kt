/*
 * Shows the user's chats as a paged list and lets the user open a chat or select several chats to
 * delete. The first composition starts watching for new messages and fetches which channels are
 * online. Each time the number of loaded items changes, the ids of the loaded channels are
 * collected and subscribed. Selection lives in the view model as isSelecting and
 * selectedChannelIds, so the title menu, the rows and the Delete bar all read the same state.
 * Deleting calls the view model, then refreshes the paging source so the removed rows drop out.
 */
package chat.room

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.chat2.ChatViewModel
import app.navigator.Route.ChatRoomRoute
import com.calravia.chat.models.CCChannel

/**
 * The list of the user's chats: a filter menu in the title, Select/Cancel to pick chats for
 * deletion, and one row per channel that opens its chat room.
 */
@Composable
fun ChatListScreen(
    navController: NavController,
    viewModel: ChatViewModel,
    channels: LazyPagingItems<CCChannel>
) {
    val context = LocalContext.current
    // Null when the context is not an Activity; FinishActivityAction receives the nullable value
    // as is.
    val activity = context as? Activity
    // collectAsState recomposes the screen whenever the selection flow emits, which updates both
    // the row checkmarks and the Delete count.
    val selectedIds by viewModel.selectedChannelIds.collectAsState()
    val onlineIds by viewModel.onlineChannelIds.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.observeNewMessages()
        viewModel.fetchOnlineChannels()
    }
    // The online status of the loaded channels is watched again whenever more pages arrive.
    LaunchedEffect(channels.itemCount) {
        // A set drops duplicate ids, so a channel seen twice is subscribed only once.
        val ids = HashSet<String>()
        for (index in 0 until channels.itemCount) {
            // peek reads a loaded item without asking the pager to load more, unlike
            // channels[index]; placeholders come back null and are skipped.
            channels.peek(index)?.let { ids.add(it.id) }
        }
        // Nothing is subscribed while no page has loaded.
        if (ids.isNotEmpty()) viewModel.subscribeChannels(ids)
    }

    Scaffold(
        topBar = {
            ChatMenu(
                viewModel,
                channels,
                viewModel.isSelecting,
                FinishActivityAction(activity),
                { viewModel.clearSelection() },
                { viewModel.isSelecting.value = true }
            )
        },
        bottomBar = {
            if (viewModel.isSelecting.value && selectedIds.isNotEmpty()) {
                // Shown only in select mode with at least one chat picked.
                Button(
                    onClick = {
                        viewModel.deleteMultipleChannels()
                        channels.refresh()
                    },
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    // With three chats picked, the label reads "Delete (3)".
                    Text("Delete (${selectedIds.size})")
                }
            }
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding).fillMaxSize()) {
            // itemCount includes not-yet-loaded placeholders; a null item renders nothing for that
            // index.
            items(count = channels.itemCount) { index ->
                val channel = channels[index] ?: return@items
                // remove returns false when the id was absent, and only then is it added, so two
                // taps bring the selection back to where it started.
                val toggle = {
                    // In select mode a tap toggles the channel in the selection.
                    if (!selectedIds.remove(channel.id)) selectedIds.add(channel.id)
                }
                ChannelItem(
                    context = context,
                    channel = channel,
                    subscribedTags = onlineIds,
                    displayChatBottomBar = viewModel.isSelecting.value,
                    selectedIndex = { toggle() },
                    onClick = {
                        if (viewModel.isSelecting.value) {
                            toggle()
                        } else {
                            // The route template's {channelId} and {listId} placeholders are
                            // replaced with this channel's values to form the destination.
                            navController.navigate(
                                ChatRoomRoute.route
                                    .replace("{channelId}", channel.id)
                                    .replace("{listId}", channel.listId)
                            )
                        }
                    },
                    onLongClick = {},
                    isSelected = selectedIds.contains(channel.id)
                )
                // A divider follows every rendered row, including the last.
                Divider()
            }
            // A loading row shows while the whole list refreshes, for example right after a
            // delete.
            if (channels.loadState.refresh is LoadState.Loading) item(content = ChatListSingletons.itemContentLambda)
            // A footer row shows while the next page is being appended at the end.
            if (channels.loadState.append is LoadState.Loading) item(content = ChatListSingletons.itemFooterLambda)
        }
    }
}
