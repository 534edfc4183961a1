/*
 * Lists CheckList entries for display. Each row is inflated from CertifiedAdViewBinding into a
 * CheckListViewHolder that receives its item on bind, and list changes are diffed by
 * CheckListDiffCallback.
 */
package ad.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnotix.model.adview.badge.CheckList
import app.databinding3.CertifiedAdViewBinding
import app.adview.holder.CheckListViewHolder

class CheckListAdapter : ListAdapter<CheckList, CheckListViewHolder>(CheckListDiffCallback) {

    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val binding = CertifiedAdViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckListViewHolder(binding)
    }
}
