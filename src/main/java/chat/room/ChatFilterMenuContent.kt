/*
 * Fills a dropdown menu with one entry per filter name, each labeled by ChatFilterItemLabel and
 * wired to a SelectChatFilterAction for that name.
 */
package chat.room

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.chat2.ChatViewModel
import com.calravia.chat.models.CCChannel

class ChatFilterMenuContent(
    private val items: List<String>,
    private val viewModel: ChatViewModel?,
    private val pagingItems: LazyPagingItems<CCChannel>?,
    private val menuExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        FilterItems(scope)
    }

    @Composable
    private fun FilterItems(scope: ColumnScope) {
with(scope) {
// The list order is the menu order; an empty list gives an empty menu, and duplicate names give
// duplicate entries with identical actions.
for (item in items) {
    DropdownMenuItem(onClick = SelectChatFilterAction(viewModel, item, pagingItems, menuExpanded), content = { ChatFilterItemLabel(item)(this) })
}
}
    }
}
