/*
 * Shows nearby properties in a RecyclerView. Rows are bound from the list submitted to the
 * ListAdapter, together with the ad type stored by setItems. Row clicks instead read the URL and
 * building name from the separate list passed to setItems, so the two lists need to match position
 * by position.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.adview.holder.NearbyBuildingViewHolder
import app.databinding3.AdNearbyBuildingItemBinding
import com.melnotix.model.nearbyproperty.ListingNearbyProperty

class NearbyPropertyAdapter(
    private val onNearbyBuildingClicked: (url: String?, title: String?) -> Unit
) : ListAdapter<ListingNearbyProperty, NearbyBuildingViewHolder>(DIFF_CALLBACK) {

    private var items: List<ListingNearbyProperty>? = null
    private var adType: String? = null

    fun setItems(items: List<ListingNearbyProperty>?, adType: String) {
        this.items = items
        this.adType = adType
    }

    override fun onBindViewHolder(holder: NearbyBuildingViewHolder, position: Int) {
        // adType stays null until setItems has run, and the holder receives that null.
        holder.bind(getItem(position), adType)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NearbyBuildingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = AdNearbyBuildingItemBinding.inflate(layoutInflater, parent, false)
        // The holder's callback argument is used as an index into items. If setItems was never
        // called, both values handed on are null.
        return NearbyBuildingViewHolder(itemBinding) {
            onNearbyBuildingClicked(
                items?.get(it)?.buildingClickAction?.appActionUrl, 
                items?.get(it)?.buildingName
            )
        }
    }

    companion object {
        /**
         * Entries count as the same row when propId matches, and a matched row is rebound only
         * when the whole model differs by equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListingNearbyProperty>() {
            override fun areItemsTheSame(oldItem: ListingNearbyProperty, newItem: ListingNearbyProperty): Boolean {
                return oldItem.propId == newItem.propId
            }

            override fun areContentsTheSame(oldItem: ListingNearbyProperty, newItem: ListingNearbyProperty): Boolean {
                return oldItem == newItem
            }
        }
    }
}
