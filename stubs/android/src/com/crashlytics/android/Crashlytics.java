/*
 * Stand-in for Fabric's Crashlytics (com.crashlytics.android; not served by Maven Central); see README
 * "Stand-ins". Each call is handed on to Firebase Crashlytics, its served successor.
 */
package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void setUserEmail(String email) {
        FirebaseCrashlytics.getInstance().setCustomKey("user_email", String.valueOf(email));
    }

    /** The reporting calls that Fabric kept under {@code getInstance().core}. */
    public static class Core {
        public void log(String message) {
            FirebaseCrashlytics.getInstance().log(String.valueOf(message));
        }

        public void logException(Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }

        public void setString(String key, String value) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, String.valueOf(value));
        }
    }
}
