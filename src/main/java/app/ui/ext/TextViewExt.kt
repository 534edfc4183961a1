/*
 * Sets the text, and shows the view only when that text is non-blank.
 */
package app.ui.ext

import android.widget.TextView
import androidx.core.view.isVisible

fun TextView.setTextOrHide(sequence: CharSequence?) {
    this.isVisible = !sequence.isNullOrBlank()
    this.text = sequence
}
