/*
 * Checks that LinkOpener.openUrl, called on a bare AppCompatActivity, shows a WebDialogFragment
 * under the tag "OneClickBannerWebViewDialog" whose title text is the opened URL.
 */
package links

import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.notify.ui.WebDialogFragment
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LinkOpenerTest {

    @Test
    fun withoutCustomTabsBrowserTheLinkOpensInTheInAppSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        LinkOpener.openUrl(activity, Uri.parse("https://help.invalid/faq"))
        // Runs the pending main-looper tasks, such as a posted fragment transaction, so the
        // fragment and its view exist before the lookup.
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentByTag("OneClickBannerWebViewDialog")
        assertTrue(fragment is WebDialogFragment)
        val title = fragment!!.requireView().findViewById<TextView>(R.id.titleText)
        // The title shows the full URL string exactly as it was passed in.
        assertEquals("https://help.invalid/faq", title.text.toString())
    }
}
