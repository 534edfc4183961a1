package com.melnotix.my.dash.ui.landing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import apartment.directory.PropertyHomeFragment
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

/** The property landing: a tab per property category from the backend, the search hint with its count filled in, the tab's quick links. */
@RunWith(RobolectricTestRunner::class)
class PropertyLandingJobTest : LocalBackendTest() {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun showsTheBackendsTabs() {
        val activity = Robolectric.buildActivity(PropertyLandingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment)!!
        fun page() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
            .view?.let { DataBindingUtil.getBinding<PropertyCommonBinding>(it) }
        assertTrue(idleUntil { (page()?.tabLayout?.tabCount ?: 0) > 0 })
        val tabs = page()!!.tabLayout
        assertEquals(listOf("Apartments", "Houses", "Apartment Directory"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first tab's hint, its placeholder filled from the landing's meta: one apartment ad.
        assertEquals("Search 1 apartments", page()!!.keywordSearchView.hint.toString())

        // The Apartments tab's page lists the landing's quick links; a link opens its listing.
        fun links() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<PropertyHomeFragment>().firstOrNull()?.view
            ?.let { views(it) }.orEmpty().filter { it.id == R.id.tvQuickLinkLabel && it.isShown }.map { it as TextView }
        assertTrue(idleUntil { links().map { it.text.toString() } == listOf("Apartments", "Houses") })
        (links().first().parent as View).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next!!.data.toString().endsWith("/list?category=2020"))
    }
}
