/*
 * Builds landing filter rows from filter components and the current selections, then shows them
 * with ListAdapter diffing. updateFilters wraps each component in a DFilter with a title and a
 * selected flag, drops every component that has a parent key, and submits the rest. Tapping a row
 * passes its DFilter and its adapter position to the constructor callback.
 */
package landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DynamicFilterItemBinding
import app.filter3.DFilter
import app.ui.util.ViewUtils
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.PropertyLandingFilterComponent

class PropertyLandingFilterAdapter(
    private val onFilterItemClicked: (DFilter<PropertyLandingFilterComponent>, position: Int) -> Unit,
) :
    ListAdapter<DFilter<PropertyLandingFilterComponent>, PropertyLandingFilterAdapter.FilterItemHolder>(
        FilterComponentDiffCallback()
    ) {

    override fun onBindViewHolder(holder: FilterItemHolder, position: Int) {
        val item = getItem(position)
        item?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        val binding = DynamicFilterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FilterItemHolder(binding)
    }

    fun updateFilters(
        components: List<PropertyLandingFilterComponent>?,
        selections: Map<String, FilterSelectedValue>?
    ) {

        // When components is null the list stays empty, and submitting it clears the adapter.
        val updatedFilters: MutableList<DFilter<PropertyLandingFilterComponent>> = ArrayList()

        components?.let {
            for (componentIndex in components.indices) {
                val component = components[componentIndex]
                var componentTitle: String? = null

                var applied = false
                var isSelected = false

                selections?.let {
                    selections.let {
                        // Looks for a component whose parent is this component. If this component
                        // has a selection, the child's selected name is used as the title when
                        // there is one. Example: parent selected as "A" and child selected as "B"
                        // gives the title "B".
                        val parent = components.find {
                            it.filter?.parent == component.filter?.key
                        }

                        val parentSelected = selections[parent?.filter?.key]
                        val selection = selections[component.filter?.key]

                        if (selection != null) {
                            applied = true
                            isSelected = true
                            componentTitle = parentSelected?.name ?: selection.name
                        }
                    }
                }

                // A row with no selection shows the filter's label and stays unselected.
                if (!applied) {
                    componentTitle = component.filter?.label
                }
                // A property_type selection with a null id counts as no selection, so the row
                // shows the label and is unselected.
                if (component.filter?.key == "property_type") {
                    if (selections?.containsKey("property_type") == true && selections["property_type"]?.id == null) {
                        isSelected = false
                        componentTitle = component.filter?.label
                    }
                }

                // The id is the component's index in the input list, so the ids can skip numbers
                // once child rows are removed.
                updatedFilters.add(
                    DFilter(
                        id = componentIndex,
                        filterTitle = componentTitle,
                        isSelected = isSelected,
                        null,
                        selectedFilterAttribute = component,
                        parentOf = component.filter?.parent,
                        isRowVisible = true,
                        refOfItem = component.filter?.key
                    )
                )
            }
        }

        // Drop filters that belong to a parent filter
        val filters = updatedFilters.toMutableList()
        // Removes rows from a copy while looping over the original list, so the loop never changes
        // the list it is walking. Child rows have already set their parents' titles above.
        updatedFilters.forEachIndexed { index, filter ->
            filter.parentOf?.let {
                filters.remove(filter)
            }
        }

        submitList(filters)
    }

    inner class FilterItemHolder(private val binding: DynamicFilterItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: DFilter<PropertyLandingFilterComponent>) {
            binding.filter = data
            ViewUtils.setSafeClickListener(binding.containerDFilterITem) {
                // The position is read when the row is tapped, so it follows moves; it can be
                // NO_POSITION if the holder is no longer bound.
                onFilterItemClicked(data, bindingAdapterPosition)
            }
        }
    }
}
