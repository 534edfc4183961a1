package com.melnotix.insertad

import callback.ErrorListener
import com.melnotix.core.utils.CrashReporter

class ImagePickErrorHandler : ErrorListener {
    /**
     * Picker errors only go to the crash reporter. Nothing is shown to the user from here.
     */
    override fun onError(e: Exception) {
        CrashReporter.recordException(e)
    }

}
