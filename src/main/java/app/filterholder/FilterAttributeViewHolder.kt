package app.filterholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterItemsBinding
import com.melnotix.model.filter.FilterData

/** One attribute row of the filter screen: its title and the label of the current value. */
class FilterAttributeViewHolder(private val binding: FilterItemsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filterData: FilterData) {
        binding.bindFilterData(filterData)
        binding.executePendingBindings()
    }
}
