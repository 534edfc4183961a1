/*
 * Uses string equality for both item identity and content, so DiffUtil can only add or remove a
 * string, never change one in place.
 */
package apartment.landing

import androidx.recyclerview.widget.DiffUtil

class LabelDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
