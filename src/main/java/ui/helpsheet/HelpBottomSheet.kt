/*
 * Bottom sheet with two choices, help and customer support. initViews stretches the window to full
 * width and wires both options. A tap reports that option's fixed key to onClickOption, then
 * dismisses the sheet.
 */
package ui.helpsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.auth2.BaseBottomSheet
import app.databinding.HelpDialogBinding
import com.melnotix.my.R

class HelpBottomSheet(
    context: Context,
    private val onClickOption: (String) -> Unit
) : BaseBottomSheet<HelpDialogBinding>(context) {

  override val layoutId get() = R.layout.bottom_sheet_help
  override fun initViews() {
    window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    binding.apply {
      tvHelp.setOnClickListener(::onHelpClick)
      tvCustomerSupport.setOnClickListener(::onSupportClick)
    }
  }

  private fun onHelpClick(view: View?) {
    onClickOption("dashboard_help")
    dismiss()
  }

  private fun onSupportClick(view: View?) {
    onClickOption("dashboard_customer_support")
    dismiss()
  }
}
