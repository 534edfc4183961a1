/*
 * Logs a failure under a fixed message, then sends the same throwable to the crash reporter.
 */
package app.chat2

import app.resources.Logger
import com.melnotix.core.utils.CrashReporter

class MessageListErrorHandler {
    // called when data fetching fails
    fun invoke(failure: Throwable): Unit {
        Logger.error("Empty Channel ID", failure)
        CrashReporter.recordThrowable(failure)
    }
}
