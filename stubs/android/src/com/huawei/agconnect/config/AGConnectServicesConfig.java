/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;

/** Reads the options given to AGConnectInstance.initialize; null when none was given. */
public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        AGConnectInstance instance = AGConnectInstance.getInstance();
        return instance == null ? null : instance.getOption(path);
    }
}
