/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package app.chat.dialog

import androidx.compose.runtime.Composable

object BottomSheetDialogSingletons {
    // Empty composable content
    val emptyContent = @Composable {
    }
}
