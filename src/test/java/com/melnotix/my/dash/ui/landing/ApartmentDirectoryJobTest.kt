package com.melnotix.my.dash.ui.landing

import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import apartment.directory.ApartmentDirectoryItemFragment
import app.databinding3.ApartmentDirectoryBinding
import app.databinding3.PropertyCommonBinding
import backend.LocalBackendTest
import com.melnotix.model.landing.apartment.ApartmentAttribute
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The landing's apartment directory tab lists the backend's buildings; a building-name search narrows it. */
@RunWith(RobolectricTestRunner::class)
class ApartmentDirectoryJobTest : LocalBackendTest() {

    @Test
    fun listsBuildingsAndSearchNarrowsThem() {
        val activity = Robolectric.buildActivity(PropertyLandingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment)!!
        fun landing() = host.childFragmentManager.fragments.filterIsInstance<PropertyLandingFragment>().first()
        fun page() = landing().view?.let { DataBindingUtil.getBinding<PropertyCommonBinding>(it) }
        assertTrue(idleUntil { (page()?.tabLayout?.tabCount ?: 0) == 3 })
        page()!!.tabLayout.getTabAt(2)!!.select()

        @Suppress("UNCHECKED_CAST")
        fun names() = landing().childFragmentManager.fragments.filterIsInstance<ApartmentDirectoryItemFragment>()
            .firstOrNull()?.view?.let { DataBindingUtil.getBinding<ApartmentDirectoryBinding>(it)?.recyclerView?.adapter as? ConcatAdapter }
            ?.adapters?.filterIsInstance<PagingDataAdapter<ApartmentAttribute, *>>()?.firstOrNull()
            ?.snapshot()?.items?.map { it.buildingName }
        assertTrue(idleUntil { names() == listOf("Park Residence", "Harbour Towers") })

        page()!!.keywordSearchView.setText("harbour")
        page()!!.titleText.performClick()
        assertTrue(idleUntil { names() == listOf("Harbour Towers") })
    }
}
