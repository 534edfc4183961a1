/*
 * Shows the page named by the "url" argument in a WebView inside an AlertDialog with a close
 * button. The companion show() sets the arguments and a style, then shows the fragment under a
 * fixed tag. onCreate then sets the style again, so the style set in show() is replaced.
 * onCreateDialog inflates the binding, turns on JavaScript and attaches a client that keeps links
 * inside the WebView and hides the progress view when a page finishes or fails.
 */
package app.resources4

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding2.WebViewDialogBinding
import app.ui.util.makeInvisible
import com.melnotix.my.R
import java.util.LinkedHashMap

class PopUpDialogFragment : DialogFragment() {

    private var binding : WebViewDialogBinding? = null
    val viewCache : MutableMap<Int, View> = LinkedHashMap() // Cache of views by id.

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = WebViewDialogBinding.inflate(layoutInflater, null, false).apply binding@{
            arguments?.apply {
                // With no "url" argument, nothing is loaded and the progress view is left
                // unchanged.
                getString("url")?.also { url ->
                    webViewInfo.apply {
                        settings.javaScriptEnabled = true
                        // The client gets the whole binding, so it can reach the progress view as
                        // well as the WebView.
                        webViewClient = ProgressWebViewClient(this@binding)
                        loadUrl(url)
                    }
                }
            }
        }
        this.binding = binding
        val alert = AlertDialog.Builder(this.activity,
            R.style.MudahDialogStyle).apply {
            setView(binding.root.rootView)
            setTitle("")
            setNegativeButton(R.string.close) { dialog, which -> dismissDialog(dialog, which) }
        }
        return alert.create()
    }

    private class ProgressWebViewClient(private val binding : WebViewDialogBinding) : WebViewClient() {

        /**
         * Each non-null link is loaded in this same WebView, and returning true stops the system
         * from handling it elsewhere. A null url is consumed, and nothing is loaded.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.also { url ->
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String) {
            binding.webViewProgress.run {
                if (visibility == View.VISIBLE) makeInvisible()
            }
        }

        /**
         * Shows a short general error toast through the application context, then hides the
         * progress view so it does not stay on screen after the failure.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String?
        ) {
            view?.context?.also {
                Toast.makeText(it.applicationContext, R.string.general_error, Toast.LENGTH_SHORT).show()
            }
            binding.webViewProgress.run {
                if (visibility == View.VISIBLE) makeInvisible()
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, bundle: Bundle): PopUpDialogFragment {
            val dialog = PopUpDialogFragment()
            dialog.arguments = bundle
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogCustomNoTitle)
            dialog.show(fragmentManager, "WebView_Dialog")
            return dialog
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after show() has called setStyle, so this no-frame style is the one that
        // applies.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_NoActionBar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window exists only once the dialog is created, so the slide animation is set
            // here, on each start.
            it.window!!.apply {
                setWindowAnimations(R.style.AppTheme_Slide)
            }
        }
    }

    /**
     * Clear View Cache.
     */
    fun clearViewCache() {
        //view findViewById cache
        viewCache.clear()
    }

}
