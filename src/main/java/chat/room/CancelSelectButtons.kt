/*
 * Renders a single toggle label inside a row: "Cancel" in the primary color while selectMode is
 * true, otherwise "Select" in the secondary color. This class only reads selectMode and never
 * writes it, so the label switches only when something else changes that state.
 */
package chat.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.ExtendedTheme

class CancelSelectButtons(
    private val selectMode: MutableState<Boolean>,
    private val onCancel: () -> Unit,
    private val unusedValue: Int,
    private val onSelect: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        buttonRow(scope)
    }

    @Composable
    private fun buttonRow(scope: RowScope) {
with(scope) {
// Reading selectMode.value here subscribes the composition, so a change to the state recomposes
// the row and swaps the label.
if (selectMode.value) {
    Text(
        text = "Cancel",
        modifier = Modifier.align(Alignment.CenterVertically).clickable(onClick = remember(onCancel) { CancelClickAction(onCancel) }),
        color = MaterialTheme.colors.primary,
        style = ExtendedTheme.typography().body()
    )
} else {
    Text(
        text = "Select",
        modifier = Modifier.align(Alignment.CenterVertically).clickable(onClick = remember(onSelect) { SelectClickAction(onSelect) }),
        color = MaterialTheme.colors.secondary,
        style = ExtendedTheme.typography().body()
    )
}
}
    }
}
