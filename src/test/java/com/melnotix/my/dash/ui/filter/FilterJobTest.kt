/*
 * Drives the listing and its filter screen against the local backend. The shared state is the
 * static SearchQuery.searchParams, cleared at the start of each test, and the CATEGORY and
 * LOCATION app preferences that a first listing launch stores. Each filter round runs the same
 * way: the listing's filter button starts FilterActivity for a result, and choose taps an
 * attribute row to open the FilterFragment sheet, taps a value and confirms. The search button
 * sets RESULT_OK, and receiveResult hands the captured intent back to the listing, which reloads.
 * The assertions then read the listing's ad count and the ids stored in searchParams.
 */
package com.melnotix.my.dash.ui.filter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterAttributeAdapter
import app.filter2.FilterValueAdapter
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

/** Filter the listing: the filter screen lists the backend's filters, a category picked on it its own; a chosen region narrows the listing's search. */
@RunWith(RobolectricTestRunner::class)
class FilterJobTest : LocalBackendTest() {

    @Test
    fun chosenRegionNarrowsTheListing() {
        // searchParams is static and outlives each test, so earlier picks would otherwise narrow
        // this listing.
        SearchQuery.searchParams.clear()
        // A first visit stores the categories and locations that the listing restores from.
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        // The stored preferences must exist before filtering, because the listing restores its
        // categories and locations from them.
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        // Without a category, the filter screen lists the common filters.
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        // The second launch is expected to set SearchQuery.selectedCategory, which the filter
        // screen reads.
        assertTrue(idleUntil { SearchQuery.selectedCategory != null })
        // The attribute list is found by searching from btn_search's root view and taking the
        // first RecyclerView depth-first.
        val common = findList(Robolectric.buildActivity(FilterActivity::class.java).setup().get().findViewById<View>(R.id.btn_search).rootView)!!
        // The adapter's items are attribute keys, so the common filters must include "region".
        assertTrue(idleUntil { (common.adapter as FilterAttributeAdapter).currentList.contains("region") })
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get()
        val ads = listing.binding.recyclerView
        // The unfiltered listing must show more than two ads, so the narrowing later in the test
        // can be seen.
        assertTrue(idleUntil { (ads.adapter?.itemCount ?: 0) > 2 })

        listing.binding.fabFilter.performClick()
        // The captured request is used twice: its intent builds the filter activity, and the same
        // request is handed back through receiveResult.
        val started = shadowOf(listing).nextStartedActivityForResult
        assertEquals(FilterActivity::class.java.name, started.intent.component?.className)
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        val rows = findList(filter.findViewById<View>(R.id.btn_search).rootView)!!
        val attributes = rows.adapter as FilterAttributeAdapter
        // Cars, picked in the screen's category row, brings its own filters and names the screen: ads 5001
        // (North) and 5002 (Central).
        choose(filter, rows, "category", "Cars")
        // Picking Cars must load that category's own attributes, such as make and mileage, into
        // the same list.
        assertTrue(idleUntil { attributes.currentList.containsAll(listOf("make", "mileage")) })
        assertEquals("Cars", filter.findViewById<TextView>(R.id.toolbar_tv_subtitle).text.toString())
        // After the category pick, scrolling back to the top lets the region row be bound again
        // before it is looked up.
        rows.scrollToPosition(0)
        assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(attributes.currentList.indexOf("region")) != null })
        // Tapping an attribute row is what opens the value sheet, tagged "FilterFragment".
        rows.findViewHolderForAdapterPosition(attributes.currentList.indexOf("region"))!!.itemView.performClick()

        assertTrue(idleUntil { filter.supportFragmentManager.findFragmentByTag("FilterFragment")?.view != null })
        val sheet = filter.supportFragmentManager.findFragmentByTag("FilterFragment")!!.requireView()
        val values = findList(sheet)!!
        assertTrue(idleUntil { values.findViewHolderForAdapterPosition(1) != null })
        values.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Central Region
        // The choice only takes effect once the sheet's select button is pressed.
        sheet.findViewById<View>(R.id.select).performClick()
        // The row shows the chosen region.
        assertTrue(idleUntil { texts(rows.findViewHolderForAdapterPosition(attributes.currentList.indexOf("region"))!!.itemView).contains("Central Region") })
        // The price sheet offers its steps.
        rows.scrollToPosition(attributes.currentList.indexOf("price"))
        assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(attributes.currentList.indexOf("price")) != null })
        rows.findViewHolderForAdapterPosition(attributes.currentList.indexOf("price"))!!.itemView.performClick()
        // The price sheet must show exactly one block in its content section.
        assertTrue(idleUntil { filter.supportFragmentManager.findFragmentByTag("FilterFragment")?.view?.findViewById<ViewGroup>(R.id.content_section)?.childCount == 1 })
        // A make of Cars' own, on the same screen.
        choose(filter, rows, "make", "Borealis")
        filter.findViewById<View>(R.id.btn_search).performClick()
        // The search button sets RESULT_OK on the filter activity itself.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)

        // The result carries null data, so the listing must take the narrowed search from shared
        // state, such as the SearchQuery.searchParams read below.
        shadowOf(listing).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(idleUntil { ads.adapter?.itemCount == 1 })
        // These are the ids stored by the picks, not their display names.
        assertEquals(listOf("1020", "2", "2"), listOf("category", "region", "make").map { SearchQuery.searchParams[it] })

        // Again: the region cleared with its Clear link, then Houses and Furnished Partly: ad 5005 (South).
        listing.binding.fabFilter.performClick()
        val again = shadowOf(listing).nextStartedActivityForResult
        val houses = Robolectric.buildActivity(FilterActivity::class.java, again.intent).setup().get()
        val houseRows = findList(houses.findViewById<View>(R.id.btn_search).rootView)!!
        // The lambda looks up the row again on every call, because view holders are recycled; it
        // returns null while the region row is not bound.
        val region = { houseRows.findViewHolderForAdapterPosition((houseRows.adapter as FilterAttributeAdapter).currentList.indexOf("region"))?.itemView }
        // The reopened screen must still show the earlier region choice before it is cleared.
        assertTrue(idleUntil { region()?.let { texts(it).contains("Central Region") } == true })
        region()!!.findViewById<View>(R.id.tv_clear).performClick()
        choose(houses, houseRows, "category", "Houses")
        choose(houses, houseRows, "furnished", "Partly")
        houses.findViewById<View>(R.id.btn_search).performClick()
        shadowOf(listing).receiveResult(again.intent, Activity.RESULT_OK, null)
        // Both conditions are required: one ad, and the category switched to 2040.
        assertTrue(idleUntil { ads.adapter?.itemCount == 1 && SearchQuery.searchParams["category"] == "2040" })
        // Clearing removes the region key entirely, so it reads null; furnished holds the picked
        // id "2".
        assertEquals(listOf(null, "2"), listOf("region", "furnished").map { SearchQuery.searchParams[it] })
    }

    @Test
    fun chosenMakeNarrowsCars() {
        // Same setup as the first test, but each pick goes through the pick helper.
        SearchQuery.searchParams.clear()
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get()
        assertTrue(idleUntil { (listing.binding.recyclerView.adapter?.itemCount ?: 0) > 2 })
        // Cars, picked in the filter's category row: ads 5001 (Aster) and 5002 (Borealis).
        pick(listing, "category", "Cars")
        // Cars narrows the listing to its two ads.
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 2 })
        // The filter screen now offers Cars' own filters.
        pick(listing, "make", "Borealis")
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 1 })
        assertEquals("2", SearchQuery.searchParams["make"])
        // Vehicles, picked instead: Cars' make no longer narrows it (ads 5001, 5002 and 5003).
        pick(listing, "category", "Vehicles")
        // Switching back to Vehicles must drop the Cars-only make, which brings back three ads.
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 3 })
    }

    @Test
    fun oneClickChipNarrowsCars() {
        // Clears the shared search state so this test starts from an unfiltered listing.
        SearchQuery.searchParams.clear()
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        // A link to the Cars listing, with the category's type: ads 5001 and 5002.
        val link = Intent(RuntimeEnvironment.getApplication(), ListingSearchActivity::class.java)
            .setData(Uri.parse("http://127.0.0.1:${server.address.port}/list?category=1020&type=cars"))
        // The link's query sets the category to 1020 and the type to cars, with no filter screen
        // involved.
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java, link).setup().get()
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 2 })
        // Cars' makes show as chips above the ads; Borealis narrows them to ad 5002.
        val chips = listing.binding.includeToolbar.recyclerView
        // The chips must be both visible and bound before one is tapped.
        assertTrue(idleUntil { chips.isShown && texts(chips).contains("Borealis") })
        (0 until chips.childCount).map { chips.getChildAt(it) }.first { texts(it).contains("Borealis") }.performClick()
        // One chip tap narrows the listing to a single ad, as a make picked in the filter screen
        // does.
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 1 })
        // The chip stores the same make id as the filter screen's pick.
        assertEquals("2", SearchQuery.searchParams["make"])
    }

    /** Opens the listing's filter screen, picks [value] in the row of [key] and shows the results. */
    private fun pick(listing: ListingSearchActivity, key: String, value: String) {
        // Starts FilterActivity for a result from the listing's filter button.
        listing.binding.fabFilter.performClick()
        val started = shadowOf(listing).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        choose(filter, findList(filter.findViewById<View>(R.id.btn_search).rootView)!!, key, value)
        // Searched once the rows that the pick brings have loaded.
        assertTrue(idleUntil { filter.findViewById<View>(R.id.filter_pb_loading).visibility == View.GONE })
        filter.findViewById<View>(R.id.btn_search).performClick()
        // Sends RESULT_OK with null data back to the listing, which reloads from the shared search
        // state.
        shadowOf(listing).receiveResult(started.intent, Activity.RESULT_OK, null)
    }

    /** Picks [value] in the filter screen's row of [key]. */
    private fun choose(filter: FilterActivity, rows: RecyclerView, key: String, value: String) {
        // The adapter's items are attribute keys, so [key] is found by indexOf.
        val attributes = rows.adapter as FilterAttributeAdapter
        assertTrue(idleUntil { attributes.currentList.contains(key) })
        val index = attributes.currentList.indexOf(key)
        rows.scrollToPosition(index)
        // The row must be bound before its view is clicked, so the test scrolls to it and then
        // waits.
        assertTrue(idleUntil { rows.findViewHolderForAdapterPosition(index) != null })
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        assertTrue(idleUntil { filter.supportFragmentManager.findFragmentByTag("FilterFragment")?.view != null })
        // The sheet is looked up by its "FilterFragment" tag and only once its view exists.
        val sheet = filter.supportFragmentManager.findFragmentByTag("FilterFragment")!!.requireView()
        val values = findList(sheet)!!
        // The value is matched by its display name in the sheet's adapter, so [value] must appear
        // there.
        val position = (values.adapter as FilterValueAdapter).currentList.indexOfFirst { it.name == value }
        values.scrollToPosition(position)
        assertTrue(idleUntil { values.findViewHolderForAdapterPosition(position) != null })
        values.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Nothing is applied until select is pressed.
        sheet.findViewById<View>(R.id.select).performClick()
    }

    /**
     * Collects text depth-first. TextView is checked before ViewGroup, so subclasses such as
     * Button and EditText count as text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A null value and an empty string both count as not stored.
     */
    private fun stored(key: String) =
        !SharedPreferencesUtils.getStringFromAppPrefs(RuntimeEnvironment.getApplication(), key).isNullOrEmpty()

    /**
     * Searches depth-first and returns the first RecyclerView found, or null if there is none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
