/*
 * Lists ValueOption items as text rows, each inflating inflate_text_layout into a
 * ValueOptionViewHolder that carries the shared ValueOptionListener, while BaseListAdapter holds
 * the possibly null list.
 */
package adapter

import android.view.ViewGroup
import base.BaseListAdapter
import com.melnotix.model.solranor.ValueOption
import app.databinding2.ValueOptionBinding
import com.melnotix.my.R
import app.listeners.ValueOptionListener
import solranor.viewholder.ValueOptionViewHolder

class DropDownTextAdapter(
    list: List<ValueOption>?,
    private val dropDownItemClickListener: ValueOptionListener
) : BaseListAdapter<ValueOption, ValueOptionViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueOptionViewHolder {
        val binding = inflateBinding(R.layout.inflate_text_layout, parent) as ValueOptionBinding
        return ValueOptionViewHolder(binding, dropDownItemClickListener)
    }
}
