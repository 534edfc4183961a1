/*
 * Builds two Compose alert dialogs with a title and confirm and dismiss buttons, and reports each
 * click to lambdas from the caller. The first shows a fixed description, parsed as HTML into an
 * Android TextView. The second lists strings with radio buttons and passes the chosen string to
 * its confirm callback. In both, onDismissRequest is empty, so outside taps and the back button
 * leave the dialog open. The caller removes it by no longer composing it from its callbacks.
 */
package app.chat.dialog

import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.melnotix.my.R

/**
 * The caller supplies both button colors. A blank dismissText, such as "" or "   ", hides the
 * dismiss button and leaves only the confirm button.
 */
@Composable
fun AlertDialogView(
    title: String,
    description: String,
    confirmText: String,
    dismissText: String,
    confirmColor: Color,
    dismissColor: Color,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit

) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onConfirmClick() }) {
                Text(text = confirmText, color = confirmColor, style = MaterialTheme.typography.button)
            }
        },
        dismissButton = {
            if (!dismissText.isBlank())
                TextButton(onClick = { onDismissClick() }) {
                    Text(text = dismissText, color = dismissColor, style = MaterialTheme.typography.button)
                }
        },
        title = {
            Text(text = title, color = MaterialTheme.colors.primary)
        },
        text = {
            // The description is rendered as HTML through a classic TextView
            AndroidView(factory = { context ->
                TextView(context).apply {
                    // The factory runs once; the update block refreshes the text when description
                    // changes.
                    text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The color is set only in the factory, so it stays the same for the life of
                    // the view, while the update block replaces only the text.
                    setTextColor(ContextCompat.getColor(context, R.color.black_99000000))
                }
            }, update = { textView ->
                textView.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            })
        }
    )
}

/**
 * Items are matched by string equality, so duplicate labels act as one: with ["A", "A"], tapping
 * either row marks both radio buttons.
 */
@Composable
fun RadioAlertDialogView(
    title: String,
    itemList: List<String>,
    confirmText: String,
    dismissText: String,
    onConfirmClick: (String) -> Unit,
    onDismissClick: () -> Unit
) {
    // The selection starts as "" and survives recomposition, so confirming before any tap passes
    // "" to onConfirmClick. The remember call has no key, so a changed itemList keeps the old
    // selection, which may then match no item.
    var selectedItem by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = { onConfirmClick(selectedItem) }) {
                Text(
                    text = confirmText,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissClick() }) {
                // The dismiss button is always shown here, even for blank dismissText, unlike in
                // AlertDialogView.
                Text(
                    text = dismissText,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.primary
            )
        },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                itemList.forEach { label ->
                    Row {
                        // A tap on the label and a tap on the radio button set the same state, so
                        // either one selects the row. The weight(1f) lets the label fill the free
                        // width and pushes the button to the row's end.
                        Text(
                            label,
                            modifier = Modifier
                                .clickable { selectedItem = label }
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                            style = MaterialTheme.typography.body1,
                        )
                        RadioButton(
                            selected = selectedItem == label,
                            onClick = { selectedItem = label },
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                }
            }
        },
    )
}
