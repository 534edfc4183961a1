/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.agconnect.crash;

import android.util.Log;

/** Writes crash reports to the device log only. */
public class AGConnectCrash {
    private static final String TAG = "AGConnectCrash";
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setUserId(String userId) {
        Log.d(TAG, "userId=" + userId);
    }
}
