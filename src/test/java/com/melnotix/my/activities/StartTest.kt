package com.melnotix.my.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.upgrade.OptionalUpgradeDialog
import backend.LocalBackendTest
import com.melnotix.model.UserAccount
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import com.melnotix.my.dash.ui.list.MortgageCalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: the application, then the splash screen, which opens the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : LocalBackendTest() {
    /** The start command (README): the launcher's route ends on the home screen, which shows the stand-in's data. */
    @Test
    fun splashOpensHome() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash screen moves on once the configuration has come from the backend.
        var next: Intent? = null
        assertTrue(idleUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java, next).setup().get()
        assertTrue(idleUntil { "Vehicles" in visibleTexts(home.window.decorView) })
        // The app is at the stand-in's latest version: no upgrade prompt.
        assertTrue(home.supportFragmentManager.fragments.none { it is OptionalUpgradeDialog })
        println("Screen: ${home.javaClass.simpleName}")
        visibleTexts(home.window.decorView).forEach { println("  $it") }
    }

    /** A member id kept while signed out: the splash screen signs out and moves on to the home screen's sign-in prompt. */
    @Test
    fun splashSignsOutAStaleSessionAndMovesOn() {
        UserAccount.userData.memberId = "1"
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        assertTrue(idleUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("force_logout", false))
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun webLinkOpensItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/mortgage?utm_campaign=test"))
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val next = shadowOf(helper).nextStartedActivity
        assertEquals(MortgageCalculatorActivity::class.java.name, next?.component?.className)
        assertTrue(helper.isFinishing)
    }

    /** A link to the site's front page (no path) opens the home screen. */
    @Test
    fun frontPageLinkOpensHome() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/"))
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val next = shadowOf(helper).nextStartedActivity
        assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)
        assertTrue(helper.isFinishing)
    }
}
