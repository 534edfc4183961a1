/*
 * Spinner-only dialog built in code, with no layout file. The init block removes the title and
 * sets a red progress spinner as content. It makes the window wrap its content with a transparent
 * background, and it blocks both back presses and outside touches.
 */
package dialog.lanvomex

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

class LoadingDialog(context: Context) : Dialog(context) {

    init {
        setupWindow(context)
    }

    private fun setupWindow(context: Context) {
        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(createContentView(context))

        // The dialog fails at construction if it has no window.
        val window = window ?: throw NullPointerException("window not fount exception!")
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun createContentView(context: Context): View {
        val frameLayout = FrameLayout(context)

        // FrameLayout params
        val frameLayoutParams = FrameLayout.LayoutParams(160, 160)

        // ProgressBar
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyle).apply {
            // addView below passes its own 160 by 160 FrameLayout params, which replace these, so
            // the spinner ends up 160 pixels square.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // SRC_IN keeps the drawable's shape and paints it red.
            indeterminateDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        }

        // Add views
        frameLayout.addView(progressBar, frameLayoutParams)

        return frameLayout
    }
}
