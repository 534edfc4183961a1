package viewholder

import app.profile.databinding.AltNameItemBinding
import base.BaseViewHolder
import com.melnotix.model.common.Values
import listener.AltValuesClickListener

/**
 * One region in the region dropdown. The row's binding shows the region's name and hands the
 * tapped region to the listener.
 */
class DropdownRegionViewHolder(
    binding: AltNameItemBinding,
    private val altValuesClickListener: AltValuesClickListener
) : BaseViewHolder<Values, AltNameItemBinding>(binding) {

    override fun bind(data: Values) {
        viewDataBinding.setValues(data)
        viewDataBinding.setListener(altValuesClickListener)
        viewDataBinding.executePendingBindings()
    }
}
