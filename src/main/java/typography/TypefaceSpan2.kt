/*
 * A text span that switches the font family but keeps the paint's current bold or italic style. It
 * applies to both drawing and measuring so the text's size matches what is drawn.
 */
package typography

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(private val typeface: Typeface?) : MetricAffectingSpan() {

    private fun applyTypeface(paint: TextPaint) {
        // Keep the paint's current style while switching the family
        val oldStyle = paint.typeface?.style ?: 0
        // A null typeface gives the default family with the old style.
        paint.typeface = Typeface.create(typeface, oldStyle)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(
            textPaint
        )
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(
            textPaint
        )
    }
}
