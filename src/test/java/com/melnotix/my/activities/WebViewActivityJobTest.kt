/*
 * Drives the in-app web page against the configured host. Pages load from intent extras or from a
 * deep link. Link taps are fed straight to the WebView client's shouldOverrideUrlLoading to see
 * which screen starts. Two tests run the splash screen first so the fetched config is in place.
 * The other two start from DeepLinkHelperActivity without it and check which pages still load.
 * Each screen's intent is taken from the previous screen's shadow.
 */
package com.melnotix.my.activities

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.config.AppConfig
import backend.LocalBackendTest
import com.melnotix.auth.AuthActivity
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In-app web page: with the fetched config allowing web links, the caller's page loads, a link to an ad on the
 * app's host opens the ad, and a link to posting an ad asks a signed-out user to sign in first.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityJobTest : LocalBackendTest() {

    @Test
    fun loadsThePageAndOpensAnAdLinkInTheApp() {
        // The start fetches the config (web links allowed) before the home screen opens.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the splash's intent untaken. Waiting for it means the
        // config fetch has finished.
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })

        // A page on the app's own host, which the allowed web links cover.
        val url = "https://${AppConfig.host}/onboard.htm?lang=en"
        val intent = Intent(splash, WebViewActivity::class.java)
            .putExtra("page_type", "guide_to_selling")
            .putExtra("externalUrl", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.insert_ad_webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Calls the client directly, as a tap on the link would. An ad URL on the host must open
        // AdViewActivity with its ad_id, here 4242, as the only listed id.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://${AppConfig.host}/view?ad_id=4242")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AdViewActivity::class.java.name, next?.component?.className)
        assertEquals(arrayListOf("4242"), next?.getStringArrayListExtra("all_list_id"))
    }

    @Test
    fun aWebLinkOpenedBeforeTheConfigIsSavedLoadsTheAppsPage() {
        val page = "https://www.${AppConfig.host}/onboard.htm?lang=en"
        // The target page travels URL-encoded in the url parameter of a web link on the app's
        // host.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.${AppConfig.host}/web?url=" + Uri.encode(page)),
            RuntimeEnvironment.getApplication(), DeepLinkHelperActivity::class.java)
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val intent = shadowOf(helper).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.insert_ad_webview)
        // No config is saved yet: the in-app remote-config defaults allow the app's own host.
        assertTrue(idleUntil { shadowOf(webView).lastLoadedUrl == page })
    }

    @Test
    fun aWebLinkToAHostThatOnlyEndsLikeTheAppsLoadsNothing() {
        // Its host ends with the app's host but is neither that host nor www plus it, so the page
        // must not load.
        val page = "https://www.other${AppConfig.host}/page"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.${AppConfig.host}/web?url=" + Uri.encode(page)),
            RuntimeEnvironment.getApplication(), DeepLinkHelperActivity::class.java)
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, link).setup().get()
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(helper).nextStartedActivity).setup().get()
        val webView = activity.findViewById<WebView>(R.id.insert_ad_webview)
        // idleUntil is expected to give up without the page ever loading, hence assertFalse.
        assertFalse(idleUntil { shadowOf(webView).lastLoadedUrl == page })
    }

    @Test
    fun aPostAdLinkAsksASignedOutUserToSignInFirst() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertTrue(idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        // Signs out after the config has been fetched, so the link handling below sees a
        // signed-out user.
        UserAccount.clearDataOnLogout(splash)

        val intent = Intent(splash, WebViewActivity::class.java)
            .putExtra("externalUrl", "https://${AppConfig.host}/onboard.htm?lang=en")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.insert_ad_webview)

        // The /ai path on the host must start sign-in, with the insert_ad flag set, for a
        // signed-out user.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://${AppConfig.host}/ai")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("insert_ad", false))
    }
}
