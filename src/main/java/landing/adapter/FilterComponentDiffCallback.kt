/*
 * Gives DiffUtil its rules for landing filter rows: items are the same when the keys of their
 * wrapped filter components match, and their contents are unchanged when the DFilter objects are
 * equal.
 */
package landing.adapter

import androidx.recyclerview.widget.DiffUtil
import app.filter3.DFilter
import com.melnotix.model.landing.PropertyLandingFilterComponent

class FilterComponentDiffCallback :
    DiffUtil.ItemCallback<DFilter<PropertyLandingFilterComponent>>() {
    override fun areItemsTheSame(
        oldItem: DFilter<PropertyLandingFilterComponent>,
        newItem: DFilter<PropertyLandingFilterComponent>
    ): Boolean {
        // Two items that both lack a filter key count as the same item, because null == null.
        return oldItem.selectedFilterAttribute?.filter?.key == newItem.selectedFilterAttribute?.filter?.key
    }

    override fun areContentsTheSame(
        oldItem: DFilter<PropertyLandingFilterComponent>,
        newItem: DFilter<PropertyLandingFilterComponent>
    ): Boolean {
        return oldItem == newItem
    }
}
