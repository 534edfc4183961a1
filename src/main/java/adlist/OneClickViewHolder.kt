/*
 * Binds one one-click filter chip and reports toggles and full matches to OneClickListener.
 * Highlighting and font follow the item's selectedValue. A separate check counts how many of the
 * item's filter key/value pairs equal entries in SearchQuery.searchParams. When all of them match,
 * onOneClickSelected fires during that bind.
 */
package adlist

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.OneClickItemBinding
import com.melnotix.model.filter.OneClick
import com.melnotix.model.listing.SearchQuery
import app.resources.FontIds
import listener.OneClickListener

class OneClickViewHolder(
    private val onOneClickListener: OneClickListener,
    private val binding: OneClickItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onOneClickItemClick(
        currentState: Boolean,
        position: Int,
        oneClickItem: OneClick,
    ) {
        onOneClickListener.onOneClickToggled(
            state = !currentState,
            position = position,
            oneClick = oneClickItem
        )
    }

    fun bind(position: Int, oneClickItem: OneClick) {
        binding.setItem(oneClickItem)
        var selectedCount = 0
        // Count the filters that already match the current search parameters
        oneClickItem.filter.forEach { oneClickFilter ->
            if (SearchQuery.searchParams.containsKey(oneClickFilter.key) &&
                SearchQuery.searchParams[oneClickFilter.key] == oneClickFilter.value
            ) {
                selectedCount++
            }
        }
        // Example: two filters, both present in searchParams with equal values, give 2 == 2, so
        // selected is true. An empty filter list gives 0 == 0 and also counts as selected.
        val selected = (selectedCount == oneClickItem.filter.size)
        binding.root.isSelected = oneClickItem.selectedValue
        binding.titleText.typeface = ResourcesCompat.getFont(
            itemView.context, if (oneClickItem.selectedValue) {
                FontIds.open_sans_semi_bold
            } else
                FontIds.open_sans_regular
        )
        binding.root.setOnClickListener {
            // The new state sent is the opposite of the displayed selectedValue.
            onOneClickItemClick(oneClickItem.selectedValue, position, oneClickItem)
        }

        if (selected) {
            onOneClickListener.onOneClickSelected(oneClickItem)
        }
        // Applies the pending data-binding update now, so the row shows the new item before it is
        // drawn.
        binding.executePendingBindings()
    }
}
