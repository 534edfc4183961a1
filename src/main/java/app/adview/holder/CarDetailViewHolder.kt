/*
 * Fills an ad header by binding the ad content to the layout, building a two-part price text and
 * showing the subtitle row only for a verified manufactured date. The price is assembled in one
 * SpannableStringBuilder. When markdown is on, a grey, struck-through, smaller, bold old price and
 * a newline come before the red, bold current price. The content row is hidden on every bind and
 * shown again only by the verified-date scan, so a reused holder does not keep an earlier ad's
 * subtitle.
 */
package app.adview.holder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdHeaderBinding
import app.ui.util.ViewUtils
import com.melnotix.model.adview.AdParams
import com.melnotix.my.R

class CarDetailViewHolder(private val binding: AdHeaderBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * Spans are created once per holder and reused on every bind, where they are attached to newly
     * built strings.
     */
    private val priceSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.red_be282d))
    private val oldPriceSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.grey_999999))
    private val oldPriceSizeSpan = AbsoluteSizeSpan(itemView.context.resources.getDimensionPixelSize(R.dimen.dp_13))
    private val strikethroughSpan = StrikethroughSpan()
    private val boldSpan = StyleSpan(Typeface.BOLD)

    fun bindAdParams(adParams: AdParams) {
        binding.setAdContent(adParams.adContent)
        val contentLayout = binding.contentLayout
        ViewUtils.hide(contentLayout)

        val priceBuilder = SpannableStringBuilder()
        // Only the value 1 adds the old price. Any other value leaves just the current price.
        if (adParams.adContent.showMarkdown == 1) {
            val oldPriceSpannableString = SpannableString(adParams.adContent.oldPrice)
            oldPriceSpannableString.setSpan(oldPriceSpan, 0, oldPriceSpannableString.length, 0)
            oldPriceSpannableString.setSpan(
                strikethroughSpan,
                0,
                oldPriceSpannableString.length,
                0
            )
            oldPriceSpannableString.setSpan(
                oldPriceSizeSpan,
                0,
                oldPriceSpannableString.length,
                0
            )
            // A new StyleSpan is used here because boldSpan also goes on the current price. A
            // single span object can cover only one range in the shared builder, so reusing it
            // would leave one of the two prices unbolded.
            oldPriceSpannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                oldPriceSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceBuilder.append(oldPriceSpannableString)
            priceBuilder.append("\n")
        }
        val priceSpannableString = SpannableString(adParams.adContent.price)
        priceSpannableString.setSpan(priceSpan, 0, priceSpannableString.length, 0)
        priceSpannableString.setSpan(
            boldSpan,
            0,
            priceSpannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceBuilder.append(priceSpannableString)
        binding.priceText.setText(priceBuilder, TextView.BufferType.SPANNABLE)

        // Applies pending data-binding updates now, so they are in place before the code below
        // changes the subtitle and the content row.
        binding.executePendingBindings()
        // Without car body data the content row stays hidden.
        val adBodyCar = adParams.adBodyCar ?: return

        adBodyCar.adExpandInfo?.forEach { expandable ->
            expandable.params.forEach { params ->
                if ("manufactured_date".equals(params.id, true)) {
                    // Only the exact string "1" counts as verified.
                    if (params.verified.isNotEmpty() && params.verified == "1") {
                        val contentLayout = binding.contentLayout
                        ViewUtils.show(contentLayout)
                        binding.subtitleText.text = params.value
                    }
                }
            }
        }

    }
}
