/*
 * Launches NewHomePageActivity in Robolectric against the local test backend and reads it through
 * the MainDrawerBinding that binding() recovers from the content view. Most tests first poll with
 * idleUntil until the home RecyclerView's adapter holds at least four items. They then find a row
 * by its view type and act on the list nested inside it. Clicks that leave the screen are caught
 * as the home activity's next started intent, which routed() requires to target
 * DeepLinkHelperActivity and then follows one step further.
 */
package com.melnotix.my.dash.ui.homepage

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MainDrawerBinding
import app.prefs.PrefsProvider
import backend.LocalBackendTest
import com.google.android.material.navigation.NavigationView
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.model.room.MudahDatabase
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Browse the home feed: the home screen, as the splash screen opens it, lists the sections the backend serves. */
@RunWith(RobolectricTestRunner::class)
class NewHomePageJobTest : LocalBackendTest() {

    /**
     * The first child of android.R.id.content is the data-bound root layout; the !! fails the test
     * at once if no binding is attached to it.
     */
    private fun binding(home: NewHomePageActivity) =
        DataBindingUtil.getBinding<MainDrawerBinding>(home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** The screen the program's link [intent] (through DeepLinkHelperActivity) opens. */
    private fun routed(intent: Intent?): String? {
        // A null intent fails here as well, since its class name is then null.
        assertEquals(DeepLinkHelperActivity::class.java.name, intent?.component?.className)
        // The helper is created with the same intent, so it handles exactly the link the home
        // screen sent.
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, intent).setup().get()
        // Null when the helper started nothing; otherwise the class name of the screen the link
        // finally leads to.
        return shadowOf(helper).nextStartedActivity?.component?.className
    }

    @Test
    fun homeListShowsBackendSections() {
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().get()
        val list = binding(home).recyclerView
        // The check is at least four rather than an exact count, so further sections from the
        // backend do not break it.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 4 })
    }

    @Test
    fun homeListIsStillShownWhenTheUserComesBack() {
        // A device has an Android id (Robolectric's is unset).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The controller is kept so that the same activity's lifecycle can be stepped again later.
        val controller = Robolectric.buildActivity(NewHomePageActivity::class.java).setup()
        val list = binding(controller.get()).recyclerView
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 4 })
        // The count is taken only after the first load has finished, as the baseline to compare
        // against.
        val shown = list.adapter!!.itemCount
        // Another screen opens over home and is closed again.
        controller.pause().stop().restart().start().resume()
        // Lets any work posted during restart and resume run before the count is read again.
        shadowOf(Looper.getMainLooper()).idle()
        // A second load appended to the first would raise the count, and a cleared list would
        // lower it.
        assertEquals(shown, list.adapter?.itemCount)
    }

    @Test
    fun keywordsKeptByAnEarlierVersionBecomeRecentSearches() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the value is present before the activity below starts.
        PrefsProvider.getPrefs(app).edit().putString("serchable_keyword_objects", """[{"keyword":"sofa"}]""").commit()
        Robolectric.buildActivity(NewHomePageActivity::class.java).setup()
        // Removal of the old key is the sign that the carry-over has run.
        assertTrue(idleUntil { !PrefsProvider.getPrefs(app).contains("serchable_keyword_objects") })
        // The Room query runs on the io scheduler and the test blocks until it returns.
        val recent = MudahDatabase.getInstance(app).searchSuggestionDao().fetchRecentSearchList().subscribeOn(Schedulers.io()).blockingGet()
        // Exactly one entry is expected, so the keyword is carried over once and keeps its text.
        assertEquals(listOf("sofa"), recent.map { it.suggestKeyword })
    }

    @Test
    fun menuOpensTheDrawerWhoseFindItemsOpensTheListing() {
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().visible().get()
        val toolbar = binding(home).toolbarBinding.toolbar
        // The first ImageButton among the toolbar's children is taken as the menu button; first()
        // fails the test if there is none.
        val menu = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        // The drawer toggle's icon, not the up arrow.
        assertEquals("Open navigation drawer", menu.contentDescription)
        menu.performClick()
        // The drawer slides in as frames are drawn.
        val drawer = binding(home).drawerLayout
        // Twenty 50 ms steps advance the clock by one second; computeScroll lets the drawer move
        // its animation forward at each step.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // performIdentifierAction fires the menu item as a tap would, with no touch events.
        home.findViewById<NavigationView>(R.id.left_drawer).menu.performIdentifierAction(R.id.ll_menu_find, 0)
        assertEquals(ListingSearchActivity::class.java.name, routed(shadowOf(home).nextStartedActivity))
        // Closed again, the drawer's button is the toggle's icon once more, not the arrow it showed while open.
        assertEquals("Close navigation drawer", menu.contentDescription)
        menu.performClick()
        // This is the same one-second stepping as above, now for the closing slide.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); drawer.computeScroll() }
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("Open navigation drawer", menu.contentDescription)
    }

    @Test
    fun carouselShowsTheBackendsAdsAndATapOpensTheAd() {
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().visible().get()
        val list = binding(home).recyclerView
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 4 })
        // first() fails the test if no row has this view type.
        val carousel = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 4 }
        // Scrolling makes the row laid out, so it gets a view holder.
        list.scrollToPosition(carousel)
        var ads: RecyclerView? = null
        // The poll keeps the latest nested list found and waits until its first cell is both bound
        // and clickable.
        assertTrue(idleUntil {
            ads = list.findViewHolderForAdapterPosition(carousel)?.itemView?.findViewById(R.id.rvDynamic)
            ads?.findViewHolderForAdapterPosition(0)?.itemView?.isClickable == true
        })

        ads!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(AdViewActivity::class.java.name, routed(shadowOf(home).nextStartedActivity))
        // The carousel ends with its "See all" cell.
        val last = ads!!.adapter!!.itemCount - 1
        ads!!.scrollToPosition(last)
        // Polled because the scrolled-to cell is only bound on a later layout pass.
        assertTrue(idleUntil { ads!!.findViewHolderForAdapterPosition(last)?.itemView?.findViewById<TextView>(R.id.tvSeeAll)?.text?.toString() == "See all" })
    }

    @Test
    fun categoryTileOpensTheListing() {
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java).setup().visible().get()
        val list = binding(home).recyclerView
        var tile: View? = null
        assertTrue(idleUntil {
            // firstOrNull keeps the poll going while the grid row has not arrived yet.
            val grid = (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == 3 }
            // The tile is the first cell of the grid row's inner RecyclerView.
            tile = grid?.let { list.findViewHolderForAdapterPosition(it) }?.itemView
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
            tile != null
        })

        tile!!.performClick()
        assertEquals(ListingSearchActivity::class.java.name, routed(shadowOf(home).nextStartedActivity))
    }
}
