package com.melnotix.my.dash.ui.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.LocalBackendTest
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

/** A seller's public profile: the seller's name and ads show, and a store's "send message" opens the mail form for it. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : LocalBackendTest() {

    @Test
    fun profileShowsStoreAndOpensSendMessage() {
        // As the store's profile link opens it: by its url path only.
        val link = Uri.parse(System.getProperty("app.backend.url") + "/public_profile?url_path=lee-motors")
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(helper).nextStartedActivity).setup().get()
        val name = activity.findViewById<View>(R.id.profile_header_top).findViewById<TextView>(R.id.tvName)
        assertTrue(idleUntil { !name.text.isNullOrEmpty() })
        assertEquals("Lee Motors Sdn", name.text.toString())
        // Its tab lists the store's three ads only.
        val ads = activity.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(idleUntil { ads.findViewById<RecyclerView>(R.id.rvProfileAds)?.adapter?.itemCount == 3 })

        activity.findViewById<TextView>(R.id.btnSendMessage).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SendMessageActivity::class.java.name, next?.component?.className)
        assertEquals("301", next?.getStringExtra("store_id"))
        assertEquals("7001", next?.getStringExtra("store_user_id"))
    }

    @Test
    fun privateSellerProfileShowsItsTabs() {
        // As the seller row of ad 5001 opens it: Aina, a private seller.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("user_id", "1")
            .putExtra("store_id", "")
            .putExtra("c_url_path", "")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertTrue(idleUntil { pager.adapter?.count == 2 })
        assertEquals("Aina Rahman", activity.findViewById<View>(R.id.profile_header_top).findViewById<TextView>(R.id.tvName).text.toString())
    }
}
