/*
 * Draws an ad header built from the given AdContent over a RecyclerView once its first visible
 * position is above 1. Each onDrawOver pass inflates a fresh header, fills it in bindAd, sizes it
 * to the parent in measureAndLayout and paints it at the canvas origin in drawView. Only a
 * LinearLayoutManager supplies the position; any other layout manager counts as 0, so no header is
 * drawn.
 */
package ads.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.adview.AdContent
import com.melnotix.my.R
import app.databinding3.AdHeaderBinding

class AdItemDecoration(private val adContent: AdContent) : RecyclerView.ItemDecoration() {
    /**
     * Stays null until measureAndLayout has run once.
     */
    private var measuredHeight: Int? = null
    private fun drawView(c: Canvas, view: View) {
        c.save()
        val left = 0
        val top = 0
        // Translating by zero keeps the header at the top-left; save and restore keep the
        // translation off later drawing on the same canvas.
        c.translate(left.toFloat(), top.toFloat())
        view.draw(c)
        c.restore()
    }

    private fun measureAndLayout(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is fixed to the parent's and height left unconstrained so the header takes its
        // natural height; e.g. parent width 1080 with 16 px padding each side gives a match-parent
        // header exactly 1048 wide.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        measuredHeight = view.measuredHeight
        // The header has no parent to lay it out, so it gets bounds at (0, 0) here before it can
        // be drawn.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun hideView(c: Canvas, view: View) {
        view.visibility = View.GONE
    }

    private fun bindAd(binding: AdHeaderBinding) {
        val context = binding.root.context
        val priceSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_be282d))
        val oldPriceSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_999999))
        val textSizeSpan = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.dp_13))
        val color = ContextCompat.getColor(context, R.color.white_ffffff)
        val strikethroughSpan = StrikethroughSpan()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val priceBuilder = SpannableStringBuilder()
        // Only the value 1 adds the grey, struck-through old price and a line break before the red
        // current price; any other value leaves a single line.
        if (adContent.showMarkdown == 1) {
            val oldPriceText = SpannableString(adContent.oldPrice)
            oldPriceText.setSpan(oldPriceSpan, 0, oldPriceText.length, 0)
            oldPriceText.setSpan(strikethroughSpan, 0, oldPriceText.length, 0)
            oldPriceText.setSpan(textSizeSpan, 0, oldPriceText.length, 0)
            oldPriceText.setSpan(boldSpan, 0, oldPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceBuilder.append(oldPriceText)
            priceBuilder.append("\n")
        }
        val priceText = SpannableString(adContent.price)
        priceText.setSpan(priceSpan, 0, priceText.length, 0)
        // A new StyleSpan is made rather than reusing boldSpan, since setting the same span object
        // twice on one builder moves it instead of adding a second range.
        priceText.setSpan(StyleSpan(Typeface.BOLD), 0, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceBuilder.append(priceText)
        binding.adHeaderLayout.setBackgroundColor(color)
        binding.adLabel.text = adContent.subject
        binding.priceText.setText(priceBuilder, TextView.BufferType.SPANNABLE)
        binding.dividerView.visibility=View.VISIBLE
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val firstVisiblePosition: Int
        val layoutManager = parent.layoutManager
        firstVisiblePosition = if (layoutManager != null && layoutManager is LinearLayoutManager) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            0
        }
        // No item is visible, for example when the list is empty, so nothing is inflated or drawn.
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }
        // Inflated with attachToParent false on every draw pass, so the header exists only for
        // drawing and never joins the view hierarchy.
        val binding: AdHeaderBinding = AdHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        // The ad header is drawn over the list only once the first items have scrolled away
        if (firstVisiblePosition > 1) {
            hideView(c, binding.root)
            bindAd(binding)
            measureAndLayout(parent, binding.root)
            drawView(c, binding.root)
        } else {
            hideView(c, binding.root)
        }
    }
}
