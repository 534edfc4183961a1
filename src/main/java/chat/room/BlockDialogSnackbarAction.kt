/*
 * Handles the result of a block request: each call first passes -1 to onDismiss. Only for a
 * Success state does it then launch BlockDialogSnackbarCoroutine on the given scope to show the
 * message.
 */
package chat.room

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dorraro.LoadState

internal class BlockDialogSnackbarAction(
    private val onDismiss: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val message: String
): ((LoadState) -> Unit) {

    override fun invoke(loadState: LoadState) {
        onDismiss(-1)
        if (loadState is LoadState.Success<*>) {
            scope.let { scope ->
                scope.launch {
                    BlockDialogSnackbarCoroutine(scaffoldState, message).run()
                }
            }
        }
    }
}
