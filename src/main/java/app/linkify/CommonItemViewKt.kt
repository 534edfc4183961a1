package app.linkify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Centers the spinner within whatever size the caller's modifier gives.
 */
@Composable
fun LoadingView(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
    }
}


/**
 * A composable function that displays a loading animation.
 */
@Composable
fun LoadingItem() {
    // fillMaxWidth then wrapContentWidth centers the spinner across the full width, with padding
    // around it.
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
    )
}

/**
 * A composable function that displays an error message and a retry button.
 *
 * @param message the error message to display
 * @param modifier optional modifiers to apply to the view
 * @param onClickRetry a callback function to be executed when the retry button is clicked
 */
@Composable
fun ErrorItem(message: String, modifier: Modifier = Modifier, onClickRetry: () -> Unit) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the message the leftover width so the button keeps its size; long
        // messages are cut to one line.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = Color.Red,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        // The button label comes from a single shared lambda.
        OutlinedButton(onClick = onClickRetry, content = CommonItemViewSingletons.`lambda-1`)
    }
}
