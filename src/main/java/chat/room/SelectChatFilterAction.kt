/*
 * Applies a chat filter chosen from the menu. It stores the label, closes the menu, maps the label
 * to a chat role and logs it, then resets and reloads the channel list. When viewModel is null,
 * every view model step is skipped, but the menu still closes and the paging items still refresh.
 */
package chat.room

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.chat2.ChatViewModel
import chat.sdk.ChatSdkBuilder
import com.calravia.chat.models.CCChannel

class SelectChatFilterAction(
    private val viewModel: ChatViewModel?,
    private val filter: String,
    private val pagingItems: LazyPagingItems<CCChannel>?,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel?.filterLabel?.value = filter
        setMenuExpanded(menuExpanded, false)
        when {
            // Matching ignores case, so "selling" and "SELLING" both map to "seller"; any other
            // label clears the role to an empty string.
            filter.equals("Selling", ignoreCase = true) -> {
                viewModel?.chatRole?.value = "seller"
                AnalyticsTracker().trackChatInteraction(
                    ChatSdkBuilder.getAppContext(),
                    EventLabel.SELLING,
                    PageName2.CHAT_LIST.value
                )
            }
            filter.equals("Buying", ignoreCase = true) -> {
                viewModel?.chatRole?.value = "buyer"
                AnalyticsTracker().trackChatInteraction(
                    ChatSdkBuilder.getAppContext(),
                    EventLabel.BUYING,
                    PageName2.CHAT_LIST.value
                )
            }
            else -> {
                viewModel?.chatRole?.value = ""
                AnalyticsTracker().trackChatInteraction(
                    ChatSdkBuilder.getAppContext(),
                    EventLabel.ALL_CHATS,
                    PageName2.CHAT_LIST.value
                )
            }
        }
        // These steps run after chatRole is set, so the reset, the paging refresh and the rebuilt
        // channel flow all see the new role.
        viewModel?.resetCounts()
        viewModel?.isSelecting?.value = false
        pagingItems?.refresh()
        viewModel?.buildChannelFlow()
    }
}
