/*
 * Gives DiffUtil its rules for Values: items with the same id are the same item, and their
 * contents are unchanged when they are equal under ==.
 */
package landing.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.common.Values

class ValuesDiffCallback :
    DiffUtil.ItemCallback<Values>() {
    override fun areItemsTheSame(
        oldItem: Values,
        newItem: Values
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Values,
        newItem: Values
    ): Boolean {
        return oldItem == newItem
    }
}
