/*
 * Displays OneClick entries through OneClickViewHolder, giving each holder its position, its item
 * and the shared OneClickListener.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.melnotix.model.filter.OneClick

import app.databinding3.OneClickItemBinding

import adlist.OneClickViewHolder

import listener.OneClickListener

class OneClickAdapter(private val listener: OneClickListener) :
    ListAdapter<OneClick, OneClickViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OneClick>() {

            override fun areContentsTheSame(oldItem: OneClick, newItem: OneClick): Boolean = oldItem == newItem

            // Identity uses full equality, so any changed OneClick is treated as a removal plus an
            // insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: OneClick, newItem: OneClick): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: OneClickViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OneClickViewHolder =
        OneClickViewHolder(listener, OneClickItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
