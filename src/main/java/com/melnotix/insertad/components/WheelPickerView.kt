package com.melnotix.insertad.components

import android.content.Context
import android.util.AttributeSet
import com.melnotix.my.widgets.NumberPickerView

/**
 * The single wheel of the option picker sheet (range_option): a NumberPickerView that shows each
 * option's label through its formatter.
 */
class WheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPickerView(context, attrs)
