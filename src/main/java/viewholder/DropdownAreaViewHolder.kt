package viewholder

import app.profile.databinding.NameItemBinding
import base.BaseViewHolder
import com.melnotix.model.common.Values
import listener.AreaSelectionLister

/**
 * One area in the area dropdown. The row's binding shows the area's name and hands the tapped
 * area to the listener.
 */
class DropdownAreaViewHolder(
    binding: NameItemBinding,
    private val areaSelectionLister: AreaSelectionLister
) : BaseViewHolder<Values, NameItemBinding>(binding) {

    override fun bind(data: Values) {
        viewDataBinding.setValues(data)
        viewDataBinding.setListener(areaSelectionLister)
        viewDataBinding.executePendingBindings()
    }
}
