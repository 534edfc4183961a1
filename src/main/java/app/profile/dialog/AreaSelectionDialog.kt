/*
 * Full-screen dialog that shows a list of areas; the caller passes the areas and a selection
 * listener, which are wrapped in an adapter and handed to the layout binding.
 */
package app.profile.dialog

import android.content.Context
import android.view.ViewGroup
import app.profile.databinding.FlowRecyclerBinding
import com.melnotix.my.R
import com.melnotix.model.common.Values
import dropdown.DropdownAreaAdapter
import listener.AreaSelectionLister

class AreaSelectionDialog(context: Context) : BaseDialog<FlowRecyclerBinding>(context) {

    private var areaAdapter: DropdownAreaAdapter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_area_selection

    override fun setupDialog() {
        binding.setViewModel(this)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showAreaList(areaList: List<Values>?, areaSelectionLister: AreaSelectionLister) {
        // A null or empty list returns early, leaving any adapter already bound in place.
        areaList?.takeIf { it.isNotEmpty() } ?: return
        areaAdapter = DropdownAreaAdapter(areaList, areaSelectionLister)
        binding.setAdapter(areaAdapter)
    }

}
