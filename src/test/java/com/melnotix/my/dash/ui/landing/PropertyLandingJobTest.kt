package com.melnotix.my.dash.ui.landing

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

/** The property landing: a tab per property category from the backend, the search hint with its count filled in. */
@RunWith(RobolectricTestRunner::class)
class PropertyLandingJobTest : LocalBackendTest() {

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
    }
}
