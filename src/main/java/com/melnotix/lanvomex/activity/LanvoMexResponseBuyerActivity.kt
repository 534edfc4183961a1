/*
 * Shows a LanvoMex transaction to the user responding to a buyer and lets them confirm or reject
 * it, then returns the result to the caller. onCreate reads LanvoMexTransactionData from the
 * launching intent, binds it to the layout, sets up the toolbar, schedules a tutorial and asks
 * LanvoMexBuyerViewModel for the ad details. The view model's states come back through liveData
 * into dynamicViewObserver, which fills in the price, shows or dismisses the loading dialog, and
 * then opens a success dialog, finishes, or shows a Snackbar. The confirm and reject handlers
 * record GTM and analytics events before they call the view model. A two-step tutorial is posted
 * 1.5 seconds after creation and cancelled in onDestroy.
 */
package com.melnotix.lanvomex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.AnalyticsTracker
import app.auth2.BaseActivity
import app.binding.LanvoMexResponseBuyerBinding
import com.google.android.material.snackbar.Snackbar
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.TutorialBalloon
import com.melnotix.core.utils.TutorialBalloon.updateView
import com.melnotix.model.UserAccount
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.melnotix.model.lanvomex.actionstate.LanvoMexResponseBuyerState
import dialog.lanvomex.LoadingDialog
import dialog.lanvomex.LanvoMexConfirmationDialog
import dialog.lanvomex.LanvoMexStatusDialog
import lanvomex.HelpLinkResolver
import com.melnotix.my.R
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.ui.util.LifecycleUtils
import lanvomex.viewmodel.LanvoMexBuyerViewModel
import java.util.Locale

class LanvoMexResponseBuyerActivity : BaseActivity() {

    private var binding: LanvoMexResponseBuyerBinding? = null
    private lateinit var lanvoMexResponseBuyerViewModel: LanvoMexBuyerViewModel
    /**
     * Read once from the "SAFE_DEAL_TRANSACTION_DATA" extra. When it is null, the analytics blocks
     * are skipped and the ids reach the view model as null, or as the text "null" for the ad id.
     */
    private var transactionData: LanvoMexTransactionData? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays null if onCreate's thread has no Looper. It is kept so onDestroy can remove the
     * pending post.
     */
    private var tutorialHandler: Handler? = null
    /**
     * Goes through showTutorialIfNeeded, so the preference flag is checked when the delay ends,
     * not when the runnable is scheduled.
     */
    private val tutorialRunnable = Runnable { showTutorialIfNeeded(this) }

    private val menuListener = Toolbar.OnMenuItemClickListener { item ->
        onMenuItemClick(this, item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run first, because setActivity, setData and setupToolbar all read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_deal_response_buyer)
        loadingDialog = LoadingDialog(this)

        lanvoMexResponseBuyerViewModel = ViewModelProvider(this, viewModelFactory).get(LanvoMexBuyerViewModel::class.java)

        binding?.setActivity(this)
        transactionData = intent.getParcelableExtra("SAFE_DEAL_TRANSACTION_DATA")
        binding?.setData(transactionData)

        val gtmMap = mutableMapOf<String, String>()
        // The label is BUY_NOW's value, " | ", then the id. With transactionId 42 it ends in " |
        // 42", and with no transaction data it ends in " | null".
        gtmMap[EventParam.EVENT_LABEL_KEY.value] = EventLabel.BUY_NOW.value + " | " + transactionData?.transactionId.toString()
        GtmTracker.trackPageMetadata(this, PageName2.SAFE_DEAL_RESPOND_TO_BUYER.value, gtmMap)

        // Only non-null states reach dynamicViewObserver, and it is attached before
        // getLanvoMexAdDetails starts.
        LifecycleUtils.observeNonNull(this, lanvoMexResponseBuyerViewModel.liveData, ::dynamicViewObserver)

        setupToolbar()
        scheduleTutorial()

        // toString on a null adId, or on a null transactionData, passes the text "null" rather
        // than null.
        lanvoMexResponseBuyerViewModel.getLanvoMexAdDetails(transactionData?.adId.toString(), this)
    }

    override fun onDestroy() {
        // Removes the delayed tutorial so it can't run after the activity is destroyed.
        tutorialHandler?.removeCallbacks(tutorialRunnable)
        super.onDestroy()
    }

    private fun scheduleTutorial() {
        Looper.myLooper()?.let {
            // 1500 ms after onCreate. The runnable runs on the Looper of the thread that called
            // onCreate.
            tutorialHandler = Handler(it).apply { postDelayed(tutorialRunnable, 1500L) }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { onNavigationClick(this@LanvoMexResponseBuyerActivity, it) }
            inflateMenu(R.menu.safe_deal_support)
            setOnMenuItemClickListener(menuListener)
        }
    }

