/*
 * Shows contact items in a RecyclerView, one PopupPhoneItemBinding row each, and passes a row's
 * click with its item and position to the optional callback. updateItems replaces the whole list
 * and redraws every row.
 */
package ui.contactads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PopupPhoneItemBinding
import com.melnotix.model.adview.AdContactItem

class ContactAdapter(
  private val onItemClick: ((AdContactItem, Int) -> Unit)?
) : RecyclerView.Adapter<ContactViewHolder>() {

  private val items = arrayListOf<AdContactItem>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    // getOrNull leaves the row unbound when the position is outside the list.
    items.getOrNull(position)?.let {
      holder.bind(it, onItemClick, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val binding = PopupPhoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ContactViewHolder(binding)
  }

  fun updateItems(data: List<AdContactItem>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }
}
