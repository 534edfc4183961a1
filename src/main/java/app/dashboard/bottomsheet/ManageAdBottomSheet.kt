/*
 * Bottom sheet with edit and delete options for an ad; each tap passes a fixed action key,
 * manage_ad_edit or manage_ad_delete, to the onClickOption callback and then dismisses the sheet,
 * so the caller decides what each action does.
 */
package app.dashboard.bottomsheet

import android.content.Context
import android.view.WindowManager
import app.auth2.BaseBottomSheet
import com.melnotix.my.R
import app.ui.binding2.ManageAdBinding

class ManageAdBottomSheet(
    context: Context,
    private val onClickOption: (action: String) -> Unit
) : BaseBottomSheet<ManageAdBinding>(context) {

    override val layoutId: Int
        get() = R.layout.bottom_sheet_manage_ads

    override fun initViews() {
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        binding.apply {
            tvEditAd.setOnClickListener {
                onClickOption.invoke("manage_ad_edit")
                dismiss()
            }

            tvDeleteAd.setOnClickListener {
                onClickOption.invoke("manage_ad_delete")
                dismiss()
            }
        }
    }
}
