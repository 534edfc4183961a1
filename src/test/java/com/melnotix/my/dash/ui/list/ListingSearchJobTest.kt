package com.melnotix.my.dash.ui.list

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MainDrawerBinding
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.ui.favourite.FavouritesActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        // A car's row is titled by its make and subject.
        // The search runs again once the filters load, and each finished load brings the list back
        // to the top: the user scrolls down to ad 5001, the oldest, until it shows.
        assertTrue(idleUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            rowTitles(list).contains("Aster Compact hatchback, one owner")
        })
    }

    /** A keyword typed on the home screen that no ad has: the listing says so and keeps the keyword. */
    @Test
    fun keywordWithoutAdsSaysNoAdsFound() {
        SearchQuery.searchParams.clear()
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().visible().get()
        val screen = DataBindingUtil.getBinding<MainDrawerBinding>(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertTrue(idleUntil { screen.recyclerView.findViewHolderForAdapterPosition(0) != null })
        screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the search bar
        val input = screen.searchInput
        assertTrue(idleUntil { input.isShown })
        input.setText("zeppelin")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val started = shadowOf(home).nextStartedActivity
        val listing = Robolectric.buildActivity(ListingSearchActivity::class.java, started).setup().visible().get()
        val empty = listing.findViewById<TextView>(R.id.tvEmptyList)
        assertTrue(idleUntil { empty.isShown })
        assertEquals("No ads found", empty.text.toString())
        assertEquals(0, listing.binding.recyclerView.adapter!!.itemCount)
        assertEquals("zeppelin", listing.binding.etSearch.text.toString())
    }

    /** Save an ad from the listing: signed in, its heart saves it among the user's favourites, where it can be removed. */
    @Test
    fun heartSavesTheAd() {
        signInAs("1")
        SearchQuery.searchParams.clear()
        Robolectric.buildActivity(ListingSearchActivity::class.java).setup()
        assertTrue(idleUntil { stored("CATEGORY") && stored("LOCATION") })
        SearchQuery.searchParams["category"] = "5020" // ad 5006 only
        val list = Robolectric.buildActivity(ListingSearchActivity::class.java).setup().get().binding.recyclerView
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivFavourite).performClick()

        val favourites = Robolectric.buildActivity(FavouritesActivity::class.java).setup().get()
        val saved = favourites.findViewById<RecyclerView>(R.id.recyclerviewFavourite)
        assertTrue(idleUntil { saved.adapter?.itemCount == 1 })

        // Removing it on the favourites screen takes it off the list (and leaves the stand-in as it was).
        saved.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { saved.adapter?.itemCount == 0 })
    }

    private fun rowTitles(list: RecyclerView) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvSubject)?.text?.toString() }

    private fun stored(key: String) =
        !SharedPreferencesUtils.getStringFromAppPrefs(RuntimeEnvironment.getApplication(), key).isNullOrEmpty()
}
