package com.melnotix.my.activities

import android.content.Intent
import android.net.Uri
import backend.LocalBackendTest
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import com.melnotix.my.dash.ui.list.MortgageCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The program's start: the application, then the splash screen, which opens the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : LocalBackendTest() {
    @Test
    fun splashOpensHome() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash screen moves on once the configuration has come from the backend.
        var next: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(splash).nextStartedActivity ?: run { Thread.sleep(50); null }
            if (next != null) break
        }
        assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun webLinkOpensItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/mortgage?utm_campaign=test"))
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val next = shadowOf(helper).nextStartedActivity
        assertEquals(MortgageCalculatorActivity::class.java.name, next?.component?.className)
        assertTrue(helper.isFinishing)
    }
}
