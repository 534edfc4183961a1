/*
 * Draws the Try again label shown inside the error row's retry button.
 */
package app.linkify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object TryAgainButtonContent {
    @Composable
    fun renderTryAgain(scope: RowScope) {
        Text(text = "Try again")
    }
}
