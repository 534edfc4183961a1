/*
 * Shows a row of nearby buildings as a nested flexbox RecyclerView. One adapter is created per
 * holder and reused across binds. Each bind passes it the row position and list, then attaches a
 * new layout manager and submits the list.
 */
package adlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ItemAdNearbyBuildingsBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnotix.model.nearbyproperty.ListingNearbyProperty
import ui.adapters.NearbyPropertyAdapter

class NearbyBuildingsRowViewHolder(
    private val binding: ItemAdNearbyBuildingsBinding,
    onNearbyBuildingClicked: (rowPosition: String?, buildingId: String?) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    private val nearbyBuildingAdapter: NearbyPropertyAdapter = NearbyPropertyAdapter(
        onNearbyBuildingClicked
    )

    fun bind(
        rowPosition: String,
        listOfNearbyBuilding: List<ListingNearbyProperty>,
    ) {
        nearbyBuildingAdapter.updateNearbyProperties(rowPosition, listOfNearbyBuilding)

        val layoutManager = FlexboxLayoutManager(itemView.context)
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0

        binding.rvNearbyBuilding.layoutManager = layoutManager
        binding.rvNearbyBuilding.adapter = nearbyBuildingAdapter
        nearbyBuildingAdapter.submitList(listOfNearbyBuilding)
        // With no item animator, resubmitting the list does not play change animations.
        binding.rvNearbyBuilding.itemAnimator = null
    }
}
