/*
 * Tells DiffUtil that two summaries are the same row when their labels match, and that the row is
 * unchanged only when the summaries are fully equal.
 */
package apartment.landing

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.building.BuildingSummary

class BuildingSummaryDiffCallback : DiffUtil.ItemCallback<BuildingSummary>() {
    override fun areContentsTheSame(oldItem: BuildingSummary, newItem: BuildingSummary): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BuildingSummary, newItem: BuildingSummary): Boolean {
        // Two summaries with the same label are treated as one item.
        return oldItem.label == newItem.label
    }
}
