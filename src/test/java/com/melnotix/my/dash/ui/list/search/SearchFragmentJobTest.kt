/*
 * Drives the listing search screen against the local backend from LocalBackendTest. A first
 * listing only warms the stored categories and locations, and a second one is used for the search.
 * After a partial keyword is typed, the search fragment is found by its tag and its suggestion
 * list is read through data binding. The first suggestion is clicked after a forced layout, and
 * the test checks the shared SearchQuery parameters, the narrowed result count and the text left
 * in the search field.
 */
package com.melnotix.my.dash.ui.list.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding3.FragmentSearchBinding
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Keyword search: typing in the listing's search shows the backend's suggestions; a pick searches the listing for it. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentJobTest : LocalBackendTest() {

    @Test
    fun suggestionPickSearchesListing() {
        // SearchQuery.searchParams is shared static state, so parameters left over from another
        // test would change what the listing asks the backend for.
        SearchQuery.searchParams.clear()
        // A first visit fetches and stores the categories and locations that the listing restores from.
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get()
        val results = listing.binding.recyclerView
        assertTrue(idleUntil { (results.adapter?.itemCount ?: 0) > 1 })

        listing.binding.ivSearch.performClick()
        listing.binding.etSearch.setText("lapt")
        // Advances the main looper clock by 400 ms, so work that the text change posted with a
        // delay of up to that long has run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val fragment = listing.supportFragmentManager.findFragmentByTag("search_fragment")!!
        val suggestions = DataBindingUtil.getBinding<FragmentSearchBinding>(fragment.requireView())!!.rvSuggestion
        assertTrue(idleUntil { (suggestions.adapter?.itemCount ?: 0) > 0 })

        // Without an explicit measure and layout the RecyclerView attaches no rows, and
        // findViewHolderForAdapterPosition would return null.
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        suggestions.layout(0, 0, 1080, 1920)
        val first = suggestions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textSummary)
        assertEquals("lapt in Computers", first.text.toString())
        first.performClick()
        assertEquals("lapt", SearchQuery.searchParams["q"])
        assertTrue(idleUntil { results.adapter?.itemCount == 1 })
        assertEquals("lapt", listing.binding.etSearch.text.toString())
    }

    /**
     * A key counts as stored only when the app preferences hold a non-empty string for it; both
     * null and empty count as missing.
     */
    private fun stored(key: String) =
        !SharedPreferencesUtils.getStringFromAppPrefs(RuntimeEnvironment.getApplication(), key).isNullOrEmpty()
}
