package com.melnotix.my.dash.ui.adview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** View an ad: the ad page shows the ad's similar ads and its seller's online status. */
@RunWith(RobolectricTestRunner::class)
class AdViewSimilarAdsJobTest : LocalBackendTest() {

    @Test
    fun adPageShowsSimilarAdsAndOnlineSeller() {
        // The seller (the stand-in's owner of the ads) is signed in elsewhere.
        val signIn = URL(System.getProperty("app.backend.url") + "/nuauthapi/v2/signin").openConnection() as HttpURLConnection
        signIn.requestMethod = "POST"
        signIn.doOutput = true
        signIn.outputStream.use { it.write("""{"data":{"attributes":{"email":"aina@example.com","password":"secret123"}}}""".toByteArray()) }
        assertTrue(signIn.responseCode == 200)

        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        intent.putExtra("search_param", HashMap<String, Any?>(mapOf("from" to 0, "limit" to 10)))
        intent.putExtra("grand_total", 1)
        intent.putExtra("list_item_position", 0)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5001"))
        intent.putExtra("feature_ad_flag", false)
        val activity = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup().get()
        val rows: RecyclerView = activity.findViewById(R.id.recycler_ads)
        assertTrue(idleUntil { shown(rows) { it.id == R.id.ad_view_seller_online_text && it.visibility == View.VISIBLE } })
        // The similar ads close the ad's page; 5002 is the other car of the same category.
        assertTrue(idleUntil { shown(rows) { it is TextView && it.text.toString() == "Family sedan, full service history" } })
    }

    /** Whether a view of the ad's rows matches, scrolling through them: the screen holds only the first. */
    private fun shown(rows: RecyclerView, match: (View) -> Boolean): Boolean =
        (0 until (rows.adapter?.itemCount ?: 0)).any {
            rows.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            views(rows).any(match)
        }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
