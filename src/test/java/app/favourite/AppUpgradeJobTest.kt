/*
 * Drives the upgrade check end to end against the local backend, whose latest and minimum app
 * versions come from system properties. Each test sets one property, starts the splash screen and
 * waits with idleUntil for the expected dialog. The finally block clears the property, so later
 * tests in the same JVM get the default config even when an assertion fails.
 */
package app.favourite

import android.widget.TextView
import app.upgrade.ForceUpgradeDialog
import app.upgrade.OptionalUpgradeDialog
import backend.LocalBackendTest
import com.melnotix.my.R
import com.melnotix.my.activities.SplashScreenActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The upgrade check: the splash screen fetches the config; an app older than the latest version is offered an upgrade on the home screen. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeJobTest : LocalBackendTest() {

    @Test
    fun olderVersionIsOfferedAnUpgradeOnTheHomeScreen() {
        // Set before the splash screen starts, so the config it fetches carries this latest
        // version.
        System.setProperty("app.backend.latest-app-version", "2")
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            var next: android.content.Intent? = null
            // Reading nextStartedActivity removes the intent from Robolectric's queue, so the last
            // non-null value is kept across polls instead of being lost on the next read.
            assertTrue(idleUntil { next = shadowOf(splash).nextStartedActivity ?: next; next != null })
            assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)

            // The home screen is built with the splash screen's own intent, so any extras it
            // carries reach the home screen.
            val home = Robolectric.buildActivity(NewHomePageActivity::class.java, next).setup().get()
            assertTrue(idleUntil { home.supportFragmentManager.fragments.any { it is OptionalUpgradeDialog } })
        } finally {
            System.clearProperty("app.backend.latest-app-version")
        }
    }

    @Test
    fun versionBelowTheMinimumIsForcedToUpgradeAtStart() {
        System.setProperty("app.backend.min-app-version", "2")
        try {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // With a minimum version set, the forced dialog appears on the splash screen itself;
            // no move to the home screen is awaited.
            assertTrue(idleUntil { splash.supportFragmentManager.fragments.any { it is ForceUpgradeDialog } })
            // The dialog shows the config's message.
            val dialog = splash.supportFragmentManager.fragments.filterIsInstance<ForceUpgradeDialog>().first()
            assertEquals("This version is no longer supported. Please update.",
                dialog.requireView().findViewById<TextView>(R.id.upgradeMessage).text.toString())
        } finally {
            System.clearProperty("app.backend.min-app-version")
        }
    }
}
