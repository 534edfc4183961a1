package html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A span that draws a bullet/number string in the leading margin
 * of a list item.
 *
 * @param indent   Leading margin width; multiplied by [gapWidth] for the horizontal offset of [string].
 * @param gapWidth Multiplier for the horizontal offset of [string].
 * @param string   The bullet string drawn on the first line of the span.
 */
class IndentedBulletSpan(
    private val indent: Int,
    private val gapWidth: Int,
    private val string: String
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout
    ) {
        // Called once per line of the span. Drawing only when this line starts where the span
        // starts puts the bullet on the item's first line only. `text` must be a `Spanned` or the
        // cast throws.
        if ((text as Spanned).getSpanStart(this) == start) {
            // For example, `indent` 20 and `gapWidth` 2 draw the string at x = 40.
            val startOffset = indent * gapWidth
            c.drawText(string, startOffset.toFloat(), baseline.toFloat(), p)
        }
    }

    /**
     * The same margin is returned for first and later lines, so wrapped lines line up under the
     * first.
     */
    override fun getLeadingMargin(first: Boolean): Int = indent
}
