/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.agconnect;

import android.content.Context;

/** Holds the options of the last initialize call; connects to nothing. */
public class AGConnectInstance {
    private static volatile AGConnectInstance instance;

    private final Context context;
    private final AGConnectOptionsBuilder options;

    private AGConnectInstance(Context context, AGConnectOptionsBuilder options) {
        this.context = context;
        this.options = options;
    }

    public static synchronized void initialize(Context context, AGConnectOptionsBuilder builder) {
        instance = new AGConnectInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context, builder);
    }

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The value set on the builder under a path such as "client/app_id", or null. */
    public String getOption(String path) {
        return options == null ? null : options.get(path);
    }
}
