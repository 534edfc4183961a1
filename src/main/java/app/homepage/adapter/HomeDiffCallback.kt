/*
 * Lets ListAdapter diff home sections. Rows are matched by id, and a matched row is unchanged only
 * when the two Data objects compare equal with ==.
 */
package app.homepage.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.homepage.Data

internal class HomeDiffCallback : DiffUtil.ItemCallback<Data>() {
    override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
        return oldItem == newItem
    }
}
