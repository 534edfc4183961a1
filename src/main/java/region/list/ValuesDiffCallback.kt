/*
 * Diffs region Values: rows with the same id are the same item, redrawn only when equals reports a
 * change.
 */
package region.list

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.common.Values

class ValuesDiffCallback : DiffUtil.ItemCallback<Values>() {

    override fun areItemsTheSame(oldItem: Values, newItem: Values): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Values, newItem: Values): Boolean {
        return oldItem == newItem
    }
}
