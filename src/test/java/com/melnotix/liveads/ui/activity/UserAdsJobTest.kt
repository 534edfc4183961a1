package com.melnotix.liveads.ui.activity

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** See one's live ads: signed in, the screen pages in the account's live ads and shows their count. */
@RunWith(RobolectricTestRunner::class)
class UserAdsJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's ad owner, user 1. */
    @Before
    fun signIn() = signIn(NuAuthAccount("1", "aina@example.com", "Aina", "Rahman", "access", "refresh", "legacy", "iris"))

    @Test
    fun listsTheAccountsLiveAds() {
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvUserAds)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        val count = list.adapter!!.itemCount.toString()
        assertTrue(idleUntil { activity.findViewById<RadioButton>(R.id.rbPublished).text.contains(count) })
    }
}
