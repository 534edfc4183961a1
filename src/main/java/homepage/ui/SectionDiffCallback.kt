/*
 * Tells DiffUtil that sections sharing a label are the same row, and that the row needs rebinding
 * unless the sections are equal.
 */
package homepage.ui

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.homepage.Section

class SectionDiffCallback : DiffUtil.ItemCallback<Section>() {

    override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem.label == newItem.label
    }

    override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem == newItem
    }
}
