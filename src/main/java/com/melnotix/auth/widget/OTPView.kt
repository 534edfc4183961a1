package com.melnotix.auth.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field of the verification dialog where the user types the one-time password sent to them;
 * it takes digits only.
 */
class OTPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}
