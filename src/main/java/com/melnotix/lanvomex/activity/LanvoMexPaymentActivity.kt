/*
 * Runs the checkout screen for paying for an ad, using the room_id and ad_id passed in the intent.
 * On creation it asks the view model for the ad's payment details, and every result comes back as
 * a LanvoMexPaymentState through dynamicViewObserver. A details success starts a payment summary
 * request, and a summary success stores the price that proceedToPayment and editPaymentSummary use
 * later. The fields adId, listId, price and roomId are filled in this order and shared by those
 * methods, so a token request sent before a summary has arrived has no price. An edit-price
 * tutorial is also scheduled on a delay and cancelled in onDestroy.
 */
package com.melnotix.lanvomex.activity

import app.analytics.PageName2
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth2.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.TutorialBalloon
import com.melnotix.core.utils.TutorialBalloon.updateView
import com.melnotix.model.lanvomex.actionstate.LanvoMexPaymentState
import app.config.AppConfig
import binding.SafeDealPaymentBinding
import dialog.lanvomex.EditPaymentDialog
import dialog.lanvomex.LoadingDialog
import com.melnotix.my.R
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.ui.util.LifecycleUtils
import lanvomex.viewmodel.LanvoMexPaymentViewModel

class LanvoMexPaymentActivity : BaseActivity() {

    private var binding: SafeDealPaymentBinding? = null
    private lateinit var lanvoMexPaymentViewModel: LanvoMexPaymentViewModel
    private var loadingDialog: LoadingDialog? = null
    private var editPriceDialog: EditPaymentDialog? = null
    private var tutorialHandler: Handler? = null

