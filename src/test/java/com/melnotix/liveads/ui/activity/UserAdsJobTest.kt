package com.melnotix.liveads.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.UserAdsBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** See one's live ads: signed in, the screen opens on the published tab, pages in the account's live ads in place of the loading skeleton and shows their count. */
@RunWith(RobolectricTestRunner::class)
class UserAdsJobTest : LocalBackendTest() {

    /** Signed in as the stand-in's ad owner, user 1. */
    @Before
    fun signIn() = signInAs("1")

    @Test
    fun listsTheAccountsLiveAds() {
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvUserAds)
        // The stand-in's user 1 has three live ads (5001, 5004, 5007).
        assertTrue(idleUntil { list.adapter?.itemCount == 3 })
        assertTrue(idleUntil { activity.findViewById<RadioButton>(R.id.rbPublished).text.contains("(3)") })
        assertTrue(activity.findViewById<RadioButton>(R.id.rbPublished).isChecked)
        val binding = DataBindingUtil.getBinding<UserAdsBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertTrue(idleUntil { binding.shimmerLayout.visibility == View.GONE && list.visibility == View.VISIBLE })
    }
}
