package com.melnotix.my.dash.ui.list

import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.listing.SearchQuery
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Browse ad listings: the listing restores the stored category and location and pages in the backend's ads. */
@RunWith(RobolectricTestRunner::class)
class ListingSearchJobTest : LocalBackendTest() {

    @Test
    fun listShowsBackendAds() {
        SearchQuery.searchParams.clear()
        // A first visit fetches and stores the categories and locations that the listing restores from.
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })

        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get()
        val list = listing.binding.recyclerView
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
    }

    private fun stored(key: String) =
        !SharedPreferencesUtils.getStringFromAppPrefs(RuntimeEnvironment.getApplication(), key).isNullOrEmpty()
}
