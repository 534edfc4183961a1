/*
 * Shows a web page, whose address comes from the "url" argument, in a bottom sheet that fills the
 * screen height and can't be dragged. onCreateDialog registers a show listener that, once the
 * dialog appears, makes the sheet background transparent, sets the sheet height to the screen
 * height and expands it. onViewCreated reads the url before setupWebView runs. setupWebView wires
 * the close and reload buttons, enables JavaScript, turns off caching and loads the page. The two
 * nested clients share the binding's progress bar: the chrome client updates and reveals it while
 * loading, and the page client hides it when loading finishes or fails.
 */
package app.notify.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import app.resources.StringResources
import app.ui.util.makeInvisible
import app.ui.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.WebFragmentBinding

class WebDialogFragment : BottomSheetDialogFragment() {

    private var binding: WebFragmentBinding? = null

    /**
     * Filled from the "url" argument in onViewCreated; it keeps its previous value when that
     * argument is absent.
     */
    private var url = ""

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Gets the dimensions size of the screen.
     *
     * @return height size of the screen.
     */
    private val screenHeight: Int
        get() {
            // The metrics come from the hosting Activity's default display, so the fragment must
            // be attached to an Activity when this is read.
            val displayMetrics = DisplayMetrics()
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

            return displayMetrics.heightPixels
        }

    private fun onShow(dialogInterface: DialogInterface) {
        configureBottomSheet(dialogInterface)
    }

    /**
     * Configures the bottom sheet and sets the layout to full screen size.
     */
    private fun configureBottomSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // Returns without expanding when the sheet view isn't found, so expandBottomSheet only
        // runs when the view exists.
        val bottomSheetView = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheetView.setBackgroundColor(Color.TRANSPARENT)
        expandBottomSheet(dialog)
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        // The same sheet view is looked up again and cast to FrameLayout to reach its
        // BottomSheetBehavior.
        val bottomSheetView = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        val params = bottomSheetView.layoutParams

        val height = screenHeight

        // The height is changed only when layout params exist; assigning them back asks the view
        // to lay out again at the new height.
        if (params != null) {
            params.height = height
        }

        bottomSheetView.layoutParams = params
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With dragging off, the user can't pull the expanded sheet down; it closes through the
        // close button or the dialog itself.
        behavior.isDraggable = false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Nothing is set up if the view binding isn't inflated yet.
        binding?.let { fragmentWebView ->

            fragmentWebView.closeButton.setOnClickListener { onCloseClicked(it) }
            fragmentWebView.reloadButton.setOnClickListener { onReloadClicked(fragmentWebView, it) }

            val progressBar = fragmentWebView.webviewProgress

            // Shown before loading so the bar is visible before the first progress callback
            // arrives.
            progressBar.show()

            fragmentWebView.titleText.text = url
            fragmentWebView.webView.settings.javaScriptEnabled = true
            // Every load goes to the network instead of using cached pages.
            fragmentWebView.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            fragmentWebView.webView.webViewClient = PageWebViewClient(fragmentWebView)

            fragmentWebView.webView.webChromeClient = ProgressWebChromeClient(fragmentWebView)
            fragmentWebView.webView.loadUrl(url)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onReloadClicked(fragmentWebView: WebFragmentBinding, view: View) {
        // Clearing the cache and scrolling to the top before reload makes the page reload fresh,
        // from the top.
        fragmentWebView.webView.clearCache(true)
        fragmentWebView.webView.scrollTo(0, 0)
        fragmentWebView.webView.reload()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sheet setup waits for the show event because the sheet view can be looked up only after
        // the dialog is shown.
        dialog.setOnShowListener { dialogInterface -> onShow(dialogInterface) }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dim amount of 0.75 darkens the screen behind the sheet.
        dialog?.window?.setDimAmount(0.75f)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebFragmentBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Callers pass the page address under the key "url".
         */
        fun newInstance(args: Bundle): WebDialogFragment {
            val fragment = WebDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString("url")?.let { newUrl ->
            url = newUrl
        }

        setupWebView()
    }

    class PageWebViewClient(private val binding: WebFragmentBinding) : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String) {

            // Hidden only if visible, so repeated finish callbacks do nothing extra.
            if (binding.webviewProgress.visibility == View.VISIBLE) {
                binding.webviewProgress.makeInvisible()
            }
        }


        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String, failingUrl: String?,
        ) {
            // The application context is used for the toast rather than the WebView's own context.
            view?.context?.let {
                Toast.makeText(
                    it.applicationContext,
                    StringResources.general_error,
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (binding.webviewProgress.visibility == View.VISIBLE) {
                binding.webviewProgress.makeInvisible()
            }
        }

        /**
         * Returning true tells the WebView the navigation is handled here; the new address is
         * loaded in this same WebView, and a null address loads nothing.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                view.loadUrl(it)
            }

            return true
        }
    }

    class ProgressWebChromeClient(private val binding: WebFragmentBinding) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.webviewProgress.progress = newProgress
            // For example, progress 40 reveals the bar if it is hidden, and progress 100 hides it
            // if it is visible.
            if (newProgress < 100 && binding.webviewProgress.visibility != View.VISIBLE) {

                binding.webviewProgress.show()
            } else if (newProgress == 100 && binding.webviewProgress.visibility == View.VISIBLE) {
                binding.webviewProgress.makeInvisible()
            }
        }
    }
}
