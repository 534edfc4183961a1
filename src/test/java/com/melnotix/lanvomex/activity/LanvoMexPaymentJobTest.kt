package com.melnotix.lanvomex.activity

import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.auth.NuAuthAccount
import binding.SafeDealPaymentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Safe-deal checkout: the ad's price gets the escrow fee, and paying opens the checkout page with a token. */
@RunWith(RobolectricTestRunner::class)
class LanvoMexPaymentJobTest : LocalBackendTest() {

    /**
     * Signs in as the stand-in's user 1, as the program keeps an account after a login. The account is
     * kept as plain JSON, which the program's reader also takes.
     */
    private fun signIn() {
        val context = RuntimeEnvironment.getApplication()
        UserAccount.setUserDataPreferences(context, mapOf(UserAccount.USER_ID to "1", UserAccount.EMAIL to "aina@example.com"))
        SharedPreferencesUtils.saveObjectLocked(context, "nuAuth",
            NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access-1", "refresh-1", "blocket-1", "iris-1"))
    }

    @Test
    fun payingOpensCheckoutWithToken() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LanvoMexPaymentActivity::class.java)
            .putExtra("room_id", "room-1")
            .putExtra("ad_id", "105001")
        val activity = Robolectric.buildActivity(LanvoMexPaymentActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<SafeDealPaymentBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
        idleUntil { binding.paymentSummary != null }
        // Ad 5001 costs RM 21500; the fee request sends it in cents.
        assertEquals(2150000, binding.paymentSummary?.price)
        assertEquals(2150000 + 64500, binding.paymentSummary?.total)

        binding.bPayment.performClick()
        var next: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(LanvoMexWebViewActivity::class.java.name, next?.component?.className)
        assertTrue(next?.getStringExtra("safe_deal_web_url").orEmpty().contains("/lanvomex/generating?state="))
    }
}
