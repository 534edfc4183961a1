package com.melnotix.liveads.ui.activity

import android.content.Context
import android.net.ConnectivityManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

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

    @Test
    fun stopsLoadingWhenOffline() {
        // Without a connection the live ads cannot load.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = Robolectric.buildActivity(UserAdsActivity::class.java).setup().get()
        val binding = DataBindingUtil.getBinding<UserAdsBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The loading skeleton goes once the load has failed.
        assertTrue(idleUntil { binding.shimmerLayout.visibility == View.GONE })
    }
}
