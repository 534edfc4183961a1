/*
 * Shows a paged list of ads in a RecyclerView with two row layouts: a pro card for a pro user's
 * first ad and a regular row for every other ad. getItemViewType maps each position to a layout
 * resource id. onCreateViewHolder inflates the binding and holder that match that id, and
 * onBindViewHolder works out the same id again to know which holder type to cast to. Both holder
 * kinds get the same click callback, but only the regular row also receives userId.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProProfileAdBinding
import app.databinding3.ProfileAdItemBinding
import app.profile.adapter2.ProfileAdCardViewHolder
import app.profile.adapter2.ProfileAdViewHolder
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.my.R

/**
 * isProUser is fixed when the adapter is built, so whether position 0 uses the pro card cannot
 * change for this adapter's lifetime.
 */
class AdListAdapter(
    private val isProUser: Boolean,
    private val userId: String?,
    private val adViewClick: (ListAd) -> Unit,
) :
    PagingDataAdapter<CommonData<ListAd>, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    // A pro user's first ad is shown with the pro card layout
    override fun getItemViewType(position: Int): Int {
        // Layout resource ids double as view type ids, so onCreateViewHolder compares viewType
        // directly against them; for example, a pro user gets item_pro_profile_ad at position 0
        // and item_profile_ad at position 1, while a non-pro user gets item_profile_ad everywhere.
        return if (isProUser && position == 0) {
            R.layout.item_pro_profile_ad
        } else {
            R.layout.item_profile_ad
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below is only valid because the type is derived from the position with the same
        // rule that chose the holder in onCreateViewHolder.
        if (getItemViewType(position) == R.layout.item_pro_profile_ad) {
            // getItem is nullable in a PagingDataAdapter; on null the holder is left unbound.
            getItem(position)?.let {
                (holder as ProfileAdCardViewHolder).bind(it)
            }
        } else {
            getItem(position)?.let {
                (holder as ProfileAdViewHolder).bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_pro_profile_ad) {
            ProfileAdCardViewHolder(
                ProProfileAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), adViewClick
            )
        } else {
            ProfileAdViewHolder(
                ProfileAdItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), userId, adViewClick
            )
        }
    }

    companion object {
        /**
         * Items are identified by full equality, so any changed field makes the diff treat the row
         * as a different item rather than an updated one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommonData<ListAd>>() {
            override fun areItemsTheSame(
                oldItem: CommonData<ListAd>,
                newItem: CommonData<ListAd>
            ): Boolean =
                oldItem == newItem

            // Only reached for items that are already equal, so contents always match
            override fun areContentsTheSame(
                oldItem: CommonData<ListAd>,
                newItem: CommonData<ListAd>
            ): Boolean =
                newItem == newItem
        }
    }
}
