/*
 * Shows the outcome of a report in the scaffold's snackbar. It uses the general error string when
 * isSuccess is false and the report success string otherwise, both read through context. run
 * suspends until the snackbar goes away, then logs whether it was dismissed or its action pressed.
 */
package chat.room

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import app.resources.Logger
import com.melnotix.my.R

internal class ReportDialogSnackbarCoroutine (
    private val isSuccess: Boolean,
    private val scaffoldState: ScaffoldState,
    private val context: Context
){
    suspend fun run() {
        val scResult = if (!isSuccess) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = context.getString(R.string.general_error)
            )
        } else {
            scaffoldState.snackbarHostState.showSnackbar(
                message = context.getString(R.string.report_success_toast)
            )
        }
        when (scResult) {
            SnackbarResult.Dismissed -> Logger.log("Snackbar Dismissed")
            SnackbarResult.ActionPerformed -> Logger.log("Snackbar's button clicked")
        }
    }
}
