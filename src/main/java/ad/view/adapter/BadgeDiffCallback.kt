/*
 * Diffs BadgeItem lists for BadgeAdapter: items with equal hash codes count as the same item, and
 * equal objects count as unchanged.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.badge.BadgeItem

object BadgeDiffCallback : DiffUtil.ItemCallback<BadgeItem>() {
    override fun areItemsTheSame(oldItem: BadgeItem, newItem: BadgeItem) = oldItem.hashCode() == newItem.hashCode()
    override fun areContentsTheSame(oldItem: BadgeItem, newItem: BadgeItem) = oldItem == newItem
}
