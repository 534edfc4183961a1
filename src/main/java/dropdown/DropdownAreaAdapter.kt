/*
 * Builds dropdown rows for Values items. Each row's binding is inflated from inflate_dropdown_area
 * and given, with the AreaSelectionLister, to DropdownAreaViewHolder.
 */
package dropdown

import android.view.ViewGroup
import base.BaseListAdapter
import com.melnotix.model.common.Values
import com.melnotix.my.R
import app.profile.databinding.NameItemBinding
import listener.AreaSelectionLister
import viewholder.DropdownAreaViewHolder

class DropdownAreaAdapter(
    list: List<Values>?,
    private val dropDownItemClickListener: AreaSelectionLister
) : BaseListAdapter<Values, DropdownAreaViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownAreaViewHolder {
        val inflate = inflateBinding(R.layout.inflate_dropdown_area, parent)
        // The cast throws ClassCastException if the binding inflated for this layout is not a
        // NameItemBinding.
        return DropdownAreaViewHolder(inflate as NameItemBinding, dropDownItemClickListener)
    }

}
