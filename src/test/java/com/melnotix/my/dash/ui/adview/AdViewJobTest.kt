/*
 * Covers two ways into AdViewActivity: the intent extras the listing sends, and a web link routed
 * through DeepLinkHelperActivity. The first test starts the pager with one ad id and expects the
 * activity to fetch the listing's following ads in the listing's order. The second test opens the
 * page from the link, scrolls its rows to find the two-tab TabLayout, selects the details tab and
 * reads every label and value pair that is shown. The tests rely on idleUntil reporting that a
 * condition came true, and on the backend data behind these ids.
 */
package com.melnotix.my.dash.ui.adview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import backend.LocalBackendTest
import ad.view.adapter.AdListAdapter
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** View an ad: the ad view, opened as the listing opens it, pages on through the listing's next ads; leaving it closes it; a car's Details tab lists its details. */
@RunWith(RobolectricTestRunner::class)
class AdViewJobTest : LocalBackendTest() {

    @Test
    fun adViewPagesThroughTheListingsAds() {
        // The first ad of the vehicles listing (newest first: 5003, 5002, 5001) tapped, as ListSearchViewModel.openAdView puts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        // A HashMap is used because putExtra needs a Serializable value; category 1000 with from 0
        // and limit 10 asks for the first page of ten.
        intent.putExtra("search_param", HashMap<String, Any?>(mapOf("category" to "1000", "from" to 0, "limit" to 10)))
        intent.putExtra("grand_total", 3)
        intent.putExtra("list_item_position", 0)
        // Only 5003 is passed, so any further pager items must come from fetching the listing with
        // search_param.
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5003"))
        intent.putExtra("feature_ad_flag", false)
        val controller = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.adView_viewpager2)
        // A count above 1 shows the activity loaded ads beyond the single id it was given.
        assertTrue(idleUntil { (pager.adapter?.itemCount ?: 0) > 1 })
        // The order 5003 then 5002 matches the listing's newest-first order.
        assertEquals(listOf("5003", "5002"), (pager.adapter as AdListAdapter).currentList.take(2).map { it.listId })
        // Drives the activity through the rest of its lifecycle, so leaving the ad view has to
        // complete without throwing.
        controller.pause().stop().destroy()
    }

    @Test
    fun carDetailsTabListsTheCarsDetails() {
        // Car ad 5001's link, as the home screen's carousel gives it, opens its page.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("app.backend.url") + "/vi/5001.htm"))
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        // The helper does not show the ad itself; it must record a started activity, and that
        // intent opens the page below.
        assertTrue(idleUntil { shadowOf(helper).peekNextStartedActivity() != null })
        // nextStartedActivity takes the helper's intent; visible() attaches the window, so views
        // are laid out and isShown and the left positions used below hold real values.
        val page = Robolectric.buildActivity(AdViewActivity::class.java, shadowOf(helper).nextStartedActivity).setup().visible().get()
        val rows = page.findViewById<RecyclerView>(R.id.recycler_ads)
        var tabs: TabLayout? = null
        // Only rows near the scroll position are bound, so each position is scrolled to and the
        // looper is run before searching. The details TabLayout is the one with exactly two tabs
        // whose second is titled R.string.details.
        assertTrue(idleUntil {
            tabs = (0 until (rows.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                rows.scrollToPosition(it)
                shadowOf(Looper.getMainLooper()).idle()
                views<TabLayout>(rows).firstOrNull { t -> t.tabCount == 2 && t.getTabAt(1)?.text == page.getString(R.string.details) }
            }
            tabs != null
        })
        // Index 1 is the details tab matched above; selecting it swaps in the rows read next.
        tabs!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Each row's label, with room before its value, and the value, as the tab shows them.
        val shown = views<TextView>(rows.findContainingItemView(tabs!!)!!).filter { it.id == R.id.label_linear && it.isShown }.associate { label ->
            val value = (label.parent as ViewGroup).findViewById<TextView>(R.id.value_linear)
            // The label's left edge plus its text width must end before the value starts. For
            // example, a label at 16 px with 60 px of text ends at 76, so the value must begin
            // after 76.
            assertTrue(label.text.toString(), label.left + label.paint.measureText(label.text.toString()) < value.left)
            label.text.toString() to value.text.toString()
        }
        // The maps must match exactly, so a missing, extra or reordered label and value pair fails
        // the test; hidden labels were left out by the isShown filter.
        assertEquals(mapOf("List ID" to "5001", "Category" to "Cars", "Location" to "Hill Town, North Region", "Price" to "RM 21,500",
            "Condition" to "Used", "Make" to "Aster", "Mileage" to "85,000", "Model" to "Hatch 1.3", "Year" to "2016"), shown)
    }

    /**
     * The reified type lets filterIsInstance keep only views of type T at run time.
     */
    private inline fun <reified T : View> views(view: View): List<T> = allViews(view).filterIsInstance<T>()

    /**
     * Builds a depth-first, pre-order list: the view first, then each child's subtree in child
     * order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
