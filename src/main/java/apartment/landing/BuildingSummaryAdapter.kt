/*
 * Shows BuildingSummary items through BuildingInfoViewHolder, each row inflated from
 * BuildingSummaryItemBinding. ListAdapter diffs updates with BuildingSummaryDiffCallback, which
 * matches rows by label.
 */
package apartment.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnotix.model.building.BuildingSummary
import app.databinding3.BuildingSummaryItemBinding
import building.holders.BuildingInfoViewHolder

class BuildingSummaryAdapter : ListAdapter<BuildingSummary, BuildingInfoViewHolder>(BuildingSummaryDiffCallback()) {

    override fun onBindViewHolder(holder: BuildingInfoViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindSummary(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingInfoViewHolder {
        val binding = BuildingSummaryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BuildingInfoViewHolder(binding)
    }
}
