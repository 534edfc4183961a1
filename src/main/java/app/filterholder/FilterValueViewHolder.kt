package app.filterholder

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterRowBinding
import com.melnotix.model.filter.FilterValue

/** One value row of a filter list; its checked text view shows whether the value is selected. */
class FilterValueViewHolder(private val binding: FilterRowBinding) : RecyclerView.ViewHolder(binding.root) {

    val checkedTextView: CheckedTextView
        get() = binding.checkedTextView

    fun bind(filterValue: FilterValue) {
        binding.setFilterValue(filterValue)
        binding.executePendingBindings()
    }
}
