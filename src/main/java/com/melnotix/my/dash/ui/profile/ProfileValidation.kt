/*
 * Checks the text of an AppCompatEditText with one of four rules (email shape, not blank, minimum
 * length, phone length) and shows the given message on the paired TextInputLayout when the rule
 * fails. Each public function only forwards to a private extension check. That check sets the
 * layout error and, if asked, requests focus on the layout. It then calls the callback once with
 * true for a failure and false for a pass.
 */
package com.melnotix.my.dash.ui.profile

import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout

// Blank text is not checked; only non-blank text that is no email address is an error
private fun AppCompatEditText.checkEmail(
    layout: TextInputLayout,
    error: String,
    isRequestFocus: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    val emailString = text
    if (emailString != null && !emailString.isBlank()) {
        if (
            !(Regex(
                "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}\$"
            ).matches(emailString.trim()))
        ) {
            layout.error = error
            if (isRequestFocus) {
                layout.requestFocus()
            }
            // The callback's true means failure and the passing path below sends false; returning
            // it only ends the check with Unit.
            return validate(true)
        }
    }
    return validate(false)
}

private fun AppCompatEditText.checkNotBlank(
    layout: TextInputLayout,
    error: String,
    isRequestFocus: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    // Null text is not equal to true and passes, so only empty or whitespace-only text such as "
    // " fails.
    if (text?.isBlank() == true) {
        layout.error = error
        if (isRequestFocus) {
            layout.requestFocus()
        }
        return validate(true)
    }
    return validate(false)
}

/**
 * Length counts every character, spaces included: with minLength 6, "abc" fails (3 < 6) and
 * "abcdef" passes.
 */
private fun AppCompatEditText.checkMinLength(
    layout: TextInputLayout,
    error: String,
    minLength: Int,
    isRequestFocus: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    // Missing text is not reported as too short
    if ((text?.length ?: Int.MAX_VALUE) < minLength) {
        layout.error = error
        if (isRequestFocus) {
            layout.requestFocus()
        }
        return validate(true)
    }
    return validate(false)
}

// A phone number needs at least 9 characters
private fun AppCompatEditText.checkPhoneLength(
    layout: TextInputLayout,
    error: String,
    isRequestFocus: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    // Separators count toward the 9, so "12345678" (8) fails and "123 45678" (9) passes.
    if ((text?.length ?: Int.MAX_VALUE) < 9) {
        layout.error = error
        if (isRequestFocus) {
            layout.requestFocus()
        }
        return validate(true)
    }
    return validate(false)
}

/**
 * These public wrappers expose the private checks. androidValidation asks for focus on a failing
 * field; without a callback the result is only shown on the layout.
 */
fun validateEmail(
    input: AppCompatEditText,
    layout: TextInputLayout,
    errorMessage: String,
    androidValidation: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    return input.checkEmail(layout, errorMessage, androidValidation, validate)
}

fun validateNotBlank(
    input: AppCompatEditText,
    layout: TextInputLayout,
    errorMessage: String,
    androidValidation: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    return input.checkNotBlank(layout, errorMessage, androidValidation, validate)
}

fun validateMinLength(
    input: AppCompatEditText,
    layout: TextInputLayout,
    errorMessage: String,
    minLength: Int,
    androidValidation: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    return input.checkMinLength(layout, errorMessage, minLength, androidValidation, validate)
}

fun validatePhoneLength(
    input: AppCompatEditText,
    layout: TextInputLayout,
    errorMessage: String,
    androidValidation: Boolean = false,
    validate: (Boolean) -> Unit = {}
) {
    return input.checkPhoneLength(layout, errorMessage, androidValidation, validate)
}
