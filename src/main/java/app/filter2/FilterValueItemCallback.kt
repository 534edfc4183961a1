/*
 * Lets DiffUtil match FilterValue rows by id and treat them as unchanged when FilterValue.equals
 * returns true.
 */
package app.filter2

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.filter.FilterValue

class FilterValueItemCallback : DiffUtil.ItemCallback<FilterValue>() {
	
	override fun areItemsTheSame(oldItem: FilterValue, newItem: FilterValue): Boolean {
		return oldItem.id == newItem.id
	}
	
	override fun areContentsTheSame(oldItem: FilterValue, newItem: FilterValue): Boolean {
		return oldItem == newItem
	}
	
}
