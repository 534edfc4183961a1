/*
 * Shows ListAd listings as featured-ad cards, each bound by a FeaturedAdViewHolder that reports
 * taps to the given ListAdClickListener. The cards displayed come from the list submitted to the
 * ListAdapter. updateFeaturedAds separately stores a row position string and a full list, and
 * every bind passes both to the holder. It should therefore run before rows bind, or the holder
 * receives nulls for both.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.databinding3.FeaturedAdItemBinding

import adlist.FeaturedAdViewHolder

import com.melnotix.model.ad_item.ListAd

import listener.ListAdClickListener

class ListAdAdapter constructor(private val onItemListener: ListAdClickListener) : ListAdapter<ListAd,
    FeaturedAdViewHolder>(DIFF_CALLBACK) {

    private var currentPosition: String? = null

    private var featuredAds: List<ListAd>? = null

    companion object {
        /**
         * Two entries count as the same listing when their listId matches. Contents are compared
         * with equals, so a changed listing with the same id is rebound in place rather than
         * moved.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListAd>() {
            override fun areContentsTheSame(oldItem: ListAd, newItem: ListAd): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ListAd, newItem: ListAd): Boolean {
                return oldItem.listId == newItem.listId
            }
        }
    }

    override fun onBindViewHolder(holder: FeaturedAdViewHolder, position: Int) {
        // The row position stands as the adapter title and the adapter position as the index.
        holder.bind(adapterTitle = currentPosition, index = position,
            featuredAd = getItem(position), items = featuredAds)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeaturedAdViewHolder {
        val binding = FeaturedAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeaturedAdViewHolder(onItemListener, binding)
    }

    fun updateFeaturedAds(position : String, listOfFeaturedAd : List<ListAd>) {
        this.currentPosition = position
        this.featuredAds = listOfFeaturedAd
    }
}