    private fun dynamicViewObserver(state: LanvoMexResponseBuyerState) {
        when (state) {
            is LanvoMexResponseBuyerState.Loading -> {
                // A Loading state with isActions false leaves the screen without the blocking
                // dialog.
                if (state.isActions) {
                    loadingDialog?.show()
                }
            }

            is LanvoMexResponseBuyerState.AdPrice -> {
                binding?.tvAdPrice?.text = state.price
            }

            is LanvoMexResponseBuyerState.SuccessAndErrorData -> {
                // Runs for every result, so the dialog opened by a confirm or reject action closes
                // whatever status comes back.
                loadingDialog?.dismiss()
                // 1101 opens the success dialog, 1103 closes with that status, anything else is shown as a message
                when (state.updateView) {
                    1101 -> {
                        showSuccessDialog()
                    }
                    1103 -> {
                        finishWithStatus(1103)
                    }
                    else -> {
                        binding?.root?.let {
                            // 2000 is passed as a custom duration in milliseconds.
                            Snackbar.make(it, state.message, 2000).show()
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Only records events and opens the confirmation dialog. The deal is accepted only from the
     * dialog's onConfirm.
     */
    fun onConfirmDeal() {
        GtmTracker.trackEnumLabelEvent(this, EventAction.CLICK, ScreenName.SAFE_DEAL_RESPOND_TO_BUYER, EventLabel.CONFIRM)
        transactionData?.let {
            AnalyticsTracker().apply {
                trackLanvoMexTransaction(
                    this@LanvoMexResponseBuyerActivity,
                    it,
                    "LanvoMex - confirm_deal",
                    AnalyticsEventLabel.CONFIRM_DEAL
                )
            }
        }
        // The listener closes over this dialog so that both branches can dismiss it.
        val confirmationDialog = LanvoMexConfirmationDialog(this)
        confirmationDialog.setConfirmationListener(object : LanvoMexConfirmationDialog.ConfirmationListener {
            override fun onConfirm() {
                GtmTracker.trackEnumLabelEvent(
                    this@LanvoMexResponseBuyerActivity,
                    EventAction.CLICK,
                    ScreenName.SAFE_DEAL_RESPOND_TO_BUYER_CONFIRMATION,
                    EventLabel.CONFIRM
                )
                transactionData?.let {
                    AnalyticsTracker().apply {
                        trackLanvoMexTransaction(
                            this@LanvoMexResponseBuyerActivity,
                            it,
                            "LanvoMex - confirm_deal_confirm",
                            AnalyticsEventLabel.CONFIRM_DEAL_CONFIRMATION
                        )
                    }
                }
                // Dismissed before acceptDeposit. The outcome arrives later as a
                // SuccessAndErrorData state, not as a return value.
                confirmationDialog.dismiss()
                // A missing transactionId reaches acceptDeposit as null.
                lanvoMexResponseBuyerViewModel.acceptDeposit(this@LanvoMexResponseBuyerActivity, transactionData?.transactionId?.toString())
            }

            override fun onCancel() {
                GtmTracker.trackEnumLabelEvent(
                    this@LanvoMexResponseBuyerActivity,
                    EventAction.CLICK,
                    ScreenName.SAFE_DEAL_RESPOND_TO_BUYER_CONFIRMATION,
                    EventLabel.BACK
                )
                // Cancelling only records the event and closes the dialog. The view model is not
                // called.
                confirmationDialog.dismiss()
            }
        })

        confirmationDialog.show()
    }

    private fun showSuccessDialog() {
        val successDialog = LanvoMexStatusDialog(this)
        successDialog.setStatusListener(object : LanvoMexStatusDialog.StatusListener {
            override fun onConfirmed() {
                successDialog.dismiss()
                finishWithStatus(1101)
            }
        })
        // With the dialog not cancelable, leaving it through onConfirmed is what returns status
        // 1101 to the caller.
        successDialog.setCancelable(false)
        successDialog.show()
    }

    /**
     * Unlike confirm, reject has no confirmation step and calls the view model directly after
     * tracking.
     */
    fun onRejectDeal() {
        GtmTracker.trackEnumLabelEvent(this, EventAction.CLICK, ScreenName.SAFE_DEAL_RESPOND_TO_BUYER, EventLabel.REJECT)
        transactionData?.let {
            AnalyticsTracker().apply {
                trackLanvoMexTransaction(
                    this@LanvoMexResponseBuyerActivity,
                    it,
                    "LanvoMex - reject_deal",
                    AnalyticsEventLabel.REJECT_DEAL
                )
            }
        }
        lanvoMexResponseBuyerViewModel.rejectDeal(this, transactionData?.transactionId?.toString())
    }

    /**
     * Copies every extra of the launching intent, the transaction data included, and adds
     * "SAFE_DEAL_STATUS" (for example 1101 or 1103). Both statuses return RESULT_OK.
     */
    private fun finishWithStatus(status: Int) {
        val intent = Intent().apply {
            // Because the extras are copied before the status is added, the new status replaces
            // any "SAFE_DEAL_STATUS" already in the launching intent.
            putExtras(this@LanvoMexResponseBuyerActivity.intent)
            putExtra("SAFE_DEAL_STATUS", status)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showTutorial() {
        val sellerInfo = binding?.btnConfirm
        val balloonBuilder = TutorialBalloon.createTutorialBalloon(this, this)
        // Both balloons use the same margins, so the two steps look alike.
        balloonBuilder.setMarginLeft(-8)
        balloonBuilder.setMarginTop(4)
        val balloon1 = balloonBuilder.build()
        // The step counter reads 1 of 2, with the "next" label on its button.
        balloon1.updateView(
            getString(R.string.confirm_deal_spotlight_edit_title),
            getString(R.string.confirm_deal_spotlight_edit),
            getString(R.string.tutorial_count, 1, 2),
            getString(R.string.spotlight_next)
        )

        val balloonBuilder2 = TutorialBalloon.createTutorialBalloon(this, this)
        balloonBuilder2.setMarginLeft(-8)
        balloonBuilder2.setMarginTop(4)
        val balloon2 = balloonBuilder2.build()
        // The final step counts 2 of 2.
        balloon2.updateView(
            getString(R.string.reject_deal_spotlight_title),
            getString(R.string.reject_deal_spotlight_desc),
            getString(R.string.tutorial_count, 2, 2),
            getString(R.string.ok_compare_tutorial)
        )
        // The preference is set only from this click. Until the second balloon is clicked,
        // showTutorialIfNeeded shows the tutorial again on later creations.
        balloon2.setOnBalloonClickListener { SharedPreferencesUtils.isRespondToBuyerSpotLight = true }

        // If btnReject is null, the second step is not chained. If btnConfirm is null,
        // nothing is shown at all.
        binding?.btnReject?.let { balloon1.relayShowAlignBottom(balloon2, it) }
        // Anchors the first balloon above btnConfirm with offsets 0 and -20. The relay set up
        // above then shows balloon2 below btnReject.
        sellerInfo?.let { balloon1.showAlignTop(it, 0, -20) }
    }

    companion object {
        /**
         * Looks up a help URL from the item title, lowercased with Locale.ROOT so the lookup
         * doesn't depend on the device language. A blank URL does nothing.
         */
        private fun onMenuItemClick(
            activity: LanvoMexResponseBuyerActivity,
            item: MenuItem
        ): Boolean {
            val url = HelpLinkResolver
                .resolveUrl(item.title.toString().lowercase(Locale.ROOT), activity, ScreenName.SAFE_DEAL_RESPOND_TO_BUYER)

            if (!url.isBlank()) {
                val gtmMap = mutableMapOf<String, String>()
                // Attaches the member id from UserAccount.userData to the page metadata sent
                // before the web view opens.
                gtmMap[EventParam.USER_ID.value] = UserAccount.userData.userMemberId
                GtmTracker.trackPageMetadata(activity, ScreenName.SAFE_DEAL_RESPOND_TO_BUYER.value, gtmMap)

                val intent = Intent(activity, LanvoMexWebViewActivity::class.java).apply {
                    putExtra("safe_deal_web_url", url)
                    putExtra("safe_deal_web_back_enable", 0)
                }
                activity.startActivity(intent)
            }
            // Returns false on both paths, including after the web view has been started.
            return false
        }

        private fun onNavigationClick(
            activity: LanvoMexResponseBuyerActivity,
            v: View
        ) {
            // The toolbar's arrow behaves exactly like the system back action.
            activity.onBackPressed()
        }

        private fun showTutorialIfNeeded(activity: LanvoMexResponseBuyerActivity) {
            // The flag is set in showTutorial once the second balloon is clicked, so the tutorial
            // repeats until then.
            if (!SharedPreferencesUtils.isRespondToBuyerSpotLight) {
                activity.showTutorial()
            }
        }
    }
}
