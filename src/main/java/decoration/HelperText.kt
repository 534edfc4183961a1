package decoration

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.my.R

/**
 * Shows a message under an input in its own text view: as a helper in the normal colour, or as an
 * error in the error colour with the input's box marked.
 */
object HelperText {

    fun showError(layout: TextInputLayout, textView: TextView, message: String) {
        layout.boxStrokeColor = ContextCompat.getColor(layout.context, R.color.helper_text_error)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.helper_text_error))
        textView.text = message
    }

    fun showHelper(layout: TextInputLayout, textView: TextView, message: String) {
        layout.boxStrokeColor = ContextCompat.getColor(layout.context, R.color.helper_text_normal)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.helper_text_normal))
        textView.text = message
    }
}
