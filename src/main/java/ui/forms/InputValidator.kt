/*
 * Form-field checks written as extension functions on AppCompatEditText. On failure each one sets
 * the error on the given TextInputLayout, optionally requests focus on it, and calls
 * errorCallback(true). Otherwise it calls errorCallback(false) and leaves any earlier error on the
 * layout untouched. The static-style wrappers forward to the extensions with the same defaults,
 * and the private objects are the do-nothing default callbacks.
 */
package ui.forms

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import app.resources6.StringResources
import com.google.android.material.textfield.TextInputLayout

object InputValidator {

	/**
	 * The text is trimmed, and any digit anywhere fails the check, so "abc1" is an error. Null or
	 * blank text passes.
	 */
	fun AppCompatEditText.validateNoDigits(
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpDigitCheckCallback
	) {
		val trimmed = text?.trim()

		if (!trimmed.isNullOrBlank() && ".*\\d+.*".toRegex().matches(trimmed)) {
			layout?.error = errorMessage
			if (focusOnError) layout?.requestFocus()
			errorCallback(true)
		} else {
			errorCallback(false)
		}
	}

	fun AppCompatEditText.validateEmail(
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpEmailCheckCallback
	) {
		val trimmed = text?.trim()

		if (!trimmed.isNullOrBlank() && !"^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$".toRegex().matches(trimmed)) {
			layout?.error = errorMessage
			if (focusOnError) layout?.requestFocus()
			errorCallback(true)
		} else {
			errorCallback(false)
		}
	}

	/**
	 * The text is not trimmed, but isBlank still treats whitespace-only text like "   " as empty.
	 * Null text passes.
	 */
	fun AppCompatEditText.validateNotEmpty(
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpEmptyCheckCallback
	) {
		val trimmed = text
		if (trimmed != null && trimmed.isBlank()) {
			layout?.error = errorMessage
			if (focusOnError) layout?.requestFocus()
			errorCallback(true)
		} else {
			errorCallback(false)
		}
	}

	/**
	 * The raw, untrimmed length is compared, so with minLength 6 "abc" fails and "abc   " passes.
	 * Unlike the other checks, the layout here must be non-null.
	 */
	fun AppCompatEditText.validateMinLength(
		textInputLayout: TextInputLayout,
		errorMessage: String,
		minLength: Int,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpLengthCheckCallback
	) {
		val text = this.text
		if (text != null && text.length < minLength) {
			textInputLayout.error = errorMessage
			if (focusOnError) textInputLayout.requestFocus()
			errorCallback(true)
		} else {
			errorCallback(false)
		}
	}

	/**
	 * Lengths 0 and 1 fail, so an empty field is an error here, unlike in validateEmail. Spaces
	 * count toward the length, so " a" passes.
	 */
	fun AppCompatEditText.validateAtLeastTwoChars(
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpMinLengthCheckCallback
	) {
		val length = this.text?.length
		if (length != null && length < 2) {
			layout?.error = errorMessage
			if (focusOnError) layout?.requestFocus()
			errorCallback(true)
		} else {
			errorCallback(false)
		}
	}

	/**
	 * The rules are checked in order, and only the first failure is reported before returning.
	 * Empty text fails the leading-zero rule, so the isNotEmpty guard in the length rule never
	 * changes the result.
	 */
	fun AppCompatEditText.validatePhoneNumber(
		layout: TextInputLayout?,
		context: Context,
		focusOnError: Boolean = false,
		maxLength: Int = 15,
		lengthErrorId: Int = StringResources.contact_phone_invalid,
		errorCallback: (Boolean) -> Unit = NoOpPhoneCheckCallback
	) {
		val number = text

		if (number != null) {
			when {
				// For example, "912345678" gets the start_with_zero message.
				!number.startsWith("0") -> {
					layout?.error = context.getString(StringResources.start_with_zero)
					if (focusOnError) layout?.requestFocus()
					errorCallback(true)
					return
				}
				// For example, "0123-456" gets the only_numbers message because of the hyphen.
				!number.matches("^[0-9]+$".toRegex()) -> {
					layout?.error = context.getString(StringResources.only_numbers)
					if (focusOnError) layout?.requestFocus()
					errorCallback(true)
					return
				}
				// Lengths from 9 to maxLength, both included, pass. With the default of 15,
				// "01234567" (8 digits) fails and "012345678" passes.
				number.isNotEmpty() && (number.length < 9 || number.length > maxLength) -> {
					layout?.error = context.getString(lengthErrorId)
					if (focusOnError) layout?.requestFocus()
					errorCallback(true)
					return
				}
			}
		}
		// Reached only when the text is null or when every rule passed.
		errorCallback(false)
	}

	// Static-style entry points for callers that write `InputValidator.x(editText, layout, ...)`.
	@JvmName("validateNotEmptyOf")
	fun validateNotEmpty(
		editText: AppCompatEditText,
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpEmptyCheckCallback
	) = editText.validateNotEmpty(layout, errorMessage, focusOnError, errorCallback)

	@JvmName("validateAtLeastTwoCharsOf")
	fun validateAtLeastTwoChars(
		editText: AppCompatEditText,
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpMinLengthCheckCallback
	) = editText.validateAtLeastTwoChars(layout, errorMessage, focusOnError, errorCallback)

	@JvmName("validateEmailOf")
	fun validateEmail(
		editText: AppCompatEditText,
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpEmailCheckCallback
	) = editText.validateEmail(layout, errorMessage, focusOnError, errorCallback)

	/**
	 * This wrapper is named validatePhone but forwards to validatePhoneNumber with the same
	 * defaults.
	 */
	@JvmName("validatePhoneOf")
	fun validatePhone(
		editText: AppCompatEditText,
		layout: TextInputLayout?,
		context: Context,
		focusOnError: Boolean = false,
		maxLength: Int = 15,
		lengthErrorId: Int = StringResources.contact_phone_invalid,
		errorCallback: (Boolean) -> Unit = NoOpPhoneCheckCallback
	) = editText.validatePhoneNumber(layout, context, focusOnError, maxLength, lengthErrorId, errorCallback)

	@JvmName("validateNoDigitsOf")
	fun validateNoDigits(
		editText: AppCompatEditText,
		layout: TextInputLayout?,
		errorMessage: String,
		focusOnError: Boolean = false,
		errorCallback: (Boolean) -> Unit = NoOpDigitCheckCallback
	) = editText.validateNoDigits(layout, errorMessage, focusOnError, errorCallback)

	// Default empty check callback
	private object NoOpEmptyCheckCallback : (Boolean) -> Unit {
		// It ignores the result, so callers that only want the layout error can leave out the
		// callback.
		override fun invoke(hasError: Boolean) {}
	}

	// Default min length check callback
	private object NoOpMinLengthCheckCallback : (Boolean) -> Unit {
		override fun invoke(hasError: Boolean) {}
	}

	// Default email check callback
	private object NoOpEmailCheckCallback : (Boolean) -> Unit {
		override fun invoke(hasError: Boolean) {}
	}

	// Default digit check callback
	private object NoOpDigitCheckCallback : (Boolean) -> Unit {
		override fun invoke(hasError: Boolean) {}
	}

	// Default phone check callback
	private object NoOpPhoneCheckCallback : (Boolean) -> Unit {
		override fun invoke(hasError: Boolean) {}
	}

	/**
	 * This is the default for validateMinLength, separate from NoOpMinLengthCheckCallback, which
	 * validateAtLeastTwoChars uses.
	 */
	private object NoOpLengthCheckCallback : (Boolean) -> Unit {
		override fun invoke(hasError: Boolean) {}
	}
}
