/*
 * Diffs CheckList items for CheckListAdapter: equal hash codes mean the same item, and equality
 * decides whether that row needs rebinding.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.badge.CheckList

object CheckListDiffCallback : DiffUtil.ItemCallback<CheckList>() {
    override fun areItemsTheSame(oldItem: CheckList, newItem: CheckList) = oldItem.hashCode() == newItem.hashCode()
    override fun areContentsTheSame(oldItem: CheckList, newItem: CheckList) = oldItem == newItem
}
