/*
 * Uses plain string equality for identity and content, so any change to a string is seen by
 * DiffUtil as replacing that row.
 */
package apartment.landing

import androidx.recyclerview.widget.DiffUtil

class TextDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
