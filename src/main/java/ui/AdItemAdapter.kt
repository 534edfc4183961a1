/*
 * Feeds paged sold-ad records into a RecyclerView. onCreateViewHolder inflates a SoldAdItemBinding
 * row and wraps it in an AdItemViewHolder, onBindViewHolder passes the record at each position to
 * that holder, and DIFF_CALLBACK lets paging updates rebind only the rows that changed.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding2.SoldAdItemBinding
import androidx.paging.PagingDataAdapter
import app.ads.myads.FindSoldAdsByQuery.FindSoldAdsBy
import app.dashboard.adapters.AdItemViewHolder

class AdItemAdapter : PagingDataAdapter<FindSoldAdsBy, AdItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FindSoldAdsBy>() {
                // Rows with equal adId count as the same item, so an edited record is rebound in
                // place instead of being treated as a new row.
                override fun areItemsTheSame(
                    oldItem: FindSoldAdsBy,
                    newItem: FindSoldAdsBy
                ) = oldItem.adId == newItem.adId

                override fun areContentsTheSame(
                    oldItem: FindSoldAdsBy,
                    newItem: FindSoldAdsBy
                ) = oldItem == newItem
            }
    }

    override fun onBindViewHolder(holder: AdItemViewHolder, position: Int) {
        val postData = getItem(position)
        // getItem returns null for a placeholder that has not loaded yet, so such a row is left
        // unbound until its data arrives.
        postData?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SoldAdItemBinding.inflate(inflater, parent, false)
        return AdItemViewHolder(binding)
    }
}
