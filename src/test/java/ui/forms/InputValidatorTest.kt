/*
 * Tests the EditText extension rules validateEmail and validateNotEmpty: each reports through its
 * callback whether the check failed and puts the given message on the TextInputLayout as its
 * error.
 */
package ui.forms

import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.forms.InputValidator.validateEmail
import ui.forms.InputValidator.validateNotEmpty

@RunWith(RobolectricTestRunner::class)
class InputValidatorTest {

    /**
     * Wraps the application in the app's theme, since TextInputLayout checks its context's theme
     * when it is constructed.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun emailRuleFlagsMalformedAddressOnTheLayout() {
        val layout = TextInputLayout(context)
        val field = AppCompatEditText(context)
        // Stays null until the callback runs, so a rule that never calls back fails the assertion
        // instead of passing.
        var failed: Boolean? = null

        field.setText("buyer@shop")
        // An address with no dotted domain is flagged, and the message lands on the layout, not on
        // the field.
        field.validateEmail(layout, "bad email") { failed = it }
        assertEquals(true, failed)
        assertEquals("bad email", layout.error)

        // Spaces around an otherwise valid address do not make the rule fail.
        field.setText("  buyer@shop.com ")
        field.validateEmail(layout, "bad email") { failed = it }
        assertEquals(false, failed)
    }

    @Test
    fun notEmptyRuleFailsOnWhitespaceOnly() {
        val layout = TextInputLayout(context)
        val field = AppCompatEditText(context)
        var failed: Boolean? = null

        // Text of only spaces counts as empty.
        field.setText("   ")
        field.validateNotEmpty(layout, "required") { failed = it }
        assertEquals(true, failed)
        assertEquals("required", layout.error)
    }
}
