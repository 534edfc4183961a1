package chat.room

import com.melnotix.core.utils.CrashReporter
import picker.OnErrorListener

/**
 * [OnErrorListener] that records the exception with [CrashReporter].
 */
internal class ErrorLogCallback : OnErrorListener {

    override fun onError(e: Exception) {
        // Only records; the exception is not rethrown.
        CrashReporter.reporter.recordException(e)
    }
}
