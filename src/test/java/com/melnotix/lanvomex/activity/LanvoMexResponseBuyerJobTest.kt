package com.melnotix.lanvomex.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ConfirmationBinding
import app.binding.ConfirmationBinding2
import app.binding.LanvoMexResponseBuyerBinding
import backend.LocalBackendTest
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.melnotix.model.lanvomex.LanvoMexTransactionPayment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seller accepts a buyer's deposit: refused while unpaid; once paid, accepted and the screen returns 1101. */
@RunWith(RobolectricTestRunner::class)
class LanvoMexResponseBuyerJobTest : LocalBackendTest() {

    private fun confirm(activity: LanvoMexResponseBuyerActivity) {
        activity.onConfirmDeal()
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ConfirmationBinding>(root)!!
        binding.executePendingBindings()
        binding.tvButtonTwo.performClick()
    }

    private fun statusDialog(): ConfirmationBinding2? {
        val root = ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        return root?.let { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? ConfirmationBinding2 }
    }

    @Test
    fun acceptsTheDepositOnceItIsPaid() {
        signInAs("1")
        val deal = LanvoMexTransactionData(transactionId = 9001, adId = 105001, buyerName = "Aminah Yusof",
            payment = LanvoMexTransactionPayment(priceLabel = "Price", paymentStatus = "unpaid"))
        val intent = Intent(RuntimeEnvironment.getApplication(), LanvoMexResponseBuyerActivity::class.java)
            .putExtra("SAFE_DEAL_TRANSACTION_DATA", deal)
        val activity = Robolectric.buildActivity(LanvoMexResponseBuyerActivity::class.java, intent).setup().get()

        // Unpaid: the screen says so, the stand-in refuses, and no success dialog comes.
        assertEquals("Aminah Yusof buyer has not paid yet", DataBindingUtil.getBinding<LanvoMexResponseBuyerBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.tvPaymentInfo.text.toString())
        confirm(activity)
        assertFalse(idleUntil { statusDialog() != null })

        // The buyer pays: only the test marks a payment made at the escrow stand-in.
        val paid = URL("http://127.0.0.1:${server.address.port}/escrow/stand-in/v1/transactions/9001/paid")
            .openConnection() as HttpURLConnection
        paid.requestMethod = "POST"
        assertEquals(200, paid.responseCode)

        confirm(activity)
        assertTrue(idleUntil { statusDialog() != null })
        statusDialog()!!.apply { executePendingBindings() }.btnConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1101, shadowOf(activity).resultIntent.getIntExtra("SAFE_DEAL_STATUS", 0))
    }
}
