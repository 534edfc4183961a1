/*
 * Shows recent searches as rows of keyword text, optionally followed by a grey connector and a
 * blue area name, with a description line that is hidden when empty. Tapping the text reports the
 * item to onItemSelected. Tapping the clear icon reports the item and its adapter position to
 * onItemRemoved, leaving any list update to that callback's owner.
 */
package ui.adapters

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import app.databinding3.ItemRecentSearchBinding
import app.ui.util.setSafeClickListener
import base.BaseListAdapter
import base.BaseViewHolder
import com.melnotix.model.listing.search.SearchData
import com.melnotix.my.R

class RecentSearchAdapter(
    searchSuggestionList: MutableList<SearchData>,
    var onItemSelected: (SearchData) -> Unit,
    var onItemRemoved: (SearchData, Int) -> Unit
) : BaseListAdapter<SearchData, RecentSearchAdapter.RecentSearchViewHolder>(searchSuggestionList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder =
        RecentSearchViewHolder(inflateBinding(R.layout.item_recent_search, parent) as ItemRecentSearchBinding)

    inner class RecentSearchViewHolder(view: ItemRecentSearchBinding) :
        BaseViewHolder<SearchData, ItemRecentSearchBinding>(view) {

        override fun bind(data: SearchData) {
            // Listeners are set again on every bind so a recycled holder reports the item it now
            // shows.
            viewDataBinding.subjectText.setOnClickListener {
                onItemSelected(data)
            }
            viewDataBinding.ivClearRecent.setSafeClickListener {
                // The position is read when the icon is tapped, not when bound, so it reflects
                // where the row sits at that moment.
                onItemRemoved(data, absoluteAdapterPosition)
            }

            val keyword = data.suggestKeyword
            // Cleared first so a recycled row never keeps an earlier keyword when this item has
            // none.
            viewDataBinding.subjectText.text = ""
            if (!keyword.isNullOrEmpty()) {
                val recentSearch = SpannableString(keyword)
                recentSearch.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    recentSearch.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                viewDataBinding.subjectText.text = recentSearch

                // The area part is shown only after a non-empty keyword, since this block sits
                // inside the keyword check.
                val suggestFrom = data.suggestFrom
                if (!suggestFrom.isNullOrEmpty() && suggestFrom.isNotEmpty()) {
                    val prefix = " " + itemView.context.getString(R.string.suggestion_in)
                    val prefixString = SpannableString(prefix)
                    prefixString.setSpan(
                        ForegroundColorSpan(itemView.context.getColor(R.color.grey_949494)),
                        0,
                        prefixString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    viewDataBinding.subjectText.append(prefixString)

                    // Any occurrence of the suggestion_in text inside suggestFrom is stripped, so
                    // that wording appears once, in the grey prefix, and only the rest is shown in
                    // blue.
                    val areaSuggestKeyword = suggestFrom.replace(itemView.context.getString(R.string.suggestion_in), "")
                    val areaSuggestKeywordString = SpannableString(areaSuggestKeyword)
                    areaSuggestKeywordString.setSpan(
                        ForegroundColorSpan(itemView.context.getColor(R.color.blue_1976d2)),
                        0,
                        areaSuggestKeywordString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    viewDataBinding.subjectText.append(areaSuggestKeywordString)
                }
            }

            val description = data.description

            if (description.isNullOrEmpty()) {
                // Cleared as well as hidden so stale text from a recycled row is not kept.
                viewDataBinding.descriptionText.visibility = View.GONE
                viewDataBinding.descriptionText.text = ""
            } else {
                viewDataBinding.descriptionText.visibility = View.VISIBLE
                viewDataBinding.descriptionText.text = data.description
            }
        }
    }
}
