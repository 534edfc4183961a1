package com.melnotix.dashboard.activity

import android.view.View
import android.widget.TextView
import backend.LocalBackendTest
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The dashboard the drawer opens: the account's joining date and live ad count; my ads opens from it. */
@RunWith(RobolectricTestRunner::class)
class MyDashboardJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's ad owner, user 1. */
    @Before
    fun signIn() = signIn(NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access", "refresh", "blocket", "iris"))

    @Test
    fun showsTheAccountAndOpensMyAds() {
        val activity = Robolectric.buildActivity(MyDashboardActivity::class.java).setup().get()
        // The loading skeleton (shimmer_my_dashboard) repeats the dashboard's ids: read the dashboard's own views.
        val dashboard = activity.findViewById<View>(R.id.clDashboardContainer)
        val joined = dashboard.findViewById<TextView>(R.id.tvUserCreatedAt)
        // The binding rebinds on the next display frame: let the clock run a frame at a time.
        assertTrue(idleUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); joined.text.isNotEmpty() })
        assertEquals("2024-03-01 10:00:00", joined.text.toString())
        assertTrue(dashboard.findViewById<TextView>(R.id.tvAdCount).text.toString().toInt() > 0)
        activity.findViewById<View>(R.id.vMyAdClickArea).performClick()
        assertEquals(UserAdsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
