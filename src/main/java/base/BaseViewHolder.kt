package base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder over a data-bound layout; [bind] fills the row from its item.
 */
abstract class BaseViewHolder<T, B : ViewDataBinding>(val viewDataBinding: B) :
    RecyclerView.ViewHolder(viewDataBinding.root) {

    abstract fun bind(data: T)
}
