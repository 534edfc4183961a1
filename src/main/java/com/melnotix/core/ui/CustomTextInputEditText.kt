/*
 * Text input field that hides the second child of its linked TextInputLayout.
 */
package com.melnotix.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CustomTextInputEditText(context: Context?, attrs: AttributeSet?) :
    TextInputEditText(context!!, attrs) {
    var inputLayout: TextInputLayout? = null
        set(il) {
            field = il
            // Assigning null throws, and layouts without exactly two children are left unchanged.
            if (il!!.childCount == 2) {
                field!!.getChildAt(1).visibility = View.GONE
            }
        }
}
