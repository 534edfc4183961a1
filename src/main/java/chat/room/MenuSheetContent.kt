/*
 * Builds the chat room's action sheet with report, block or unblock, and delete entries, shown
 * inside a surface with rounded top corners. The block entry's label depends on whether the other
 * participant's id is in the view model's block list. Tapping an entry logs an analytics event
 * chosen from the tapped index, stores that index in the shared selected-index state and closes
 * the sheet. The close button logs a cancel event and closes the sheet too. Callers observe the
 * two states to act on the choice.
 */
package chat.room

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.chat2.ChatViewModel
import app.insertad.model.ChatMenuOption
import app.listing.model.BottomListData
import app.resources5.StringRes
import session.UserSession
import app.ui.theme.ExtendedColorDefaults
import chat.sdk.ChatSdkBuilder
import app.chat.dialog.BottomSheetListView

class MenuSheetContent(
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val isMenuOpen: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>
) {
    /**
     * Wraps the sheet so that only the top corners are rounded.
     */
    @Composable
    fun drawMenuSurface() {
        Surface(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
            drawMenuSheet()
        }
    }

    @Composable
    fun drawMenuSheet() {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The other participant of the chat, not the signed-in user
            val userId = viewModel.channelInfo.users.find { it.userId != UserSession(context).getUserId() }?.userId ?: ""
            val sheetList = arrayListOf<BottomListData>()
            // Unblock is offered only when the block list exists and contains the other user's id;
            // a null list or an absent id yields Block.
            val unBlockText = if (viewModel.banUser.blocks != null &&
                viewModel.banUser.blocks?.contains(userId) == true
            ) {
                stringResource(StringRes.more_menu_unblock_selection)
            } else {
                stringResource(StringRes.more_menu_block_selection)
            }
            // The clicked index is compared with ChatMenuOption values and used to index
            // sheetList, so this order must match those values.
            val items =
                listOf(
                    BottomListData(stringResource(StringRes.more_menu_report_selection), ExtendedColorDefaults.successGreen),
                    BottomListData(unBlockText, ExtendedColorDefaults.successGreen),
                    BottomListData(stringResource(StringRes.more_menu_delete_selection), MaterialTheme.colors.error),
                )
            sheetList.addAll(items)
            BottomSheetListView(
                modifier = Modifier,
                headertext = "Choose an action",
                closetext = "CLOSE",
                actionList = sheetList,
                onClickClose = {
                    AnalyticsTracker().trackChatInteraction(
                        context = ChatSdkBuilder.getAppContext(),
                        interactionType = EventLabel.CANCEL_OPTIONS,
                        pageType = PageName2.CHAT_ROOM.value,
                    )
                    setBooleanState(isMenuOpen, false)
                },
            ) {
                // Maps the tapped index to an analytics label; an index that matches no option is
                // logged as a cancel.
                val interactionValue: EventLabel =
                    when (it) {
                        ChatMenuOption.ReportChat.value -> {
                            EventLabel.REPORT_CHAT
                        }
                        ChatMenuOption.BlockUser.value -> {
                            // Block and unblock share one index, so they are told apart by
                            // comparing the shown label with the block string. For example, if the
                            // user is in the block list the label reads unblock and UNBLOCK_USER
                            // is logged.
                            if (sheetList[it].getText() == context.getString(StringRes.more_menu_block_selection)) {
                                EventLabel.BLOCK_USER
                            } else {
                                EventLabel.UNBLOCK_USER
                            }
                        }
                        ChatMenuOption.DeleteChat.value -> {
                            EventLabel.DELETE_CHAT
                        }
                        else -> {
                            EventLabel.CANCEL_OPTIONS
                        }
                    }
                AnalyticsTracker().trackChatInteraction(
                    context = ChatSdkBuilder.getAppContext(),
                    interactionType = interactionValue,
                    pageType = PageName2.CHAT_ROOM.value,
                )
                // Publishing the index is how the choice reaches the caller; this callback itself
                // performs no report, block or delete.
                setIntState(selectedIndex, it)
                setBooleanState(isMenuOpen, false)
            }
        }
    }
}
