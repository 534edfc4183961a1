package com.melnotix.lanvomex.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.auth2.BaseActivity
import com.melnotix.my.R

/**
 * Shows a safe-deal page of the escrow host (checkout, payout processing, help) in a WebView.
 * The page comes in "safe_deal_web_url"; a screen without one closes at once.
 * "safe_deal_web_back_enable" set to 0 makes Back close the screen instead of going back through
 * the page's history (the screens that open it right after a submit pass 0). On leaving, the
 * screen answers RESULT_OK with "SAFE_DEAL_WEB_VIEW" = 1107, which tells the transaction list to
 * refresh its payout state.
 */
class LanvoMexWebViewActivity : BaseActivity() {

    private var webView: WebView? = null
    private var backEnabled = true

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_deal_web_view)

        val url = intent?.getStringExtra("safe_deal_web_url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        backEnabled = intent?.getIntExtra("safe_deal_web_back_enable", 1) != 0

        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { finishWithResult() }
        val titleView = findViewById<TextView>(R.id.toolbarTitle)

        webView = findViewById<WebView>(R.id.webView)?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // The toolbar shows the title of the page on screen.
                    titleView?.text = view.title.orEmpty()
                }
            }
            loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (backEnabled && view != null && view.canGoBack()) {
            view.goBack()
        } else {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra("SAFE_DEAL_WEB_VIEW", 1107))
        finish()
    }
}
