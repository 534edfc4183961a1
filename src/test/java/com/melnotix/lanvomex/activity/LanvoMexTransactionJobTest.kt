package com.melnotix.lanvomex.activity

import android.content.Intent
import adapter.LanvoMexAdapter
import app.binding.FragmentLanvoMexTransactionBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transactionlist.TransactionListFragment

/** One's safe deals: the seller tab lists the signed-in user's active sales, the buyer tab their purchases; the chips pick their status. */
@RunWith(RobolectricTestRunner::class)
class LanvoMexTransactionJobTest : LocalBackendTest() {

    @Test
    fun listsSalesThenPurchases() {
        signInAs("1")
        // As the deep link opens it: the seller's active deals.
        val intent = Intent(RuntimeEnvironment.getApplication(), LanvoMexTransactionActivity::class.java)
            .putExtra("type", "seller").putExtra("status", "active")
        val activity = Robolectric.buildActivity(LanvoMexTransactionActivity::class.java, intent).setup().get()
        fun tab(position: Int) = activity.supportFragmentManager
            .findFragmentByTag("android:switcher:${R.id.viewpager}:$position") as TransactionListFragment
        fun items(position: Int) = androidx.databinding.DataBindingUtil.getBinding<FragmentLanvoMexTransactionBinding>(tab(position).view!!)!!
            .rvTransactions.adapter as LanvoMexAdapter
        assertTrue(idleUntil { items(0).items.isNotEmpty() })
        assertTrue(items(0).items.all { it.sellerId == 1 && it.status == "active" })

        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager).currentItem = 1
        assertTrue(idleUntil { items(1).items.isNotEmpty() })
        assertEquals(listOf(9002), items(1).items.map { it.transactionId })

        // The status chips: the completed purchases (none), then the active ones again.
        activity.findViewById<android.view.View>(R.id.chipCompleted).performClick()
        assertTrue(idleUntil { items(1).items.isEmpty() })
        activity.findViewById<android.view.View>(R.id.chipActive).performClick()
        assertTrue(idleUntil { items(1).items.map { it.transactionId } == listOf(9002) })
    }
}
