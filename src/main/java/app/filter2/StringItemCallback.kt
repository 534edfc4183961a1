/*
 * Keys equal ignoring case count as the same, unchanged row, so a case-only change causes no
 * rebind.
 */
package app.filter2

import androidx.recyclerview.widget.DiffUtil

class StringItemCallback : DiffUtil.ItemCallback<String>() {
	
	override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
		return oldItem.equals(newItem, true)
	}
	
	override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
		return oldItem.equals(newItem, true)
	}
	
}
