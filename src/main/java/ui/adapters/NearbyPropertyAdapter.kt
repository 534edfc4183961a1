/*
 * Lists ListingNearbyProperty buildings in rows bound by NearbyBuildingViewHolder, with items
 * diffed by propId. Taps are resolved against the separate list stored by updateNearbyProperties,
 * not against the submitted items. The tapped building's deep-link URL and name are then forwarded
 * to onNearbyBuildingClicked. The stored list and the submitted items must therefore hold the same
 * buildings in the same order.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.databinding3.NearbyBuildingItemBinding

import adlist.NearbyBuildingViewHolder

import com.melnotix.model.nearbyproperty.ListingNearbyProperty

class NearbyPropertyAdapter constructor(private val onNearbyBuildingClicked: (String?, String?) -> Unit) :
    ListAdapter<ListingNearbyProperty, NearbyBuildingViewHolder>(DIFF_CALLBACK) {

    private var position: String? = null

    private var nearbyProperties: List<ListingNearbyProperty>? = null

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListingNearbyProperty>() {
            override fun areContentsTheSame(oldItem: ListingNearbyProperty, newItem: ListingNearbyProperty): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ListingNearbyProperty, newItem: ListingNearbyProperty): Boolean {
                return oldItem.propId == newItem.propId
            }
        }
    }

    override fun onBindViewHolder(holder: NearbyBuildingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NearbyBuildingViewHolder {
        return NearbyBuildingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            // The holder reports the tapped position, which must lie within the stored list. A
            // null stored list, click action or URL passes null through to the callback.
            NearbyBuildingViewHolder(it) { position ->
                val deepLinkUrl = nearbyProperties?.get(position)?.buildingClickAction?.appActionUrl
                val buildingName = nearbyProperties?.get(position)?.buildingName
                onNearbyBuildingClicked.invoke(deepLinkUrl, buildingName)
            }
        }
    }

    fun updateNearbyProperties(position : String, nearbyProperties : List<ListingNearbyProperty>?) {
        this.position = position
        this.nearbyProperties = nearbyProperties
    }
}
