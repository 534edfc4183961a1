/*
 * Builds the menu's title row: the current filter label, a standard icon gap, then a small tinted
 * icon. The label is collected from viewModel.filterLabel as Compose state, so when
 * SelectChatFilterAction writes a new filter, this title redraws with it.
 */
package chat.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.chat2.ChatViewModel
import app.ui.theme.AppColors
import app.ui.theme.ExtendedTheme

class ChatMenuTitleItem(
    private val viewModel: ChatViewModel?,
    private val icon: Painter
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        TitleContent(scope)
    }

    @Composable
    private fun TitleContent(scope: RowScope) {
with(scope) {
// With a null viewModel the whole chain is null, no state is collected, and only the spacer and
// icon appear.
val filterLabelState = viewModel?.filterLabel?.collectAsState()
val filterLabel = filterLabelState?.value
// A null label skips the text but keeps the spacer, so the icon then sits after an empty gap.
if (filterLabel != null) {
    Text(filterLabel, color = MaterialTheme.colors.secondary, style = ExtendedTheme.typography().body())
}
Spacer(Modifier.size(ButtonDefaults.IconSpacing))
Icon(
    painter = icon,
    contentDescription = "action",
    modifier = Modifier.width(10.dp).height(5.dp),
    tint = AppColors.iconTint()
)
}
    }
}
