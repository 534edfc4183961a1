package chat.room

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ScaffoldState

/**
 * Callback that handles the result of a permission request.
 * Resets the requested index and launches a coroutine that
 * handles the result.
 */
internal class PermissionCallback(
    private val onRequest: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val snackbarHostState: ScaffoldState,
    private val context: Context,
) : (Boolean) -> Unit {

    override fun invoke(consent: Boolean) {
        onConsent(consent)
    }

    /**
     * Resets the requested index to -1 and launches the result coroutine.
     */
    fun onConsent(consent: Boolean) {
        // Cleared synchronously before the coroutine starts, so the index is reset even if the
        // scope is already cancelled and the result never runs.
        onRequest(-1)
        scope.launch {
            ReportDialogSnackbarCoroutine(consent, snackbarHostState, context).run()
        }
    }
}
