package app.ui.util

import android.os.SystemClock
import android.view.View

/**
 * Prevents rapid successive clicks (debounce) on click listener views.
 *
 * Usage:
 * ```
 * button.setOnClickListener(SafeClickListener(1000) { // 1-second debounce
 *     // Your click logic here
 *     Toast.makeText(context, "Clicked!", Toast.LENGTH_SHORT).show()
 * })
 * ```
 *
 * @param debounceMillis The minimum time gap (in ms) between valid clicks. Default is 1000ms.
 * @param onSafeCLick The lambda to execute on a valid click.
 */
class SafeClickListener(
    private var debounceMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    /**
     * Zero lets the first click through, since elapsedRealtime counts from boot.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        // elapsedRealtime is monotonic, so clock changes don't affect the window. Clicks inside
        // the window are dropped, not deferred.
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceMillis) return

        // The window starts at the accepted click and is kept per listener instance.
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
