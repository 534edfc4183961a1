package com.melnotix.my.dash.ui.profile

import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.LocalBackendTest
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A seller's public profile: the backend's store shows, and "send message" opens the mail form for it. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : LocalBackendTest() {

    @Test
    fun profileShowsStoreAndOpensSendMessage() {
        // As an ad's seller box opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("user_id", "7001")
            .putExtra("store_id", "301")
            .putExtra("c_url_path", "")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.tvSendMessage)
        assertTrue(idleUntil { !name.text.isNullOrEmpty() })
        assertEquals("Lee Motors Sdn", name.text.toString())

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
        assertEquals("Aina Rahman", activity.findViewById<TextView>(R.id.tvSendMessage).text.toString())
    }
}
