/*
 * Takes safe deal 9003 from paid to completed as its seller, then checks the payout link that
 * follows. A reflective call marks the payment, and an authorised POST accepts the deposit on the
 * local backend. Only then is the transaction screen opened on the seller's active tab. The row's
 * button opens a dialog whose second option confirms the handover. The list then refreshes to
 * completed deals, and the subtitle starts the payout web page, with idleUntil waiting on each
 * asynchronous step.
 */
package com.melnotix.lanvomex.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import adapter.LanvoMexAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FpxHandlingBinding
import app.binding.FragmentLanvoMexTransactionBinding
import app.binding.TransactionTabsBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.UserSession
import transactionlist.TransactionListFragment

/**
 * The seller confirms an accepted deal's delivery: the handover reaches the escrow stand-in, the deal
 * moves to the completed list, and there the due payout opens the payout page.
 */
@RunWith(RobolectricTestRunner::class)
class LanvoMexDeliveryJobTest : LocalBackendTest() {

    /**
     * Reading responseCode sends the request, so no explicit connect is needed; the POST carries
     * no body, and any status but 200 fails the test.
     */
    private fun post(path: String) {
        val connection = URL("http://127.0.0.1:${server.address.port}$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer " + UserSession(RuntimeEnvironment.getApplication()).accessToken())
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun confirmsDeliveryThenOffersPayout() {
        // The reflective call below reaches the backend's static pay method with a null receiver.
        // invoke returns null for a void method, so assertNull passes once pay has returned
        // normally.
        signInAs("1")
        // Deal 9003 as it stands once the buyer paid (only a test marks a payment made) and the seller accepted.
        assertNull(Class.forName("backend.LanvoMexRoutes").getDeclaredMethod("pay", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(null, 9003))
        post("/escrow/private/v1/transaction/transaction/9003/accept_deposit")

        val intent = Intent(RuntimeEnvironment.getApplication(), LanvoMexTransactionActivity::class.java)
            .putExtra("type", "seller").putExtra("status", "active")
        val activity = Robolectric.buildActivity(LanvoMexTransactionActivity::class.java, intent).setup().get()
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 0 is the first tab, the seller's.
        val fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:0") as TransactionListFragment
        val list: RecyclerView = DataBindingUtil.getBinding<FragmentLanvoMexTransactionBinding>(fragment.view!!)!!.rvTransactions
        fun items() = (list.adapter as LanvoMexAdapter).items
        // childCount > 0 also waits for layout, since without laid-out rows no view holder could
        // be found.
        assertTrue(idleUntil { items().any { it.transactionId == 9003 } && list.childCount > 0 })
        val row = items().indexOfFirst { it.transactionId == 9003 }
        assertEquals("ITEM DELIVERED", items()[row].button?.label)

        list.scrollToPosition(row)
        // findViewHolderForAdapterPosition stays null until the scrolled-to row is laid out.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(row) != null })
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.bPayment).performClick()
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Pending bindings run first, so the dialog's views hold their bound state before tvSecond
        // is tapped.
        DataBindingUtil.getBinding<FpxHandlingBinding>(root)!!.apply { executePendingBindings() }.tvSecond.performClick()

        // Handed over: the list switches to the completed deals, 9003 among them.
        assertTrue(idleUntil { items().any { it.transactionId == 9003 && it.status == "completed" } })
        val subtitle = DataBindingUtil.getBinding<TransactionTabsBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.tvSubtitle
        assertTrue(idleUntil { subtitle.visibility == View.VISIBLE })
        subtitle.performClick()
        // nextStartedActivity removes the intent it returns, so it is read once and kept.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LanvoMexWebViewActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getStringExtra("safe_deal_web_url")!!.endsWith("/lanvomex/payout-processing"))
    }
}
