/*
 * Hosts a Scaffold and shows one snackbar with the given message and action label, then logs
 * whether it was dismissed or its action was tapped.
 */
package app.chat.dialog

import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.resources.Logger

@Composable
fun SnackbarView(message: String, actionLabel: String? = "") {
    // Remembered so the same snackbar host survives recomposition while showSnackbar is suspended.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        modifier = Modifier,
        scaffoldState = scaffoldState
    ) {
        // shows the snackbar once and logs how it was closed
        LaunchedEffect(Unit) {
            // With the Unit key the effect starts once per entry into composition, so a later
            // change to message does not show a new snackbar.
            scaffoldState.snackbarHostState
                .showSnackbar(
                    message = message,
                    actionLabel = actionLabel
                )
                .run {
                    // showSnackbar suspends until the snackbar closes, so this branch runs only
                    // after it is gone.
                    when (this) {
                        SnackbarResult.Dismissed -> {
                            Logger.log("Snackbar Dismissed")
                        }
                        SnackbarResult.ActionPerformed -> {
                            Logger.log("Snackbar's button clicked")
                        }
                    }
                }
        }
    }
}
