/*
 * Shows a delete-ad sheet that lists reasons, collects an optional free-text reason and, on
 * confirm, logs analytics and hands a built DeleteRequest to a listener. The caller constructs the
 * sheet and must then call initialize, which stores the ad id, reasons and listener before
 * setupReasonSection builds the reason rows from them. Pressing delete checks the choice,
 * dismisses the sheet, records a dashboard event or an ad-view event depending on whether adParams
 * was passed, and then calls the listener.
 */
package app.dashboard.bottomsheet

import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.auth2.BaseBottomSheet
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.adview.AdParams
import com.melnotix.model.dashboard.DeleteAdOptionData
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.dashboard.DeleteRequestAttributes
import com.melnotix.model.dashboard.DeleteRequestParam
import com.melnotix.my.R
import app.ui.binding2.ReasonDialogBinding
import app.ui.util.ViewUtils.addTextWatcher
import app.ui.util.setErrorIfBlank
import ui.DeleteAdReasonAdapter

class DeleteAdBottomSheet(
    context: Context,
    private val adParams: AdParams? = null
) : BaseBottomSheet<ReasonDialogBinding>(context) {

    private var deleteListener: DeleteRequestListener? = null

    private var adId: String? = null

    /**
     * Replaced by initialize; the adapter is built from whatever list this holds when
     * setupReasonSection runs, so reassigning it later does not change the rows.
     */
    private var reasons: MutableList<DeleteAdOptionData> = mutableListOf()

    override val layoutId: Int get() = R.layout.bottom_sheet_delete_ad

    override fun initViews() {
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun initialize(
        adId: String?,
        list: MutableList<DeleteAdOptionData>,
        deleteAdBottomSheetListener: DeleteRequestListener
    ) {
        this.adId = adId
        this.reasons = list
        this.deleteListener = deleteAdBottomSheetListener
        // Must come after the three assignments above, since the adapter is built from reasons
        // here and the click handler later reads adId and deleteListener.
        setupReasonSection(adParams)
    }

    private fun setupReasonSection(params: AdParams?) {
        binding.apply {
            val editText = etOthersReason
            val inputLayout = tillOtherReason
            // Re-runs setErrorIfBlank on every edit, so the error on the other-reason field
            // follows the text as it changes.
            addTextWatcher(editText, inputLayout) {
                etOthersReason.setErrorIfBlank(
                    layout = tillOtherReason,
                    errorMessage = context.getString(R.string.please_provide_a_delete_reason)
                )
            }
            val listener = object : DeleteAdReasonAdapter.OnDeleteReasonListener {
                override fun onReasonSelected(position: Int) {
                    // Position 5 is the free-text "others" reason
                    if (position == 5) {
                        tillOtherReason.visibility = View.VISIBLE
                    } else {
                        tillOtherReason.visibility = View.GONE
                        etOthersReason.text?.clear()
                    }
                }
            }
            val adapter = DeleteAdReasonAdapter(context, reasons, listener)
            // Each reason gets its own row view from the adapter, added straight into llChooser,
            // while the chosen reason is read back from the adapter's selected fields.
            reasons.indices.forEach { position ->
                llChooser.addView(adapter.getView(position, null, null))
            }
            tvDelete.setOnClickListener {
                val selectedId = adapter.selectedId
                // A selectedId of 0 is treated as no reason chosen; the sheet stays open and only
                // a toast is shown.
                if (selectedId == 0) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.please_provide_a_delete_reason),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val postData = adapter.selectedValue
                    var listAction = adapter.selectedName
                    val othersText = etOthersReason.text?.toString() ?: ""
                    // Choosing id 5 with blank text puts the error on the input layout and keeps
                    // the sheet open instead of sending.
                    if (selectedId == 5 && AppHelpers.isNullOrEmptyText(othersText)) {
                        tillOtherReason.error = context.getString(R.string.please_provide_a_delete_reason)
                    } else {
                        dismiss()
                        // For example, name Sold with text found buyer becomes Sold | found buyer,
                        // which goes only to analytics; the request carries the raw text
                        // separately.
                        if (othersText.isNotEmpty()) {
                            listAction = "$listAction | $othersText"
                        }

                        if(params == null){
                            AnalyticsTracker().trackPrivateDashboardAction(
                                context = context,
                                interactionValue = EventLabel.MANAGE_AD_DELETE_AD_CONFIRM,
                                reason = listAction,
                                adId = adId
                            )
                        } else {
                            AdInteractionTracker().trackManageAd(
                                context = context,
                                valueSource = EventLabel.MANAGE_ADVIEW_DELETE_AD_CONFIRM,
                                adParams = params,
                                deleteAdDescription = listAction
                            )
                        }

                        // A null adId is sent as id 0, and deleteRecommendationPoints is always
                        // sent empty.
                        val param = DeleteRequestParam(
                            id = adId?.toInt() ?: 0,
                            deleteRequestAttributes = DeleteRequestAttributes(
                                deleteReason = postData,
                                deleteDescription = othersText,
                                deleteRecommendationPoints = ""
                            )
                        )
                        val deleteRequest = DeleteRequest(param = param)
                        deleteListener?.onDeleteRequested(deleteRequest)
                    }
                }
            }
        }
    }

    interface DeleteRequestListener {
        fun onDeleteRequested(param: DeleteRequest)
    }
}
