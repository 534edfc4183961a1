/*
 * Checks that a session whose refresh token has passed its expiry is ended, both when the home
 * screen opens and when a web view link is followed later. Tokens are unsigned JWTs from jwt with
 * a chosen exp, stored through the base class signIn. assertSignedOut then checks three things
 * together: the started intent, the static user data and the stored account.
 */
package app.favourite

import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import app.config.AppConfig
import backend.LocalBackendTest
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.auth.NuAuthAccount
import com.melnotix.my.R
import com.melnotix.my.activities.WebViewActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** An expired session is signed out: its refresh token has expired, so the user is logged out and home reopens with force_logout. */
@RunWith(RobolectricTestRunner::class)
class AppExpiryJobTest : LocalBackendTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Current time in whole seconds, the unit of a JWT exp claim. Every expiry in these tests is
     * set relative to it.
     */
    private val now = System.currentTimeMillis() / 1000

    private fun jwt(exp: Long): String {
        // Each part is URL-safe Base64 without padding or line breaks, as a JWT segment is. The
        // third segment is a fixed text, not a computed signature.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"7002","exp":$exp}""") + ".sig"
    }

    /** Signed in as user 7002, whose refresh token expires at [refreshExpiry]. */
    private fun signIn(refreshExpiry: Long) =
        signIn(NuAuthAccount("7002", "aminah@example.com", "Aminah", "", jwt(now + 600), jwt(refreshExpiry), "bt", "it"))

    private fun assertSignedOut(next: Intent?) {
        assertEquals(NewHomePageActivity::class.java.name, next?.component?.className)
        // The !! is reached only if the class-name check passed, so next is non-null here.
        assertTrue(next!!.getBooleanExtra("force_logout", false))
        assertFalse(UserAccount.userData.isUserLogin())
        // The encoded account under "nuAuth" must be gone as well, not only the in-memory user
        // data.
        assertTrue(SharedPreferencesUtils.getStringFromAppPrefs(app, "nuAuth").isNullOrEmpty())
    }

    @Test
    fun expiredSessionIsSignedOutWhenAScreenOpens() {
        // The refresh token expired an hour ago while the access token still has ten minutes left,
        // so only the refresh expiry can cause the sign-out.
        signIn(now - 3600)
        Robolectric.buildActivity(NewHomePageActivity::class.java).setup()
        assertSignedOut(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun postAnAdLinkSignsOutASessionThatExpiredMeanwhile() {
        // The refresh token is valid for another hour, so opening the web view must leave the user
        // signed in.
        signIn(now + 3600)
        val intent = Intent(app, WebViewActivity::class.java).putExtra("externalUrl", "https://${AppConfig.host}/")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertTrue(UserAccount.userData.isUserLogin())
        // A later token refresh stored a refresh token that has since expired.
        UserSession(app).saveTokens(jwt(now - 7200), jwt(now - 3600), "it", null, null)

        val webView = activity.findViewById<WebView>(R.id.insert_ad_webview)
        // The /ai link on the configured host must be overridden rather than loaded. By then the
        // expired tokens saved just above are the stored ones.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://${AppConfig.host}/ai"))
        assertSignedOut(shadowOf(activity).nextStartedActivity)
    }
}
