/*
 * Draws one filter name as body-styled text in the surface content color; ChatFilterMenuContent
 * uses it as the content of each dropdown entry.
 */
package chat.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.ExtendedTheme

class ChatFilterItemLabel(
    private val label: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        label(scope)
    }

    @Composable
    private fun label(scope: RowScope) {
with(scope) {
Text(label, color = MaterialTheme.colors.onSurface, style = ExtendedTheme.typography().body())
}
    }
}
