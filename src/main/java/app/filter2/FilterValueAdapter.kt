/*
 * Lists the values of one FilterAttribute, handed over by onResult, as radio rows for type
 * "single" or checkbox rows for type "multi". Checked state comes from the value passed to
 * setSelectedValue: single rows compare names, while multi rows look up their id in
 * selectedValues, which parseSelectedValues builds from comma-joined ids and names. Clicks are
 * forwarded to the listener together with the attribute's FilterData, and the adapter does not
 * toggle any check itself. onResult must run before the first view holder is created, because
 * onCreateViewHolder reads filterAttribute.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterRowBinding
import app.favourite.ResultCallback
import app.filterholder.FilterValueViewHolder
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterData
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.filter.FilterValue
import com.melnotix.my.R

class FilterValueAdapter
	: ListAdapter<FilterValue, RecyclerView.ViewHolder>(FilterValueItemCallback()),
	ResultCallback<FilterAttribute> {
	
	lateinit var listener: FilterValueListener
	// Lateinit, set only by onResult; binding or creating a holder before that throws.
	private lateinit var filterAttribute: FilterAttribute
	// Set while binding the single-select row that matches; the getter and setter let the caller
	// track which view is checked.
	private var checkedView: CheckedTextView? = null
	private var selectedValue: FilterSelectedValue = FilterSelectedValue()
	// Keyed by value id; rebuilt only by parseSelectedValues.
	private var selectedValues: MutableMap<String, FilterSelectedValue> = mutableMapOf()
	
	// Example: id "3,7" with name "Red,Blue" gives {"3": Red, "7": Blue}, each carrying the shared
	// ref and key. If the counts differ, for instance a name containing a comma, the map stays
	// empty; a null id also leaves it empty.
	private fun parseSelectedValues() {
		// Cleared first so ids from an earlier selection do not stay checked.
		selectedValues = mutableMapOf()
		selectedValue.id?.let {
			val ids = it.split(",") as MutableList<String>
			val names = selectedValue.name.split(",") as MutableList<String>
			if (ids.size == names.size) {
				ids.indices.forEach { index ->
					val filterSelectedValue = FilterSelectedValue()
					filterSelectedValue.id = ids[index]
					filterSelectedValue.name = names[index]
					filterSelectedValue.ref = selectedValue.ref
					filterSelectedValue.key = selectedValue.key
					selectedValues[ids[index]] = filterSelectedValue
				}
			}
		}
	}
	
	private fun bindMultiSelect(filterViewHolder: FilterValueViewHolder, filterListValue: FilterValue) {
		filterListValue.id?.let {
			// A value with a null id keeps whatever checked state the view already had.
			filterViewHolder.checkedTextView.isChecked = selectedValues.containsKey(it)
		}
		val adapter = this
		filterViewHolder.itemView.setOnClickListener { view ->
			onMultiClick(adapter, filterViewHolder, filterListValue, view)
		}
	}
	
	private fun onMultiClick(adapter: FilterValueAdapter,
	                         filterListViewHolder: FilterValueViewHolder,
	                         filterValue: FilterValue, view: View) {
		adapter.listener.onMultiValueClicked(view, filterListViewHolder, filterValue, adapter.filterAttribute.filter)
	}
	
	private fun bindSingleSelect(filterViewHolder: FilterValueViewHolder, filterListValue: FilterValue) {
		// Matching is by name ignoring case, not by id.
		if (selectedValue.name.equals(filterListValue.name, true)) {
			checkedView = filterViewHolder.checkedTextView
			filterViewHolder.checkedTextView.apply {
				isChecked = true
			}
		} else {
			// Explicit uncheck is needed because the holder may have been checked for an earlier
			// row.
			filterViewHolder.checkedTextView.isChecked = false
		}
		
		val adapter = this
		filterViewHolder.itemView.setOnClickListener { view ->
			onSingleClick(adapter, filterViewHolder, filterListValue, view)
		}
	}
	
	private fun onSingleClick(adapter: FilterValueAdapter,
	                          filterListViewHolder: FilterValueViewHolder,
	                          filterValue: FilterValue, view: View) {
		adapter.listener.onSingleValueClicked(view, filterListViewHolder, filterValue, adapter.filterAttribute.filter)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val filterListValue = getItem(position)
		val filterViewHolder = holder as FilterValueViewHolder
		filterViewHolder.bind(filterListValue)
		
		// Types are compared case-sensitively here, unlike in setSelectedValue; any other type
		// gets the basic bind but no click listener.
		when (filterAttribute.filter.type) {
			"single" -> {
				filterViewHolder.checkedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_radio_button, 0, 0, 0)
				bindSingleSelect(filterViewHolder, filterListValue)
			}
			
			"multi"  -> {
				filterViewHolder.checkedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_checkbox, 0, 0, 0)
				bindMultiSelect(filterViewHolder, filterListValue)
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = FilterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		// filterAttribute must be set by onResult first. The check drawable is chosen when the view
		// is created and set again on each bind.
		when (filterAttribute.filter.type) {
			"single" -> {
				binding.checkedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_radio_button, 0, 0, 0)
			}
			
			"multi"  -> {
				binding.checkedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_checkbox, 0, 0, 0)
			}
			
		}
		return FilterValueViewHolder(binding)
	}
	
	fun updateListener(listener: FilterValueListener) {
		this.listener = listener
	}
	
	fun getCheckedView(): CheckedTextView? {
		return checkedView
	}
	
	fun setCheckedView(checkedView: CheckedTextView?) {
		this.checkedView = checkedView
	}
	
	/*
	 * Values available for this filter type / data type / input style
	 */
	override fun onResult(data: FilterAttribute) {
		// When values is null, no list is submitted and the previous rows stay.
		filterAttribute = data
		data.values?.let {
			submitList(it)
		}
	}
	
	// Returns the adapter's own map, so changes made by the caller change the checked state on the
	// next bind.
	fun getSelectedValues(): MutableMap<String, FilterSelectedValue> {
		return selectedValues
	}
	
	// Types other than single or multi (ignoring case) are ignored. No rows are rebound here, so
	// the caller must refresh the list to show the new state.
	fun setSelectedValue(type: String, filterSelectedValue: FilterSelectedValue) {
		if ("single".equals(type, true)) {
			selectedValue = filterSelectedValue
		} else if ("multi".equals(type, true)) {
			selectedValue = filterSelectedValue
			parseSelectedValues()
		}
	}
	
	interface FilterValueListener {
		fun onSingleValueClicked(view: View,
		                         filterViewHolder: FilterValueViewHolder,
		                         filterValue: FilterValue,
		                         filter: FilterData)
		
		fun onMultiValueClicked(view: View,
		                        filterViewHolder: FilterValueViewHolder,
		                        filterValue: FilterValue,
		                        filter: FilterData)
	}
	
}
