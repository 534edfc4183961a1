/*
 * Binds one ValueOption row: the option goes to the data binding, and the label dims to half
 * opacity when read-only. A tap reports the option to the listener only when it is not read-only.
 */
package solranor.viewholder

import app.databinding2.ValueOptionBinding
import app.listeners.ValueOptionListener
import base.BaseViewHolder
import com.melnotix.model.solranor.ValueOption

class ValueOptionViewHolder(
    private val binding: ValueOptionBinding,
    private val dropDownItemClickListener: ValueOptionListener
) :
    BaseViewHolder<ValueOption, ValueOptionBinding>(binding) {

    override fun bind(data: ValueOption) {
        binding.setOption(data)
        if (data.readOnly) {
            binding.label.alpha = 0.5f
        } else {
            binding.label.alpha = 1f
        }

        // The listener is set again on every bind, so a recycled row always reports its current
        // option.
        binding.label.setOnClickListener {
            if (!data.readOnly) {
                dropDownItemClickListener.onValueSelected(data)
            }
        }
    }
}
