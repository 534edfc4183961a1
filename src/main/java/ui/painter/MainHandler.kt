/*
 * Provides one Handler bound to the main Looper, created on first access without synchronization.
 */
package ui.painter

import android.os.Handler
import android.os.Looper

internal object MainHandler {
    private val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    fun getHandler(): Handler = mainHandler
}
