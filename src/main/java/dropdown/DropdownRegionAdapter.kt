/*
 * Builds dropdown rows for Values items. Each row's binding is inflated from
 * inflate_dropdown_region and passed, with the AltValuesClickListener, to
 * DropdownRegionViewHolder.
 */
package dropdown

import android.view.ViewGroup
import base.BaseListAdapter
import com.melnotix.model.common.Values
import com.melnotix.my.R
import app.profile.databinding.AltNameItemBinding
import listener.AltValuesClickListener
import viewholder.DropdownRegionViewHolder

class DropdownRegionAdapter(
    list: List<Values>?,
    private val dropDownItemClickListener: AltValuesClickListener
) : BaseListAdapter<Values, DropdownRegionViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownRegionViewHolder {
        val inflate = inflateBinding(R.layout.inflate_dropdown_region, parent)
        // The cast throws ClassCastException if the binding inflated for this layout is not an
        // AltNameItemBinding.
        return DropdownRegionViewHolder(inflate as AltNameItemBinding, dropDownItemClickListener)
    }

}
