/*
 * Shows one row of featured ads as a nested horizontal list. One ListAdAdapter is created per
 * holder and reused across binds, and the spacing decoration is added once in init. bind styles
 * the row container by its position, passes the position to the adapter and then submits the ads.
 */
package adlist

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FeaturedAdsBinding
import com.melnotix.model.ad_item.ListAd
import com.melnotix.my.R
import decoration.GridItemSpacing
import ui.adapters.ListAdAdapter
import listener.ListAdClickListener

class FeaturedAdRowViewHolder constructor(
    itemListener: ListAdClickListener,
    private val binding: FeaturedAdsBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private val adapter: ListAdAdapter =
        ListAdAdapter(itemListener)

    /**
     * Added here rather than in bind because every addItemDecoration call adds another decoration,
     * and the spacing would grow on each rebind.
     */
    init {
        binding.recyclerView.addItemDecoration(
            GridItemSpacing(
                binding.root.context.resources.getDimension(
                    R.dimen.dp_8
                ).toInt()
            )
        )
    }

    fun bind(rowPosition: String, listOfFeaturedAd: List<ListAd>) {
        // Exact match on "0": that row gets 8dp padding and a white background, and any other
        // value gets zero padding and a transparent background.
        if (rowPosition.contentEquals("0")) {
            val dimension =
                binding.root.context.resources.getDimension(R.dimen.dp_8).toInt()
            binding.featureAdLayout.setPadding(dimension, dimension, dimension, dimension)
            binding.featureAdLayout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white_ffffff
                )
            )
        } else {
            val dimension =
                binding.root.context.resources.getDimension(R.dimen.dp_0).toInt()
            binding.featureAdLayout.setPadding(dimension, dimension, dimension, dimension)
            binding.featureAdLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        (binding.recyclerView.layoutManager as LinearLayoutManager).initialPrefetchItemCount =
            listOfFeaturedAd.size
        adapter.updateFeaturedAds(rowPosition, listOfFeaturedAd)
        binding.recyclerView.adapter = adapter
        // With no animator, resubmitting the list on a rebind updates items without change
        // animations.
        binding.recyclerView.itemAnimator = null
        adapter.submitList(listOfFeaturedAd)
    }
}
