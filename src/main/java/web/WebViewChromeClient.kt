/*
 * Relays WebView page events to a screen interface. Load progress drives both a progress indicator
 * and an action control, page titles become the screen title, and file chooser requests go to a
 * supplied lambda.
 */
package web

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebViewChromeClient(private val viewInterface: WebViewScreen, private val fileChooser: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit): WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress == 100) {
            viewInterface.setProgressVisibility(View.GONE)
        } else {
            viewInterface.setProgressVisibility(View.VISIBLE)
        }
        // show the action only once one of the allowed hosts has fully loaded
        val url = view?.url?.let { Uri.parse(it) }
        // If the view or its URL is null, action visibility is left as it was. Otherwise the
        // action shows only at progress 100 on an authority containing either substring, ignoring
        // case, so a page at 60 percent hides it.
        url?.let {
            url.authority?.let { authority ->
                if (authority.contains("trustap.com", true) && newProgress == 100) {
                    viewInterface.setActionVisibility(View.VISIBLE)
                } else if (authority.contains("support.example", true) && newProgress == 100) {
                    viewInterface.setActionVisibility(View.VISIBLE)
                } else {
                    viewInterface.setActionVisibility(View.GONE)
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        viewInterface.setTitle(title)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        fileChooser(filePathCallback, fileChooserParams)
        // Returning true claims the request, so the fileChooser lambda must answer
        // filePathCallback.
        return true
    }
}
