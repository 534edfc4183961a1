package com.melnotix.my.dash.ui.landing

import android.content.Intent
import android.os.Looper
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding3.PropertyCommonBinding
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The property landing: the backend's For Sale and For Rent tabs, each showing its own ads and their count in the search hint. */
@RunWith(RobolectricTestRunner::class)
class PropertyLandingJobTest : LocalBackendTest() {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun saleAndRentTabsShowTheirAds() {
        val activity = Robolectric.buildActivity(PropertyLandingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment)!!
        fun page() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
            .view?.let { DataBindingUtil.getBinding<PropertyCommonBinding>(it) }
        assertTrue(idleUntil { (page()?.tabLayout?.tabCount ?: 0) > 0 })
        val tabs = page()!!.tabLayout
        assertEquals(listOf("For Sale", "For Rent", "Apartment Directory"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The ads of the open tab's page (the other tabs' pages lie beside it, off the screen).
        fun seen() = views(activity.window.decorView).filter { it.id == R.id.tvSubject && it.isShown }
            .filter { IntArray(2).also(it::getLocationOnScreen)[0] in 0 until activity.window.decorView.width }.map { it as TextView }
        assertTrue(idleUntil { seen().map { it.text.toString() } == listOf("Two-bedroom apartment near the park") })
        assertEquals("Search 1 properties for sale", page()!!.keywordSearchView.hint.toString())
        tabs.getTabAt(1)!!.select()
        assertTrue(idleUntil { seen().map { it.text.toString() } == listOf("Terrace house for rent") })
        assertEquals("Search 1 properties for rent", page()!!.keywordSearchView.hint.toString())

        // An ad opens its page (a tap a second after the screen opened: taps closer together are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (seen().first().parent as View).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity!!.data.toString().endsWith("/vi/5005.htm"))

        // Search Properties on the For Rent tab: the listing of the property for rent.
        page()!!.titleText.performClick()
        var listing: Intent? = null
        assertTrue(idleUntil { listing = shadowOf(activity).nextStartedActivity; listing != null })
        val list = Robolectric.buildActivity(ListingSearchActivity::class.java, listing).setup().get().binding.recyclerView
        assertTrue(idleUntil { views(list).filter { it.id == R.id.tvSubject }.map { (it as TextView).text.toString() } == listOf("Terrace house for rent") })
    }
}
