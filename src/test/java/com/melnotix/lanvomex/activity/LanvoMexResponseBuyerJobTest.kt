/*
 * Walks a seller through accepting paid deal 9001. After a reflective call marks the payment, the
 * seller's active tab lists the deal. The deal's row button then starts
 * LanvoMexResponseBuyerActivity. Confirming there shows a confirmation dialog and then a status
 * dialog, each found as the newest dialog's binding. The status dialog's OK sets the activity
 * result.
 */
package com.melnotix.lanvomex.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import adapter.LanvoMexAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConfirmationBinding
import app.binding.ConfirmationBinding2
import app.binding.FragmentLanvoMexTransactionBinding
import app.binding.LanvoMexResponseBuyerBinding
import backend.LocalBackendTest
import com.melnotix.my.R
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
import transactionlist.TransactionListFragment

/**
 * The seller answers a paid deal from their list: the response screen names the paid amount, and
 * accepting shows the status dialog, whose OK returns 1101.
 */
@RunWith(RobolectricTestRunner::class)
class LanvoMexResponseBuyerJobTest : LocalBackendTest() {

    /**
     * Returns the binding of the newest dialog's content view, or null when there is no dialog or
     * the view has no binding. Its class tells which dialog layout is showing.
     */
    private fun dialogBinding(): androidx.databinding.ViewDataBinding? =
        ShadowDialog.getLatestDialog()?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?.let { DataBindingUtil.getBinding(it) }

    @Test
    fun acceptsTheDepositOnceItIsPaid() {
        // The pay call below is reached by reflection; invoke returns null for a void method, so
        // assertNull holds once pay has returned.
        signInAs("1")
        // The buyer pays deal 9001: the stand-in takes no payment, only a test marks it made.
        assertNull(Class.forName("backend.LanvoMexRoutes").getDeclaredMethod("pay", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(null, 9001))

        val list = Intent(RuntimeEnvironment.getApplication(), LanvoMexTransactionActivity::class.java)
            .putExtra("type", "seller").putExtra("status", "active")
        val deals = Robolectric.buildActivity(LanvoMexTransactionActivity::class.java, list).setup().get()
        val fragment = deals.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:0") as TransactionListFragment
        val rows: RecyclerView = DataBindingUtil.getBinding<FragmentLanvoMexTransactionBinding>(fragment.view!!)!!.rvTransactions
        fun items() = (rows.adapter as LanvoMexAdapter).items
        // Waits for both the deal and laid-out rows, since view holders exist only after layout.
        assertTrue(idleUntil { items().any { it.transactionId == 9001 } && rows.childCount > 0 })
        val row = items().indexOfFirst { it.transactionId == 9001 }
        rows.scrollToPosition(row)
        assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(row) != null })
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.bPayment).performClick()
        // For this paid deal, the row button starts the response screen, recorded here as the next
        // started activity.
        val intent = shadowOf(deals).nextStartedActivity
        assertEquals(LanvoMexResponseBuyerActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(LanvoMexResponseBuyerActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<LanvoMexResponseBuyerBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The line joins the buyer's name with the paid amount, RM 21,500 for this deal.
        assertEquals("Aminah Yusof buyer has paid RM 21,500", screen.tvPaymentInfo.text.toString())
        assertTrue(screen.btnReject is Button && screen.btnConfirm is Button)
        // Confirming opens a first dialog whose second button, tvButtonTwo, goes on with the
        // acceptance.
        screen.btnConfirm.performClick()
        (dialogBinding() as ConfirmationBinding).apply { executePendingBindings() }.tvButtonTwo.performClick()

        // The status dialog replaces the first one once the acceptance has gone through, so the
        // newest binding changes type.
        assertTrue(idleUntil { dialogBinding() is ConfirmationBinding2 })
        val status = dialogBinding() as ConfirmationBinding2
        assertEquals("Deal confirmed", status.tvConfirmationHeading.text.toString())
        status.apply { executePendingBindings() }.btnConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getIntExtra falls back to 0, so a missing extra fails the check.
        assertEquals(1101, shadowOf(activity).resultIntent.getIntExtra("SAFE_DEAL_STATUS", 0))
    }
}
