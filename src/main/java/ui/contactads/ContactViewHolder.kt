/*
 * Binds one contact row: it shows the item's label, and a click through setSafeClickListener hands
 * the item and its bind-time position to the optional callback.
 */
package ui.contactads

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PopupPhoneItemBinding
import app.ui.util.setSafeClickListener
import com.melnotix.model.adview.AdContactItem

class ContactViewHolder(private val binding: PopupPhoneItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    item: AdContactItem,
    onItemClick: ((AdContactItem, Int) -> Unit)?,
    position: Int
  ) {
    binding.tvPhone.text = item.label
    binding.root.setSafeClickListener {
      onItemClick?.invoke(item, position)
    }
  }

}
