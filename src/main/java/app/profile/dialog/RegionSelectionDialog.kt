/*
 * Full-screen dialog that shows a region list. setupDialog binds the dialog itself as the layout's
 * view model, and setRegions builds the dropdown adapter with the caller's click listener and
 * hands it to the binding.
 */
package app.profile.dialog

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.profile.databinding.FlowRecyclerAltBinding
import com.melnotix.my.R
import com.melnotix.model.common.Values
import dropdown.DropdownRegionAdapter
import listener.AltValuesClickListener

class RegionSelectionDialog(context: Context) : BaseDialog<FlowRecyclerAltBinding>(context) {

    private var regionAdapter: DropdownRegionAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_region_selection
    }

    override fun setupDialog() {
        binding.setViewModel(this)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    fun setRegions(
        list: List<Values>?,
        regionSelectionLister: AltValuesClickListener
    ) {
        // A null or empty list returns before the binding is touched, so any adapter set earlier
        // stays shown.
        if (list.isNullOrEmpty()) return
        regionAdapter = DropdownRegionAdapter(list, regionSelectionLister)
        binding.setAdapter(regionAdapter)
    }
}
