/*
 * Shows property summary rows as label and value pairs with striped backgrounds, and turns any
 * links in a row into tappable text. bind builds HTML from the row's links and parses it.
 * makeClickable then swaps each parsed URLSpan for a ClickableSpan that calls trackLinkClick and
 * then clickListener with the URL. trackLinkClick scans the adapter's whole row list for the
 * building name, so one row's analytics depend on the other rows.
 */
package ui.adapters

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.databinding3.ItemPropertyDetailBinding
import app.favourite.buildLink
import app.listing.ListingType
import app.listing.PropertyBuildingTracker
import app.resources.Logger
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.model.listing.property.PropertySummaryData
import com.melnotix.my.R

class PropertyDetailAdapter(
    attributes: MutableList<PropertySummaryData>,
    private val clickListener: (String) -> Unit,
) : BaseListAdapter<PropertySummaryData, PropertyDetailAdapter.PropertyDetailViewHolder>(attributes) {

    /**
     * Same list object the constructor received; trackLinkClick searches it for the building name
     * row.
     */
    private val items = attributes

    inner class PropertyDetailViewHolder(binding: ItemPropertyDetailBinding) :
        BaseViewHolder<PropertySummaryData, ItemPropertyDetailBinding>(binding) {
        override fun bind(data: PropertySummaryData) {
            viewDataBinding.apply {
                // Even positions get white_ffffff and odd ones white_f8f8f8, so rows 0, 1, 2 read
                // ffffff, f8f8f8, ffffff. The colour is set on every bind so recycled holders
                // follow their new position.
                container.setBackgroundColor(ContextCompat.getColor(itemView.context, if (absoluteAdapterPosition % 2 == 0) R.color.white_ffffff else R.color.white_f8f8f8))

                data.label?.let { titleText.text = it }
                subtitleText.text = data.value ?: ""

                data.links?.let { links ->
                    val htmlText = StringBuilder()
                    // Empty anchors from buildLink are skipped, and a blank-line separator follows
                    // each kept anchor except at the last index, e.g. links A and B give
                    // "A<br><br>B".
                    for ((index, item) in links.withIndex()) {
                        val anchor = buildLink(item.label, item.appActionUrl)
                        if (anchor.isNotEmpty()) {
                            htmlText.append(anchor)
                            if (index < links.size - 1) {
                                htmlText.append("<br><br>")
                            }
                        }
                    }

                    // Legacy HTML mode turns each anchor into a URLSpan over its link text. The
                    // result is copied into a SpannableStringBuilder so those spans can be swapped
                    // out.
                    val sequence = HtmlCompat.fromHtml(htmlText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val spannableStringBuilder = SpannableStringBuilder(sequence)

                    val urls = spannableStringBuilder.getSpans(0, sequence.length, URLSpan::class.java)

                    for (span in urls) {
                        makeClickable(spannableStringBuilder, span, data.label)
                    }

                    subtitleText.text = spannableStringBuilder
                    // LinkMovementMethod is what routes taps on the TextView to the
                    // ClickableSpans; without it the links are drawn but never fire.
                    subtitleText.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        /**
         * Covers the URLSpan's exact range with a ClickableSpan using the same flags, then drops
         * the URLSpan so a tap runs only this tracking-and-callback handler. start and end are
         * captured now and later used by trackLinkClick to cut out the link text.
         */
        private fun makeClickable(spannableStringBuilder: SpannableStringBuilder, span: URLSpan, label: String?) {
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            val flags = spannableStringBuilder.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    trackLinkClick(spannableStringBuilder, start, end, span, label)
                    clickListener(span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    itemView.context?.let { ContextCompat.getColor(it, R.color.blue_428bca) }?.let {
                        ds.color = it
                        ds.isUnderlineText = true
                    }
                }
            }
            spannableStringBuilder.setSpan(clickable, start, end, flags)
            spannableStringBuilder.removeSpan(span)
        }

        /**
         * Handles the tracking of the link click.
         *
         * @param spannableStringBuilder The spannable string builder.
         * @param start The start index of the clicked link.
         * @param end The end index of the clicked link.
         * @param span The URLSpan representing the clicked link.
         * @param label The label of the property row.
         */
        private fun trackLinkClick(
            spannableStringBuilder: SpannableStringBuilder,
            start: Int, end: Int, span: URLSpan, label: String?
        ) {
            val selectedText = spannableStringBuilder.toString().substring(start, end)
            Logger.log(selectedText)
            // "sell" is tested before "let", so a URL containing both maps to SELL, and one with
            // neither maps to NONE.
            val type = when {
                span.url.contains("sell") -> ListingType.SELL
                span.url.contains("let") -> ListingType.LET
                else -> ListingType.NONE
            }

            var buildingName: PropertySummaryData? = null

            // Only the first row whose label is exactly "Building Name" is used; with none, both
            // tracking calls receive an empty building name.
            for (item in items) {
                if (item.label == "Building Name") {
                    buildingName = item
                    break
                }
            }

            PropertyBuildingTracker().trackBuildingName(
                PageName2.AD_LIST,
                getDetailType(label),
                buildingName?.value ?: "",
                EventLabel.SEARCH_DIRECT_APARTMENT_DETAILS
            )

            PropertyBuildingTracker().trackApartmentDetails(
                CategoryNormalizer.cleanTitle(label ?: ""),
                CategoryNormalizer.cleanTitle(selectedText), type, buildingName?.value ?: ""
            )
        }

        /**
         * Retrieves the detail type from the given label.
         *
         * @param label The label of the property row.
         * @return The corresponding [EventLabel] based on the label.
         */
        private fun getDetailType(label: String?) = when {
            // Checked in order, so a label containing both phrases maps to
            // AVAILABLE_APARTMENT_DETAILS, and a null label yields NONE.
            label?.contains("Available Units") == true -> EventLabel.AVAILABLE_APARTMENT_DETAILS
            label?.contains("High Floor Units") == true -> EventLabel.HIGH_FLOOR_APARTMENT_DETAILS
            else -> EventLabel.NONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyDetailViewHolder =
        PropertyDetailViewHolder(inflateBinding(R.layout.item_property_detail, parent) as ItemPropertyDetailBinding)
}
