/*
 * Opens ad 5006 as a listing would and exercises its contact and share actions. The Call and Email
 * buttons are found by their text in the bottom bar. Share goes through the menu to a popup list
 * of apps. Each action's effect is read from the intent the ad screen starts, and the email path
 * goes on into the send form and waits for it to close. openAd builds the screen and waits until
 * the bottom bar has its buttons, which every test needs before clicking.
 */
package com.melnotix.my.dash.ui.adview

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.core.view.children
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

/** Contact the seller from the ad and share the ad: the ad page starts the intent with the ad's phone or URL. */
@RunWith(RobolectricTestRunner::class)
class AdViewContactJobTest : LocalBackendTest() {

    @Test
    fun callDialsTheSellersPhone() {
        val activity = openAd()
        val bar = activity.findViewById<ViewGroup>(R.id.adViewBottomBarView)
        // Picks the bar child whose subtree holds a view with the text Call. first throws if no
        // button has it.
        bar.children.first { button -> ArrayList<View>().also { button.findViewsWithText(it, "Call", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
        // Dialing must be an ACTION_VIEW on a tel URI carrying the seller's number.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("tel:0145678901", started.dataString)
    }

    @Test
    fun emailReachesTheSeller() {
        val activity = openAd()
        val bar = activity.findViewById<ViewGroup>(R.id.adViewBottomBarView)
        bar.children.first { button -> ArrayList<View>().also { button.findViewsWithText(it, "Email", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
        // The Email button starts the send form, which is built from that started intent.
        val form = Robolectric.buildActivity(SendEmailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.et_send_email_name).setText("Ali")
        form.findViewById<EditText>(R.id.et_send_email_mail).setText("ali@example.com")
        form.findViewById<EditText>(R.id.et_send_email_message).setText("Is the phone still available?")
        form.findViewById<View>(R.id.btn_send_email).performClick()
        assertTrue(idleUntil { form.isFinishing })
    }

    @Test
    fun shareSendsTheAdsUrlToThePickedApp() {
        val app = RuntimeEnvironment.getApplication()
        val target = ComponentName("com.whatsapp", "com.whatsapp.ShareActivity")
        // Registers one app that accepts plain-text ACTION_SEND, so the share list has a row for
        // it at position 0.
        shadowOf(app.packageManager).addActivityIfNotPresent(target)
        shadowOf(app.packageManager).addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain")
        })
        val activity = openAd()
        shadowOf(activity).clickMenuItem(R.id.menu_share)
        // The share choices show in a popup window, so the list is taken from the application's
        // latest popup.
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.lv_share)
        // A null view is enough here; the list's listener receives position 0.
        list.performItemClick(null, 0, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, started.action)
        assertEquals("com.whatsapp", started.`package`)
        // The shared text is the backend's base URL plus the ad's path, with share_from naming
        // this platform and share_to naming the chosen app.
        val url = System.getProperty("app.backend.url") + "/vi/5006.htm"
        assertEquals("$url?share_from=android&share_to=whatsapp", started.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Opens ad 5006 as the listing opens it, and waits for its page and contact buttons. */
    private fun openAd(): AdViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdViewActivity::class.java)
        // The listing's search parameters, total and position go along as a listing passes them.
        intent.putExtra("search_param", HashMap<String, Any?>(mapOf("from" to 0, "limit" to 10)))
        intent.putExtra("grand_total", 1)
        intent.putExtra("list_item_position", 0)
        intent.putStringArrayListExtra("all_list_id", arrayListOf("5006"))
        intent.putExtra("feature_ad_flag", false)
        val activity = Robolectric.buildActivity(AdViewActivity::class.java, intent).setup().get()
        // The bottom bar fills only once the ad has loaded, so every test waits for its first
        // child.
        assertTrue(idleUntil { activity.findViewById<ViewGroup>(R.id.adViewBottomBarView).childCount > 0 })
        return activity
    }
}
