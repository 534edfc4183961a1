/*
 * Opens the property landing in Robolectric against the local test backend and drives its third
 * tab. The test reads building names from the paging adapter found inside the directory fragment's
 * ConcatAdapter, and it also reads the rows as laid out. Each helper looks the fragments and
 * bindings up again on every call, so each poll of idleUntil sees whatever views exist at that
 * moment. The test then types a search, presses the title, and taps the one remaining row's
 * picture.
 */
package com.melnotix.my.dash.ui.landing

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import apartment.directory.ApartmentDirectoryItemFragment
import app.databinding3.ApartmentDirectoryBinding
import app.databinding3.PropertyCommonBinding
import backend.LocalBackendTest
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.my.R
import com.melnotix.my.dash.ui.building.BuildingLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The landing's apartment directory tab lists the backend's buildings; its rows open a building; a building-name search narrows it. */
@RunWith(RobolectricTestRunner::class)
class ApartmentDirectoryJobTest : LocalBackendTest() {

    @Test
    fun listsBuildingsAndSearchNarrowsThem() {
        val activity = Robolectric.buildActivity(PropertyLandingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment)!!
        fun landing() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
        // This is null until the landing fragment has a view, so the tab count below falls back to
        // 0 while it loads.
        fun page() = landing().view?.let { DataBindingUtil.getBinding<PropertyCommonBinding>(it) }
        assertTrue(idleUntil { (page()?.tabLayout?.tabCount ?: 0) == 3 })
        // Index 2 is the third of the three tabs counted above.
        page()!!.tabLayout.getTabAt(2)!!.select()

        // The cast is unchecked because of PagingDataAdapter's type arguments. The helper gives
        // null while any link in the chain is missing; otherwise it gives the loaded snapshot's
        // building names in adapter order.
        @Suppress("UNCHECKED_CAST")
        fun names() = landing().childFragmentManager.fragments.filterIsInstance<ApartmentDirectoryItemFragment>()
            .firstOrNull()?.view?.let { DataBindingUtil.getBinding<ApartmentDirectoryBinding>(it)?.recyclerView?.adapter as? ConcatAdapter }
            ?.adapters?.filterIsInstance<PagingDataAdapter<ApartmentAttribute, *>>()?.firstOrNull()
            ?.snapshot()?.items?.map { it.buildingName }
        // The names are compared as a list, so both order and count must match.
        assertTrue(idleUntil { names() == listOf("Park Residence", "Harbour Towers") })

        // The lower-case keyword is still expected to match "Harbour Towers" below.
        page()!!.keywordSearchView.setText("harbour")
        // The typed keyword is expected to take effect once the title is clicked.
        page()!!.titleText.performClick()
        assertTrue(idleUntil { names() == listOf("Harbour Towers") })
        // The building shows as a row, whose picture opens it.
        fun list() = landing().childFragmentManager.fragments.filterIsInstance<ApartmentDirectoryItemFragment>().first()
            .view!!.let { DataBindingUtil.getBinding<ApartmentDirectoryBinding>(it)!!.recyclerView }
        // childCount counts rows that are laid out, so 1 means that only the single building's row
        // is shown.
        assertTrue(idleUntil { list().childCount == 1 })
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImage).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BuildingLandingActivity::class.java.name, next?.component?.className)
        // The building is passed on as the string extra buildingId.
        assertEquals("302", next!!.getStringExtra("buildingId"))
    }
}
