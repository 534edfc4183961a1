/*
 * Follows the make-payment deep link into LanvoMexPaymentActivity and checks the fee arithmetic
 * before and after the price is edited. DeepLinkHelperActivity only forwards here: the intent it
 * starts is replayed into a new payment activity. The summary holds cents, while three text views
 * show ringgit, and the edit-price dialog changes both. Paying ends by starting the web view on a
 * generating URL with a state parameter.
 */
package com.melnotix.lanvomex.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.InputFormBinding
import backend.LocalBackendTest
import binding.SafeDealPaymentBinding
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Safe-deal checkout from its link: the ad's price gets the escrow fee, and paying opens the checkout page with a token. */
@RunWith(RobolectricTestRunner::class)
class LanvoMexPaymentJobTest : LocalBackendTest() {

    @Test
    fun payingOpensCheckoutWithToken() {
        signInAs("1")
        // As the chat's make-payment link opens it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/lanvomex/deeplink?action=make-payment&ad_id=105001&room_id=room-1"),
            RuntimeEnvironment.getApplication(), DeepLinkHelperActivity::class.java)
        // The helper activity parses the link and starts the payment screen; Robolectric records
        // that start rather than running it.
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val intent = shadowOf(helper).nextStartedActivity
        assertEquals(LanvoMexPaymentActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LanvoMexPaymentActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<SafeDealPaymentBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
        // Its result is not asserted; the price assertion below fails if the summary never
        // arrives.
        idleUntil { binding.paymentSummary != null }
        // Ad 5001 costs RM 21500; the fee request sends it in cents.
        assertEquals(2150000, binding.paymentSummary?.price)
        // The fee is 64500 cents, or RM 645, which is 3% of RM 21,500.
        assertEquals(2150000 + 64500, binding.paymentSummary?.total)
        // The figures show beside their labels, and follow an edited price.
        fun figures() = listOf(R.id.activity_safe_deal_payment_b12, R.id.activity_safe_deal_payment_b13,
            R.id.activity_safe_deal_payment_b14).map { activity.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("RM 21,500.00", "RM 645.00", "RM 22,145.00"), figures())
        binding.tvEditPrice.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Pending bindings run first, so the dialog's field and button are in their bound state
        // before they are used.
        DataBindingUtil.getBinding<InputFormBinding>(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .executePendingBindings()
        dialog.findViewById<EditText>(R.id.etField).setText("20000")
        dialog.findViewById<View>(R.id.dialog_safe_deal_edit_payment_b2).performClick()
        // RM 20,000 at the same 3% gives a fee of RM 600 and a total of RM 20,600.
        assertTrue(idleUntil { figures() == listOf("RM 20,000.00", "RM 600.00", "RM 20,600.00") })

        binding.bPayment.performClick()
        var next: Intent? = null
        // nextStartedActivity removes what it returns, so the intent is saved into next the first
        // time it appears.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(LanvoMexWebViewActivity::class.java.name, next?.component?.className)
        assertTrue(next?.getStringExtra("safe_deal_web_url").orEmpty().contains("/lanvomex/generating?state="))
    }
}
