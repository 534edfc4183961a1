/*
 * Keeps two switches, one per crash backend, and routes each log line, exception, custom key and
 * user id to at most one backend. The init methods set the switches from the matching
 * mobile-services availability check. Until one of them runs, or a switch is set directly, both
 * are false and every call is dropped silently. Every reporting method tests the Crashlytics
 * switch first, so if both checks succeed on a device, only Firebase receives anything. The
 * combined methods chain the single-purpose ones in a fixed order.
 */
package com.melnotix.core.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Sends logs, exceptions and custom keys to Firebase Crashlytics when it is enabled,
 * otherwise to Huawei AGConnect Crash when that is enabled.
 */
class CrashReporter {
    companion object {
        /** The reporter itself, for callers that reach it through an instance. */
        @JvmStatic
        val reporter: Companion
            get() = this

        private var crashlyticsEnabled: Boolean = false
        var isCrashlyticsEnabled: Boolean
            @JvmStatic get() {
                return crashlyticsEnabled
            }
            set(value) {
                crashlyticsEnabled = value
            }

        private var huaweiEnabled: Boolean = false
        var isHuaweiEnabled: Boolean
            @JvmStatic get() {
                return huaweiEnabled
            }
            set(value) {
                huaweiEnabled = value
            }

        @JvmStatic
        fun initGmsCrashlytics(context: Context) {
            val availability = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)
            // Any result other than SUCCESS, such as a service that needs updating, turns the
            // switch off. A later call overwrites an earlier one either way.
            val flag = availability == ConnectionResult.SUCCESS
            isCrashlyticsEnabled = flag
        }

        @JvmStatic
        fun initHuaweiCrashlytics(context: Context) {
            val availability = HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(context)
            // This compares against the Huawei ConnectionResult.SUCCESS, named in full because the
            // Google ConnectionResult is the one imported.
            val flag = availability == com.huawei.hms.api.ConnectionResult.SUCCESS
            isHuaweiEnabled = flag
        }

        @JvmStatic
        fun logMessage(message: String) {
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().log(message)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().log(message)
            }
        }

        @JvmStatic
        fun recordException(exception: Exception) {
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().recordException(exception)
            }
        }

        @JvmStatic
        fun recordExceptionWithMessage(
            exception: Exception,
            message: String
        ) {
            // The message is logged before the exception is recorded, so it is already in the
            // backend's log when the report is taken.
            logMessage(message)
            recordException(exception)
        }

        @JvmStatic
        fun recordThrowable(throwable: Throwable) {
            // Routes the same way as recordException but accepts any Throwable, Errors included.
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().recordException(throwable)
            }
        }

        @JvmStatic
        fun recordThrowableWithKey(
            throwable: Throwable,
            description: String,
            value: String
        ) {
            // An empty description records the throwable without setting any key. The key is set
            // first so that this report carries it.
            if (description.isNotEmpty()) {
                setStringKey(description, value)
            }

            recordThrowable(throwable)
        }

        @JvmStatic
        fun setIntKey(key: String, value: Int) {
            // Each backend's setCustomKey overload is picked by the value's type, so int, String
            // and Boolean keys keep their types.
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().setCustomKey(key, value)
            }
        }

        @JvmStatic
        fun setStringKey(key: String, value: String) {
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().setCustomKey(key, value)
            }
        }

        @JvmStatic
        fun setBooleanKey(key: String, value: Boolean) {
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().setCustomKey(key, value)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().setCustomKey(key, value)
            }
        }

        fun setUserId(userId: String) {
            if (isCrashlyticsEnabled) {
                FirebaseCrashlytics.getInstance().setUserId(userId)
            } else if (isHuaweiEnabled) {
                AGConnectCrash.getInstance().setUserId(userId)
            }
        }
    }
}
