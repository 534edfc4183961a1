/*
 * Finds the web sheet's five views once, when the binding is constructed, and exposes them as
 * properties; inflate builds the binding from web_fragment.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melnotix.my.R

/**
 * Views of the in-app web page sheet (layout `web_fragment`).
 */
class WebFragmentBinding private constructor(private val rootView: View) : ViewBinding {

    val closeButton: View = rootView.findViewById(R.id.closeButton)
    val reloadButton: View = rootView.findViewById(R.id.reloadButton)
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val webviewProgress: ProgressBar = rootView.findViewById(R.id.webviewProgress)
    val webView: WebView = rootView.findViewById(R.id.webView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WebFragmentBinding {
            // Inflated with attachToRoot false even when attaching, so the returned view is the
            // layout root and not the parent; parent still supplies its layout params.
            val root = inflater.inflate(R.layout.web_fragment, parent, false)
            if (attachToParent) {
                // With a null parent the view stays unattached even though attachToParent is true.
                parent?.addView(root)
            }
            return WebFragmentBinding(root)
        }
    }
}
