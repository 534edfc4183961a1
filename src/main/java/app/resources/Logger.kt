/*
 * Routes the app's log calls to Android's Log under one tag, gated by a flag kept in the
 * companion. Every method is @JvmStatic, so Java calls it as a static method just as Kotlin does.
 * The many alias methods forward to log, i or error, so the flag check happens only in log, i,
 * e(String), error and f. The companion also keeps tracing and crash-reporting flags that callers
 * can set and read.
 */
package app.resources

import android.util.Log

/**
 * App-wide logger. Messages go to Logcat only while logging is enabled; staging environments
 * [reset] the flags to their debug values and production turns logging off
 * (see app.config.AppEnvironment).
 */
class Logger {

    companion object {
        private const val TAG = "Melnotix"

        /**
         * Each output method reads this flag before writing. Setting it false silences all of
         * them, including the paths that carry a throwable.
         */
        private var loggingEnabled = true
        /**
         * Tracing and crash reporting are only stored and returned here. No output method of this
         * class reads either flag.
         */
        private var tracingEnabled = false
        private var crashReportingEnabled = false

        /** The companion itself, for callers that reach the logger through an instance. */
        @JvmStatic
        val instance: Companion
            get() = this

        /**
         * Returns the same companion object as instance. Java code can therefore write
         * Logger.getLogger().e(...) or Logger.getInstance().e(...) interchangeably.
         */
        @JvmStatic
        val logger: Companion
            get() = this

        /** Restores the debug defaults: logging on, tracing and crash reporting off. */
        @JvmStatic
        fun reset() {
            loggingEnabled = true
            tracingEnabled = false
            crashReportingEnabled = false
        }

        @JvmStatic
        fun setLoggingEnabled(enabled: Boolean) {
            loggingEnabled = enabled
        }

        @JvmStatic
        fun setTracingEnabled(enabled: Boolean) {
            tracingEnabled = enabled
        }

        @JvmStatic
        fun setCrashReportingEnabled(enabled: Boolean) {
            crashReportingEnabled = enabled
        }

        @JvmStatic
        fun isLoggingEnabled(): Boolean = loggingEnabled

        @JvmStatic
        fun isTracingEnabled(): Boolean = tracingEnabled

        @JvmStatic
        fun isCrashReportingEnabled(): Boolean = crashReportingEnabled

        /** Debug builds are the ones that log. */
        @JvmStatic
        fun isDebug(): Boolean = loggingEnabled

        @JvmStatic
        fun log(message: String) {
            if (loggingEnabled) Log.d(TAG, message)
        }

        /**
         * d, debug and logMessage each pass the text straight to log. They therefore share its
         * flag check and its debug level.
         */
        @JvmStatic
        fun d(message: String) = log(message)

        @JvmStatic
        fun debug(message: String) = log(message)

        @JvmStatic
        fun logMessage(message: String) = log(message)

        @JvmStatic
        fun i(message: String) {
            if (loggingEnabled) Log.i(TAG, message)
        }

        @JvmStatic
        fun info(message: String) = i(message)

        @JvmStatic
        fun logInfo(message: String) = i(message)

        @JvmStatic
        fun e(message: String) {
            if (loggingEnabled) Log.e(TAG, message)
        }

        /**
         * A throwable with no message is logged with an empty text through orEmpty, and Log.e
         * still prints its stack trace.
         */
        @JvmStatic
        fun e(throwable: Throwable) = error(throwable.message.orEmpty(), throwable)

        @JvmStatic
        @JvmOverloads
        fun error(message: String, throwable: Throwable? = null) {
            if (loggingEnabled) Log.e(TAG, message, throwable)
        }

        @JvmStatic
        fun error(throwable: Throwable) = error(throwable.message.orEmpty(), throwable)

        @JvmStatic
        @JvmOverloads
        fun logError(message: String, throwable: Throwable? = null) = error(message, throwable)

        @JvmStatic
        fun logError(throwable: Throwable) = error(throwable)

        @JvmStatic
        fun exception(message: String, throwable: Throwable) = error(message, throwable)

        @JvmStatic
        fun exception(throwable: Throwable) = error(throwable)

        @JvmStatic
        fun logException(message: String, throwable: Throwable) = error(message, throwable)

        @JvmStatic
        fun logException(throwable: Throwable) = error(throwable)

        /**
         * handleError and record only log the throwable. Neither rethrows it nor passes it
         * anywhere else.
         */
        @JvmStatic
        fun handleError(throwable: Throwable) = error(throwable)

        @JvmStatic
        fun record(throwable: Throwable) = error(throwable)

        /**
         * Logs at Log.wtf with the throwable alone, so the throwable supplies its own text. It
         * obeys the same logging flag as the other methods.
         */
        @JvmStatic
        fun f(throwable: Throwable) {
            if (loggingEnabled) Log.wtf(TAG, throwable)
        }
    }
}
