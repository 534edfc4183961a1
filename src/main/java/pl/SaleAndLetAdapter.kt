/*
 * Shows sale and let values as grid cells, diffing new lists against the old one by id and then by
 * equality. Each cell shows the item's name and can tint the whole cell from the item's colour
 * string. When the item has a suffix, the title reads the count, in bold, followed by that suffix.
 * A tap passes the name to both tracking callbacks, then opens the deep link from clickAdsAction
 * with the item's region and id filled in. clickAdsAction is one field shared by every holder, and
 * it is read when the tap happens, not when the cell is bound.
 */
package pl

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import base.BaseViewHolder
import com.melnotix.model.landing.PropertyLandingClickAdsAction
import com.melnotix.model.landing.PropertyLandingSaleAndLetValues
import app.ui.util.IntentUtils
import app.ui.util.setSafeClickListener
import app.databinding3.PropLandingItemBinding

/**
 * Grid adapter for property sale and let values
 */
class SaleAndLetAdapter(
    private val tagGTM: ((String) -> Unit),
    private val tagGA: ((String) -> Unit)
) : ListAdapter<PropertyLandingSaleAndLetValues,
    SaleAndLetAdapter.GridItemViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: GridItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        val binding = PropLandingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GridItemViewHolder(binding)
    }

    companion object {
        /**
         * Two items are the same entry when their ids match, and they need no rebind when equals
         * reports them equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PropertyLandingSaleAndLetValues>() {
            override fun areItemsTheSame(
                oldItem: PropertyLandingSaleAndLetValues,
                newItem: PropertyLandingSaleAndLetValues
            ) = (oldItem.id == newItem.id)

            override fun areContentsTheSame(
                oldItem: PropertyLandingSaleAndLetValues,
                newItem: PropertyLandingSaleAndLetValues
            ) = oldItem == newItem
        }
    }

    /**
     * Set from outside after construction; a null value leaves clicks doing tracking only.
     */
    var clickAdsAction: PropertyLandingClickAdsAction? = null

    inner class GridItemViewHolder(
        private val binding: PropLandingItemBinding
    ) : BaseViewHolder<PropertyLandingSaleAndLetValues, PropLandingItemBinding>(binding) {

        /**
         * Only the count characters get the bold span; for example, count "12" and suffix "homes"
         * give "12 homes" with indices 0 to 2 in bold.
         */
        private fun styleCountSuffix(count: String, suffix: String): SpannableString {
            val spannableString = SpannableString("$count $suffix")
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                count.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannableString
        }

        override fun bind(data: PropertyLandingSaleAndLetValues) {
            with(binding) {
                subtitleText.text = data.name

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                data.backgroundColors?.let { hex ->
                    root.setBackgroundColor(Color.parseColor(hex))
                }

                // The title is only written when a suffix exists, and a null count shows as "0",
                // so the result is "0 for sale" for suffix "for sale".
                data.suffix?.let { suffix ->
                    titleText.text = styleCountSuffix("${data.count ?: "0"}", suffix)
                }

                root.setSafeClickListener {
                    // Tracking needs a name, and both callbacks receive the same value.
                    data.name?.let { title ->
                        tagGTM(title)
                        tagGA(title)
                    }

                    // Navigation needs the item id, clickAdsAction and its deeplink; if any is
                    // null the tap opens nothing, but the tracking above has still run.
                    data.id?.let { id ->
                        clickAdsAction?.deeplink
                            ?.replace("{region}", "${data.region}")
                            ?.replace("{id}", "${id.toInt()}")
                            ?.let {
                                IntentUtils.openDeepLink(
                                    itemView.context,
                                    it
                                )
                            }
                    }
                }
            }
        }
    }
}
