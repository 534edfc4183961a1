/*
 * Draws the trailing menu button; each click sets isSheetOpen to true through HideSheetAction.
 */
package chat.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Renders the trailing menu IconButton in the chat room top bar.
 */
internal class TopBarContent(
    private val isSheetOpen: MutableState<Boolean>,
) {

    @Composable
    fun content(scope: RowScope) {
        // Keyed on the state object, so one action instance lasts across recompositions until a
        // different MutableState is passed in.
        val hideSheet = remember(isSheetOpen) {
            HideSheetAction(isSheetOpen = isSheetOpen)
        }

        IconButton(
            onClick = hideSheet,
            content = ChatRoomComposables.menuIconLambda,
        )
    }
}
