/*
 * Shows search suggestions, where a row whose keyword is "show_popular_header" acts as a section
 * title. Every other row shows the suggestion text with the user's typed part left in regular
 * weight. bind first sets header or item visibility, then builds the styled summary from label or
 * keyword, appends an optional area name in grey and blue, and shows or hides the description.
 * Taps on the summary go to onItemSelected with the whole data object.
 */
package ui.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import app.databinding3.ItemSearchSuggestionBinding
import app.ui.util.hide
import app.ui.util.show
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.model.listing.search.SearchSuggestionData
import com.melnotix.my.R

class SearchSuggestionAdapter(
    private var keyword: String?,
    searchSuggestionList: MutableList<SearchSuggestionData>,
    var onItemSelected: (SearchSuggestionData) -> Unit
) : BaseListAdapter<SearchSuggestionData, SearchSuggestionAdapter.SearchSuggestionViewHolder>(searchSuggestionList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder =
        SearchSuggestionViewHolder(inflateBinding(R.layout.item_search_suggestion, parent) as ItemSearchSuggestionBinding)

    inner class SearchSuggestionViewHolder(view: ItemSearchSuggestionBinding) :
        BaseViewHolder<SearchSuggestionData, ItemSearchSuggestionBinding>(view) {

        override fun bind(data: SearchSuggestionData) {
            data.attributes?.let {
                it.suggestKeyword?.let { suggestKeyword ->
                    if (suggestKeyword.equals("show_popular_header", ignoreCase = true)) {
                        viewDataBinding.title.text = itemView.context.getString(R.string.suggestion_popular)
                        viewDataBinding.title.show()
                        viewDataBinding.textSummary.isClickable = false
                        viewDataBinding.textSummary.visibility = View.GONE
                    } else {
                        viewDataBinding.title.hide()
                        viewDataBinding.textSummary.isClickable = true
                        viewDataBinding.textSummary.visibility = View.VISIBLE
                    }
                }
            }

            // Attached on every row, header included; on a header it cannot fire because the
            // summary is gone and non-clickable.
            viewDataBinding.textSummary.setOnClickListener {
                onItemSelected(data)
            }

            data.attributes?.let {
                // label wins when non-empty; otherwise the raw suggestKeyword is shown, and only
                // that case gets match highlighting.
                val suggestion = if (it.label.isNullOrEmpty()) {
                    it.suggestKeyword
                } else {
                    it.label
                }
                val suggestString = SpannableString(suggestion)
                if (it.label.isNullOrEmpty()) {
                    it.suggestKeyword?.let { suggestKeyword ->
                        data.localSearchKey?.let { localSearchKey ->
                            if (suggestKeyword.contains(localSearchKey, ignoreCase = true)) {
                                val suggestKeywordIndex = suggestKeyword.indexOf(localSearchKey, ignoreCase = true)
                                if (suggestKeywordIndex != -1) {
                                    val suggestKeywordEndIndex = suggestKeywordIndex + localSearchKey.length
                                    // Bold covers the text before and after the match, leaving the
                                    // matched part regular. For keyword "Dubai Marina" with key
                                    // "mar", index is 6 and end is 9, so "Dubai " and "ina" are
                                    // bold and "Mar" is not. A match at the very end gives an
                                    // empty second range.
                                    suggestString.setSpan(StyleSpan(Typeface.BOLD), 0, suggestKeywordIndex, 0)
                                    suggestString.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        suggestKeywordEndIndex,
                                        suggestKeyword.length,
                                        0
                                    )
                                }
                            } else {
                                // With no match the whole suggestion is bold; a null
                                // localSearchKey leaves it unstyled.
                                suggestString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    suggestString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                } else {
                    // Label text is shown in plain black with no bold.
                    suggestString.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        0,
                        suggestString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                viewDataBinding.textSummary.text = suggestString

                val suggestFrom = it.suggestFrom
                // The area part is appended after the summary: a space plus the suggestion_in text
                // in grey, then suggestFrom in blue with that same text removed from it so it is
                // not shown twice.
                if (!suggestFrom.isNullOrEmpty() && suggestFrom.isNotEmpty()) {
                    val prefix = " " + itemView.context.getString(R.string.suggestion_in)
                    val prefixString = SpannableString(prefix)
                    prefixString.setSpan(
                        ForegroundColorSpan(itemView.context.getColor(R.color.grey_949494)),
                        0,
                        prefixString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewDataBinding.textSummary.append(prefixString)

                    val areaSuggestKeyword = suggestFrom.replace(itemView.context.getString(R.string.suggestion_in), "")
                    val areaSuggestKeywordString = SpannableString(areaSuggestKeyword)
                    areaSuggestKeywordString.setSpan(
                        ForegroundColorSpan(itemView.context.getColor(R.color.blue_1976d2)),
                        0,
                        areaSuggestKeywordString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    viewDataBinding.textSummary.append(areaSuggestKeywordString)
                }

                val description = it.description

                // Emptied as well as hidden so a recycled row cannot keep an old description.
                if (description.isNullOrEmpty()) {
                    viewDataBinding.textDetail.visibility = View.GONE
                    viewDataBinding.textDetail.text = ""
                } else {
                    viewDataBinding.textDetail.visibility = View.VISIBLE
                    viewDataBinding.textDetail.text = it.description
                }
            }
        }
    }
}
