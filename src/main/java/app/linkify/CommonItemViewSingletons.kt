/*
 * Holds the retry button's content as one shared composable lambda that delegates to
 * TryAgainButtonContent.
 */
package app.linkify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CommonItemViewSingletons {
    val `lambda-1`: @Composable (RowScope.() -> Unit) =
        { TryAgainButtonContent.renderTryAgain(this) }

}
