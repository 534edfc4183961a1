package com.melnotix.my.dash.ui.adview

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import backend.LocalBackendTest
import ad.view.adapter.AdListAdapter
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** View an ad: the ad view, opened as the listing opens it, pages on through the listing's next ads; leaving it closes it. */
@RunWith(RobolectricTestRunner::class)
class AdViewJobTest : LocalBackendTest() {

    @Test
    fun adViewPagesThroughTheListingsAds() {
        // The first ad of the vehicles listing (newest first: 5003, 5002, 5001) tapped, as ListSearchViewModel.openAdView puts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        intent.putExtra("search_param", HashMap<String, Any?>(mapOf("category" to "1000", "from" to 0, "limit" to 10)))
        intent.putExtra("grand_total", 3)
        intent.putExtra("list_item_position", 0)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5003"))
        intent.putExtra("feature_ad_flag", false)
        val controller = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.adView_viewpager2)
        assertTrue(idleUntil { (pager.adapter?.itemCount ?: 0) > 1 })
        assertEquals(listOf("5003", "5002"), (pager.adapter as AdListAdapter).currentList.take(2).map { it.listId })
        controller.pause().stop().destroy()
    }
}
