/*
 * Shows the message in the scaffold's snackbar and logs whether it was dismissed or its action
 * pressed. run suspends until the snackbar leaves, so it must be called from a coroutine.
 */
package chat.room

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import app.resources.Logger

internal class BlockDialogSnackbarCoroutine (
    private val scaffoldState: ScaffoldState,
    private val message: String
){
    suspend fun run() {
        val scResult = scaffoldState.snackbarHostState.showSnackbar(
            message = message
        )
        when (scResult) {
            SnackbarResult.Dismissed -> Logger.log("Snackbar Dismissed")
            SnackbarResult.ActionPerformed -> Logger.log("Snackbar's button clicked")
        }
    }
}
