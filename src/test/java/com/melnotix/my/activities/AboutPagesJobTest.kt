/*
 * Opens pages from the about menu by clicking its list rows and following the intent each row
 * starts. Rows 3 to 5 lead to the legal screens, whose WebView must have loaded the expected page.
 * Row 1 leads to the support form, which is filled and sent, and must close with the success
 * toast.
 */
package com.melnotix.my.activities

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import backend.LocalBackendTest
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.SendEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The about menu's pages: the legal pages show their page, and contact support sends the user's email. */
@RunWith(RobolectricTestRunner::class)
class AboutPagesJobTest : LocalBackendTest() {

    /**
     * Built on first use inside the test that needs it; each test instance gets its own screen.
     */
    private val about by lazy { Robolectric.buildActivity(AboutMenuChooser::class.java).setup().get() }

    private fun open(position: Int): Intent {
        val list = about.listView
        // Clicks the row's own view as the list would, with the position also passed as the row
        // id.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // Returns the next intent the about screen started, so each call takes up one started
        // activity.
        return shadowOf(about).nextStartedActivity
    }

    @Test
    fun legalPagesShowTheirPage() {
        val pages = listOf(
            Triple(3, PrivacyPolicyActivity::class.java, "file:///android_asset/privacy_en.html"),
            Triple(4, TermsActivity::class.java, "Terms-Conditions-of-Use"),
            Triple(5, PDPNActivity::class.java, "file:///android_asset/pdpn_en.html"),
        )
        // Rows are opened one at a time, and each started intent is taken before the next row is
        // clicked.
        for ((position, screen, page) in pages) {
            val intent = open(position)
            assertEquals(screen.name, intent.component?.className)
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // The loaded URL must end with the expected asset or path. The URL itself is the
            // failure message, so a wrong page shows what did load.
            val url = shadowOf(activity.findViewById<WebView>(R.id.wv_content)).lastLoadedUrl
            assertTrue(url, url.endsWith(page))
        }
    }

    @Test
    fun contactSupportSendsTheEmail() {
        val intent = open(1)
        assertEquals(SendEmailActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(SendEmailActivity::class.java, intent).setup().get()
        form.findViewById<EditText>(R.id.et_send_email_name).setText("Aminah")
        form.findViewById<EditText>(R.id.et_send_email_mail).setText("aminah@example.com")
        form.findViewById<EditText>(R.id.et_send_email_message).setText("The app does not open my ad.")
        form.findViewById<View>(R.id.btn_send_email).performClick()

        // Sending waits on the backend's reply, so the form's closing is polled for before the
        // toast is read.
        assertTrue(idleUntil { form.isFinishing })
        assertEquals(form.getString(R.string.message_success), ShadowToast.getTextOfLatestToast())
    }
}
