/*
 * On failure, logs the error and passes false to the given callback.
 */
package app.chat2

import app.resources.Logger

class ReportFailureCallback(private val callback: (Boolean) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.error("failed to report", e)
        callback(false)
    }
}
