/*
 * Forwards image picker errors to CrashReporter as recorded exceptions, showing nothing.
 */
package com.melnotix.insertad

import picker.OnErrorListener
import com.melnotix.core.utils.CrashReporter

class ImagePickErrorHandler : OnErrorListener {
    override fun onError(e: Exception) {
        CrashReporter.recordException(e)
    }

}
