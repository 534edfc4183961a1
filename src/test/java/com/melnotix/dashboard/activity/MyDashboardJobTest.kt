package com.melnotix.dashboard.activity

import android.view.View
import android.widget.TextView
import backend.LocalBackendTest
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ui.helpsheet.HelpBottomSheet
import java.util.concurrent.TimeUnit

/** The dashboard the drawer opens: the caller's name, e-mail, joining date, live ads and unread chats; help and my ads open from it. */
@RunWith(RobolectricTestRunner::class)
class MyDashboardJobTest : LocalBackendTest() {

    @Before
    fun signIn() = signInAs("6001")

    @Test
    fun showsTheAccountAndOpensMyAds() {
        val activity = Robolectric.buildActivity(MyDashboardActivity::class.java).setup().get()
        // The loading skeleton (shimmer_my_dashboard) repeats the dashboard's ids: read the dashboard's own views.
        val dashboard = activity.findViewById<View>(R.id.clDashboardContainer)
        val joined = dashboard.findViewById<TextView>(R.id.tvUserCreatedAt)
        // The binding rebinds on the next display frame: let the clock run a frame at a time.
        assertTrue(idleUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); joined.text.isNotEmpty() })
        assertEquals("2024-06-12 09:30:00", joined.text.toString())
        assertEquals("Siti Hassan", dashboard.findViewById<TextView>(R.id.tvUserName).text.toString())
        assertEquals("siti@example.com", dashboard.findViewById<TextView>(R.id.tvUserEmail).text.toString())
        assertEquals("0", dashboard.findViewById<TextView>(R.id.tvAdCount).text.toString())
        // The stand-in's first chat: the seller's answer, unread by this buyer.
        assertEquals("1", dashboard.findViewById<TextView>(R.id.tvChatCount).text.toString())
        activity.findViewById<View>(R.id.vHelpClickArea).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is HelpBottomSheet)
        activity.findViewById<View>(R.id.vMyAdClickArea).performClick()
        assertEquals(UserAdsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
