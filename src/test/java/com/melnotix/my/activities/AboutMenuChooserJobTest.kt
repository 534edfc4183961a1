package com.melnotix.my.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About the app: the guide entry opens the in-app web page on the selling guide. */
@RunWith(RobolectricTestRunner::class)
class AboutMenuChooserJobTest {
    @Test
    fun guideOpensWebPage() {
        val about = Robolectric.buildActivity(AboutMenuChooser::class.java).setup().get()
        val list = about.listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next?.component?.className)
        assertTrue(next.getStringExtra("externalUrl")!!.contains("/onboard.htm?lang="))
    }

    /** The footer row chosen as a list item (keyboard or D-pad) closes the screen and opens nothing. */
    @Test
    fun footerRowClosesTheScreen() {
        val about = Robolectric.buildActivity(AboutMenuChooser::class.java).setup().get()
        val list = about.listView
        val footer = list.count - 1
        list.performItemClick(list.adapter.getView(footer, null, list), footer, 0)
        assertTrue(about.isFinishing)
        assertNull(shadowOf(about).nextStartedActivity)
    }
}