    private var roomId: String? = null
    private var adId: String? = null
    /**
     * Summary price divided by 100, kept as text; proceedToPayment parses it and multiplies it
     * back by 100.
     */
    private var price: String? = null
    private var listId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_deal_payment)
        loadingDialog = LoadingDialog(this)
        lanvoMexPaymentViewModel = ViewModelProvider(this, viewModelFactory).get(
            LanvoMexPaymentViewModel::class.java
        )

        roomId = intent.extras?.getString("room_id")
        adId = intent.extras?.getString("ad_id")

        val paramsMap = mutableMapOf<String, String>()
        // A missing ad_id is tracked as the text "null", since toString on a null String gives
        // that.
        paramsMap[EventParam.AD_ID.value] = adId.toString()
        GtmTracker.trackPageMetadata(this, app.tracking.PageName2.SAFE_DEAL_PAYMENT_SUCCESS.value, paramsMap)

        // With no ad_id, no details request is made, so no summary or price follows and the screen
        // stays unfilled.
        if (!adId.isNullOrEmpty()) {
            adId?.let {
                lanvoMexPaymentViewModel.getLanvoMexPaymentDetails(
                    it,
                    this
                )
            }
        }

        binding?.activity = this
        // Sends every state the view model posts to dynamicViewObserver, which is the only place
        // the screen and the price are updated.
        LifecycleUtils.observe(this, lanvoMexPaymentViewModel.liveData, ::dynamicViewObserver)

        setupToolbar()

        // Show the edit-price tutorial after a short delay unless it was already seen
        Looper.myLooper()?.let { looper ->
            tutorialHandler = Handler(looper)
            // Runs after 1500 ms on the creating thread's looper; onDestroy removes it so it
            // cannot fire after the activity is gone.
            tutorialHandler?.postDelayed({
                if (!SharedPreferencesUtils.isMakePaymentSpotLight) {
                    showTutorial()
                }
            }, 1500)
        }
    }

    override fun onDestroy() {
        tutorialHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun dynamicViewObserver(renderState: LanvoMexPaymentState) {
        when (renderState) {
            is LanvoMexPaymentState.Loading -> {
                // Only action loads show the blocking dialog; other Loading states change nothing
                // on screen.
                if (renderState.isActions) {
                    loadingDialog?.show()
                }
            }
            is LanvoMexPaymentState.PaymentDetailsSuccessHandler -> {
                loadingDialog?.dismiss()
                if (renderState.data != null) {
                    binding?.adAttributes = renderState.data?.attributes
                    binding?.imageBaseUrl = renderState.data?.links?.imageBaseUrl
                    // A null listId is stored as the text "null" and sent that way to analytics
                    // and the token request.
                    listId = renderState.data?.attributes?.listId.toString().also { listId = it }
                    renderState.data?.attributes?.price?.let {
                        val priceString = it.trim()
                        // Each successful details load chains a summary request with the trimmed
                        // ad price, so PaymentSummary states follow this one.
                        lanvoMexPaymentViewModel.getPaymentSummary(priceString, this)
                    }

                    AnalyticsTracker().trackScreen(
                        this,
                        PageName2.LANVOMEX_MAKE_PAYMENT,
                        itemCategory = if (renderState.data?.attributes?.categoryId == 0) "none" else renderState.data?.attributes?.categoryId.toString()
                    )
                }
            }
            is LanvoMexPaymentState.PaymentSummarySuccessHandler -> {
                // Closes the edit dialog when one is open, so a successful edit both closes the
                // dialog and refreshes the summary.
                editPriceDialog?.dismiss()
                if (renderState.data != null) {
                    binding?.paymentSummary = renderState.data
                    // For example, a summary price of 250000 is stored as text built from 2500.
                    price = renderState.data?.price?.div(100).toString().also {
                        price = it
                    }
                }
            }
            is LanvoMexPaymentState.PaymentSummaryErrorHandler -> {
                editPriceDialog?.setProgressVisibility(View.GONE)
                editPriceDialog?.showError(renderState.message)
                // editPriceDialog stays set after it is dismissed, so the snackbar only appears
                // for errors that come before the edit dialog is first opened; after that, errors
                // go to the dialog.
                if (editPriceDialog == null) {
                    binding?.root?.let {
                        Snackbar.make(
                            it,
                            renderState.message,
                            2000
                        ).show()
                    }
                }
            }
            is LanvoMexPaymentState.PaymentTokenSuccessHandler -> {
                loadingDialog?.dismiss()
                if (renderState.data != null) {
                    AnalyticsTracker().trackScreen(
                        applicationContext,
                        PageName2.TRUST_APP_PAGE
                    )
                    val webPageUrl =
                        AppConfig.getWebBaseUrl() + "/lanvomex/generating?state=" + renderState.data?.token
                    val intent = Intent(this, LanvoMexWebViewActivity::class.java)
                    intent.putExtra("safe_deal_web_url", webPageUrl)
                    startActivity(intent)
                }
            }
            is LanvoMexPaymentState.ErrorHandler -> {
                loadingDialog?.dismiss()
                binding?.root?.let {
                    Snackbar.make(
                        it,
                        renderState.message,
                        2000
                    ).show()
                }
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        binding?.toolbar?.setNavigationOnClickListener {
            trackCheckoutEvent(EventLabel.BACK)
            finish()
        }
    }

    private fun showTutorial() {
        val anchor = binding?.editPriceAnchor

        val balloonOne = TutorialBalloon.createTutorialBalloon(this, this).apply {
            setMarginLeft(-8)
            setMarginTop(4)
        }.build().apply {
            updateView(
                title = getString(R.string.profile_spotlight_edit_price_title),
                description = getString(R.string.profile_spotlight_edit_price),
                count = getString(R.string.tutorial_count, 1, 2),
                btnText = getString(R.string.spotlight_next)
            )
        }

        val balloonTwo = TutorialBalloon.createTutorialBalloon(this, this).apply {
            setMarginLeft(-8)
            setMarginTop(4)
        }.build().apply {
            updateView(
                title = getString(R.string.profile_spotlight_edit_price_two_title),
                description = getString(R.string.profile_spotlight_edit_price_two),
                count = getString(R.string.tutorial_count, 2, 2),
                btnText = getString(R.string.ok_compare_tutorial)
            )
            setOnBalloonClickListener {
                // The tutorial counts as seen only after the second balloon is clicked, so leaving
                // earlier means it shows again on a later visit.
                SharedPreferencesUtils.isMakePaymentSpotLight = true
            }
        }

        // The second balloon follows the first one
        binding?.editPriceTwoAnchor?.let { anchorTwo ->
            balloonOne.relayShowAlignBottom(balloonTwo, anchorTwo)
        }

        // Everything depends on editPriceAnchor: without it neither balloon shows, even when the
        // second anchor exists.
        anchor?.let { balloonOne.showAlignTop(it, 0, -20) }
    }

    private fun trackCheckoutEvent(label: EventLabel) {
        GtmTracker.trackEnumLabelEvent(
            this,
            EventAction.CLICK,
            ScreenName.SAFE_DEAL_CHECK0UT,
            label
        )
    }

    /**
     * Called from the layout through binding.activity. It sends the stored price times 100 as
     * text, so "2500" becomes "250000". A null price, or one that is not a whole number, gives the
     * text "null".
     */
    fun proceedToPayment() {
        trackCheckoutEvent(EventLabel.CONTINUE_TO_PAYMENT)
        AnalyticsTracker().trackLanvoMexPayment(this, adId, listId)
        // price text that is not a whole number gives a null priceInt.
        val priceInt = price?.toIntOrNull()
        lanvoMexPaymentViewModel.getPaymentToken(
            adId,
            listId,
            roomId,
            priceInt?.times(100).toString(),
            this
        )
    }

    fun editPaymentSummary() {
        trackCheckoutEvent(EventLabel.EDIT_PAYMENT_SUMMARY)
        AnalyticsTracker().trackLanvoMexPayment(this, adId, listId, true)
        // A new dialog is created on each call, prefilled with the current price; the old
        // reference is replaced.
        editPriceDialog = EditPaymentDialog(this, price)
        editPriceDialog?.bindListener(object : EditPaymentDialog.EditPaymentListener {
            override fun onPriceSubmitted(userInputPrice: String) {
                trackCheckoutEvent(EventLabel.SAVE)
                editPriceDialog?.setProgressVisibility(View.VISIBLE)
                userInputPrice?.let {
                    // The result comes back through dynamicViewObserver: success closes the dialog
                    // and updates price, and an error hides the progress and shows the message in
                    // the dialog.
                    lanvoMexPaymentViewModel.getPaymentSummary(
                        userInputPrice,
                        this@LanvoMexPaymentActivity
                    )
                }
            }
        }, price)
        editPriceDialog?.show()
    }
}
