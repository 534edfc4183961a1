package com.melnotix.my.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.melnotix.my.R

/**
 * A text field with a clear button at its end; the button shows only while there is text and
 * empties the field when tapped. Callers read and write the text through getEditTextView().
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val editText: EditText = EditText(context, attrs)
    private val clearButton: ImageView = ImageView(context)

    init {
        editText.id = View.NO_ID
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        clearButton.setImageResource(R.drawable.ic_clear_text)
        clearButton.visibility = View.GONE
        clearButton.setOnClickListener { editText.setText("") }
        addView(
            clearButton,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
        )
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    fun getEditTextView(): EditText = editText
}
