package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over the caller's own list (kept by reference, so the caller changes it and notifies).
 * Each row is bound through its holder's [BaseViewHolder.bind].
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder<T, *>>(private val list: List<T>?) :
    RecyclerView.Adapter<VH>() {

    fun getItem(position: Int): T = list.orEmpty()[position]

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    /** Inflates [layoutId] into [parent] without attaching it. */
    protected fun inflateBinding(layoutId: Int, parent: ViewGroup): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
}
