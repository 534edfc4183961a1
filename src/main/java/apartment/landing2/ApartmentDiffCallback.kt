/*
 * Tells DiffUtil that two PropertyLandingDynamic items are the same entry when their ids match,
 * and unchanged only when they are equal as a whole.
 */
package apartment.landing2

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.landing.PropertyLandingDynamic

class ApartmentDiffCallback: DiffUtil.ItemCallback<PropertyLandingDynamic>() {
    override fun areItemsTheSame(
        oldItem: PropertyLandingDynamic,
        newItem: PropertyLandingDynamic
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: PropertyLandingDynamic,
        newItem: PropertyLandingDynamic
    ): Boolean {
        return oldItem == newItem
    }
}
