/*
 * Routes link navigation inside a WebView hosted by an activity. A URL containing the deep-link
 * path goes to the optional handler and closes the activity. Other links load in the same view,
 * and the extra request headers in properties are sent only when the target host matches the
 * current page's host. HTTP auth challenges get fixed credentials outside production.
 */
package web

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.AppEnvironment
import app.config.Environment
import router.DeepLinkHandler

class DeepLinkWebViewClient(private val properties: Map<String, String>, private val handler: DeepLinkHandler?, private val activity: Activity, private var webViewInterface: WebViewScreen): WebViewClient() {
    private var tag = this::class.java.simpleName

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // basic auth credentials are only supplied outside production
        if (AppEnvironment.environment != Environment.PRODUCTION) {
            handler.proceed("HTTP_AUTH_USERNAME", "HTTP_AUTH_PASSWORD")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = url
        if (uri.contains("/lanvomex/deeplink")) {
            handler?.openDeepLink(activity, uri)
            // The activity finishes even when handler is null, so the deep link is then dropped.
            activity.finish()
        } else if (isSameHost(view.url, uri)) {
            view.loadUrl(uri, properties)
        } else {
            view.loadUrl(uri)
        }

        // Always true, so the view never loads a URL itself, and each branch above has already
        // dealt with it.
        return true
    }

    /**
     * Returns false when the current URL is null or either URL has no host. Hosts are compared
     * ignoring case, so Example.com and example.com match.
     */
    private fun isSameHost(current: String?, target: String): Boolean {
        val currentHost = current?.let { Uri.parse(it).host } ?: return false
        val targetHost = Uri.parse(target).host ?: return false
        return currentHost.equals(targetHost, ignoreCase = true)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }
}
