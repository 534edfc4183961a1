/*
 * Binds one label and value pair of a building summary, showing the not-available string in place
 * of a value of exactly "RM 0" or "-".
 */
package building.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BuildingSummaryItemBinding
import com.melnotix.model.building.BuildingSummary
import com.melnotix.my.R

class BuildingInfoViewHolder (private val binding: BuildingSummaryItemBinding): RecyclerView.ViewHolder( binding.root ) {

    fun bindSummary(item: BuildingSummary ) {
        // Only exact matches are replaced, so a value such as "RM 0.00" is shown unchanged.
        val value = if(item.value == "RM 0" || item.value == "-") {
            binding.root.context.getString(R.string.building_not_available)
        } else {
            item.value
        }

        binding.priceText.text = item.label
        binding.titleText.text = value
    }
}
