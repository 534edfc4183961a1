package com.melnotix.my.dash.ui.adview

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** View an ad: the ad view, opened as the listing opens it, pages through the listing's ads. */
@RunWith(RobolectricTestRunner::class)
class AdViewJobTest : LocalBackendTest() {

    @Test
    fun adViewPagesThroughTheListingsAds() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        intent.putExtra("search_param", HashMap<String, Any?>(mapOf("from" to 0, "limit" to 10)))
        intent.putExtra("grand_total", 2)
        intent.putExtra("list_item_position", 0)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("1001", "1002"))
        intent.putExtra("feature_ad_flag", false)
        val activity = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.adView_viewpager2).adapter?.itemCount)
    }
}
