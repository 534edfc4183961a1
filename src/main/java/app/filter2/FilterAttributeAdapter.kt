/*
 * Shows one row per filter key from an ordered list of strings, looking up each key's
 * FilterAttribute and any preselected value in the two maps handed over by onResult. On each bind,
 * bindLabel works out the row's label, its highlighted state and whether the clear button shows;
 * an empty label falls back to resolvePlaceholder. The label is written into the attribute's
 * filter object before that object is passed to the holder's bind. Row and clear-button clicks go
 * to the listener, which updateListener must set before any click arrives.
 */
package app.filter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterItemsBinding
import app.favourite.TripleCallback
import app.filterholder.FilterAttributeViewHolder
import app.ui.util.colorToHex
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.my.R

class FilterAttributeAdapter
	: ListAdapter<String, RecyclerView.ViewHolder>(StringItemCallback()),
	TripleCallback<List<String>, Map<String, FilterAttribute>, Map<String, FilterSelectedValue>> {
	
	// Lateinit: a click before updateListener throws UninitializedPropertyAccessException.
	lateinit var listener: FilterAttributeAdapter.FilterAttributeListener
	// Keyed by the same strings that form the list items; onResult replaces the whole map.
	private var preselectedValues: Map<String, FilterSelectedValue> = mutableMapOf()
	private var filterAttributes: Map<String, FilterAttribute> = mutableMapOf()
	
	/**
	 * Falls back to the filter's placeholder, or to the name of the last value
	 * whose id starts with the filter's default.
	 * */
	private fun resolvePlaceholder(attribute: FilterAttribute): String {
		var placeholder = attribute.filter.placeholder ?: ""
		val defaultValue = attribute.filter.default
		if (defaultValue != null) {
			// The loop does not stop at the first match, and values with a null id never match
			// because of the == true check.
			attribute.values?.forEach { filterValue ->
				if (filterValue.id?.startsWith(defaultValue) == true) {
					placeholder = filterValue.name
				}
			}
		}
		return placeholder
	}
	
	private fun onAttributeClick(adapter: FilterAttributeAdapter,
	                             filterViewHolder: FilterAttributeViewHolder,
	                             position: Int, view: View) {
		// Reads the holder's current position, since rows may have moved after binding;
		// NO_POSITION means the row is being removed or not yet laid out.
		val adapterPosition = filterViewHolder.adapterPosition
		if (adapterPosition == RecyclerView.NO_POSITION) return
		val filterAttribute = getItem(adapterPosition)
		// Keys missing from the map produce no callback; the listener gets the position captured
		// at bind time.
		adapter.filterAttributes[filterAttribute]?.let {
			adapter.listener.onAttributeClicked(view, it, position)
		}
	}
	
	private fun onClearClick(adapter: FilterAttributeAdapter,
	                         attribute: FilterAttribute,
	                         filterViewHolder: FilterAttributeViewHolder,
	                         position: Int, view: View) {
		adapter.listener.onClearClicked(view, attribute, filterViewHolder, position)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val filterAttribute = getItem(position)
		val filterViewHolder = holder as FilterAttributeViewHolder
		// Rows whose key has no attribute are left without a new label or click listeners.
		val attribute: FilterAttribute? = filterAttributes[filterAttribute]
		val preselectedValue: FilterSelectedValue? = preselectedValues[filterAttribute]
		
		if (attribute != null) {
			var label = bindLabel(filterViewHolder, attribute, preselectedValue)
			
			// Resolve placeholder
			if (label.isEmpty()) {
				label = resolvePlaceholder(attribute)
			}
			
			// Update placeholder
			attribute.filter.value = label
			filterViewHolder.bind(attribute.filter)
			
			// Captured so the click lambdas can pass this adapter to the helper methods.
			val adapter = this
			filterViewHolder.itemView.setOnClickListener { view: View ->
				onAttributeClick(adapter, filterViewHolder, position, view)
			}
			
			filterViewHolder.itemView.findViewById<TextView>(R.id.tv_clear).setOnClickListener { view: View ->
				onClearClick(adapter, attribute, filterViewHolder, position, view)
			}
			
		}
	}
	
	// The "type" rule runs first, then a preselected value can override it. Example: ref "type",
	// values [A, B], no preselection gives label "A", highlighted; with type "multi" and a
	// preselected name "C", the label becomes "C". If nothing matches, "" is returned and the
	// caller falls back to the placeholder.
	private fun bindLabel(filterViewHolder: FilterAttributeViewHolder,
	                      attribute: FilterAttribute,
	                      preselectedValue: FilterSelectedValue?): String {
		var label = ""
		val type = attribute.filter.type
		// A null style becomes "" so the case-insensitive comparisons below can be made.
		val style = attribute.filter.style ?: ""
		var isBlue = false
		
		if ("type".equals(attribute.filter.ref, true)) {
			val values = attribute.values
			if (values != null) {
				if (values.size == 1) {
					label = values[0].name
					isBlue = true
				}
				if (preselectedValue == null && values.isNotEmpty()) {
					label = values[0].name
					isBlue = true
				}
			}
		}
		
		// Multi, range and dynamic-style filters show the preselected name as is, without looking
		// it up among the values.
		if (preselectedValue != null) {
			if ("multi".equals(type, true)
				|| "range".equals(type, true)
				|| "dynamic".equals(style, true)) {
				isBlue = true
				label = preselectedValue.name
			} else if ("single".equals(type, true)
				&& !"dynamic".equals(style, true)) {
				// Single selection finds the value by id ignoring case; with a superscript,
				// R.string.filter_tag is formatted with the name, the blue colour as hex and the
				// superscript label.
				attribute.values?.forEach { filterValue ->
					if (filterValue.id.equals(preselectedValue.id, true)) {
						isBlue = true
						val superScriptHtml = filterValue.superScriptHtml
						label = if (superScriptHtml != null) {
							filterViewHolder.itemView.context.getString(R.string.filter_tag,
								filterValue.name,
								colorToHex(R.color.blue_00a0e3,
									filterViewHolder.itemView.context),
								superScriptHtml.label)
						} else {
							filterValue.name
						}
					}
				}
			}
		}
		
		// Update UI
		filterViewHolder.itemView.findViewById<TextView>(R.id.filter_value).isSelected = isBlue
		// Reset on every bind because holders are recycled; only the check below makes the button
		// visible again.
		filterViewHolder.itemView.findViewById<TextView>(R.id.tv_clear).visibility = View.GONE
		
		// Update Button
		if (preselectedValue != null
			&& preselectedValue.ref != null && isBlue
			&& !preselectedValue.ref.equals("type", true)) {
			// Shown only for a highlighted row whose preselection has a non-null ref other than
			// "type" (ignoring case).
			filterViewHolder.itemView.findViewById<TextView>(R.id.tv_clear).visibility = View.VISIBLE
		}
		return label
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = FilterItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return FilterAttributeViewHolder(binding)
	}
	
	fun updateListener(listener: FilterAttributeAdapter.FilterAttributeListener) {
		this.listener = listener
	}
	
	// Both maps are stored before submitList so the binds it triggers read the new data. If the
	// new list equals the old one item for item (ignoring case), DiffUtil reports no change and
	// visible rows are not rebound with the new maps.
	override fun onResult(orderList: List<String>,
	                      filterFields: Map<String, FilterAttribute>,
	                      preselectedValue: Map<String, FilterSelectedValue>) {
		filterAttributes = filterFields
		preselectedValues = preselectedValue
		submitList(orderList)
	}
	
	// Implemented by the screen that owns the list; the adapter itself changes no selection.
	interface FilterAttributeListener {
		
		fun onClearClicked(view: View,
		                   attribute: FilterAttribute,
		                   filterViewHolder: FilterAttributeViewHolder, position: Int)
		
		fun onAttributeClicked(view: View, attribute: FilterAttribute, position: Int)
	}
	
}
