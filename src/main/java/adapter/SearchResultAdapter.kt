/*
 * Lists search results, each row showing a title with every occurrence of the current keyword
 * coloured, an optional icon, and a subtitle. Title and subtitle come from each result's
 * attributes via titleKey and subtitleKey; if either key is null, only the click handler is set.
 * setKeyword affects rows bound afterwards and does not refresh rows already shown. Tapping a row
 * passes its SearchData to the SearchListener.
 */
package adapter

import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import base.BaseListAdapter
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.melnotix.model.solranor.search.SearchData
import app.databinding2.SearchItemBinding
import app.ui.util.hide
import app.ui.util.show
import com.melnotix.my.R
import app.listeners.SearchListener
import java.util.Locale
import java.util.regex.Pattern

class SearchResultAdapter(
    list: List<SearchData>?,
    onDropDownGroupItemClickListener: SearchListener,
    private var keyword: String?,
    private val titleKey: String?,
    private val subtitleKey: String?
) : BaseListAdapter<SearchData, SearchResultAdapter.SearchViewHolder>(list) {

    private val listener = onDropDownGroupItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = inflateBinding(R.layout.inflate_search, parent) as SearchItemBinding
        return SearchViewHolder(binding)
    }

    /**
     * Takes effect on the next bind; no change notification is sent here.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    inner class SearchViewHolder(view: SearchItemBinding) :
        BaseViewHolder<SearchData, SearchItemBinding>(view) {

        override fun bind(data: SearchData) {

            if(titleKey != null && subtitleKey != null){
                //search keyword is highlighted
                data.attributes?.getDisplayValueOption(titleKey)?.label?.let {
                    // The title is written only when a keyword is set; matching ignores case by
                    // lowercasing both sides with Locale.ROOT.
                    keyword?.let { key ->
                        if (it.lowercase(Locale.ROOT)
                                .contains(key.lowercase(Locale.ROOT))
                        ) {
                            val spannableString =
                                android.text.Spannable.Factory.getInstance().newSpannable(it)
                            // Pattern.quote makes the keyword match literally, so characters such
                            // as '.' or '*' are not treated as regex. Matching runs on the
                            // lowercased title, while spans go on the original text at the same
                            // offsets; for example, "ab" in "xAbyab" colours 1 to 3 and 4 to 6.
                            val p = Pattern.compile(Pattern.quote(key.lowercase(Locale.ROOT)))
                            val m = p.matcher(it.lowercase(Locale.ROOT))
                            while (m.find()) {
                                spannableString.setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            R.color.blue_00a0e3
                                        )
                                    ),
                                    m.start(),
                                    m.end(),
                                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            viewDataBinding.tvSearchTitle.text = spannableString
                        } else {
                            viewDataBinding.tvSearchTitle.text = it
                        }
                    }

                }

                //icon is display if not null / available
                data.attributes?.icon.let {
                    // The icon and its margin view are shown only for a non-null, non-blank icon;
                    // otherwise both are hidden so a recycled row loses the previous icon.
                    if (it != null && !it.isBlank()) {
                        viewDataBinding.imvIcon.show()
                        viewDataBinding.vMarginIcon.show()
                        // Loads the icon as a bitmap in RGB_565 with no animation.
                        Glide.with(viewDataBinding.imvIcon).asBitmap()
                            .load(it)
                            .dontAnimate()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(false)
                            .into(viewDataBinding.imvIcon)
                    } else {
                        viewDataBinding.imvIcon.hide()
                        viewDataBinding.vMarginIcon.hide()
                    }
                }

                // The subtitle is set only when that label exists.
                data.attributes?.getDisplayValueOption(subtitleKey)?.label?.let {
                    viewDataBinding.tvSearchSubtitle.text = it
                }
            }

            viewDataBinding.rootLayout.setOnClickListener { view ->
                onItemClicked(data, view)
            }
        }

        private fun onItemClicked(data: SearchData, view: View) {
            listener.onSearchChanged(data)
        }
    }
}
