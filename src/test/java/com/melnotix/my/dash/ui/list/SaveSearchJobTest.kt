package com.melnotix.my.dash.ui.list

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Save a search from the listing: the named search reaches the backend and shows among the user's saved searches. */
@RunWith(RobolectricTestRunner::class)
class SaveSearchJobTest : LocalBackendTest() {

    @Test
    fun savesTheListingsSearch() {
        val listing = openListing()

        listing.binding.fabAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog wires its buttons once shown
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { savedFilters().isNotEmpty() })
        assertTrue(savedFilters().single().contains("category=1020"))

        val saved = Robolectric.buildActivity(SavedSearchActivity::class.java).setup().get()
        val list = saved.findViewById<RecyclerView>(R.id.rvSaveSearch)!!
        assertTrue(idleUntil { list.adapter?.itemCount == 1 })
    }

    @Test
    fun saveWithoutAConnectionShowsAnError() {
        val listing = openListing()
        // The connection drops before the search is saved.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())

        listing.binding.fabAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val error = listing.getString(R.string.general_error)
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == error })
    }

    /** Signed in, the listing of category 1020 with its two ads. */
    private fun openListing(): ListingSearchActivity {
        signInAs("6001")
        SearchQuery.searchParams.clear()
        // A first visit stores the categories and locations that the listing restores from.
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        SearchQuery.searchParams["category"] = "1020"
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get()
        assertTrue(idleUntil { listing.binding.recyclerView.adapter?.itemCount == 2 })
        return listing
    }

    private fun stored(key: String) =
        !SharedPreferencesUtils.getStringFromAppPrefs(RuntimeEnvironment.getApplication(), key).isNullOrEmpty()

    /** The filters of the signed-in user's saved searches as the backend holds them. */
    private fun savedFilters(): List<String> =
        ask("/hornbill/v1/saved-search?offset=0&limit=20").getAsJsonArray("data").map { it.asJsonObject["attributes"].asJsonObject["filter"].asString }
}
