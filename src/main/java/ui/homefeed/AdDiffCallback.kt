/*
 * Lets ListAdapter diff ads by listId alone. Both checks compare only that field, so an ad keeping
 * its listId counts as unchanged.
 */
package ui.homefeed

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.dynamicdata.Ad

class AdDiffCallback : DiffUtil.ItemCallback<Ad>() {
  override fun areItemsTheSame(
    oldItem: Ad,
    newItem: Ad
  ): Boolean {
    return oldItem.listId == newItem.listId
  }

  override fun areContentsTheSame(
    oldItem: Ad,
    newItem: Ad
  ): Boolean {
    return oldItem.listId == newItem.listId
  }

}
