/*
 * Identifies AdListId entries for DiffUtil by full equality, then judges their content equal when
 * their listId values match.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.AdListId

class AdListDiffCallback : DiffUtil.ItemCallback<AdListId>() {

    override fun areItemsTheSame(oldItem: AdListId, newItem: AdListId): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: AdListId, newItem: AdListId): Boolean {
        return oldItem.listId == newItem.listId
    }
}
