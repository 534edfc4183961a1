package com.melnotix.my.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.NumberPicker

/**
 * A NumberPicker whose picks can be held between a lower and an upper index. A pick outside the
 * enabled limits springs back to the nearest allowed index before the value-change listener
 * hears of it; the always-enabled index, when set, can be picked whatever the limits.
 */
open class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    private var lowerLimitEnabled = false
    private var lowerLimit = 0
    private var upperLimitEnabled = false
    private var upperLimit = 0
    private var alwaysEnabledIndexSet = false
    private var alwaysEnabledIndex = 0
    private var valueChangeListener: OnValueChangeListener? = null

    init {
        super.setOnValueChangedListener { _, oldVal, newVal -> onPicked(oldVal, newVal) }
    }

    override fun setOnValueChangedListener(onValueChangedListener: OnValueChangeListener?) {
        valueChangeListener = onValueChangedListener
    }

    /** Text sizes in sp: the first for the wheel, the second (if given) for the picked value. */
    fun setSpecificTextSize(sizes: IntArray) {
        if (sizes.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        val sp = sizes.first().toFloat()
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
    }

    fun setLowerLimit(enabled: Boolean, index: Int) {
        lowerLimitEnabled = enabled
        lowerLimit = index
    }

    fun setUpperLimit(enabled: Boolean, index: Int) {
        upperLimitEnabled = enabled
        upperLimit = index
    }

    fun setAlwaysEnabledIndex(enabled: Boolean, index: Int) {
        alwaysEnabledIndexSet = enabled
        alwaysEnabledIndex = index
    }

    private fun isAllowed(index: Int): Boolean {
        if (alwaysEnabledIndexSet && index == alwaysEnabledIndex) return true
        if (lowerLimitEnabled && index < lowerLimit) return false
        if (upperLimitEnabled && index > upperLimit) return false
        return true
    }

    private fun onPicked(oldVal: Int, newVal: Int) {
        var picked = newVal
        if (!isAllowed(picked)) {
            picked = when {
                lowerLimitEnabled && picked < lowerLimit -> lowerLimit
                else -> upperLimit
            }.coerceIn(minValue, maxValue)
            value = picked
        }
        if (picked != oldVal) {
            valueChangeListener?.onValueChange(this, oldVal, picked)
        }
    }
}
