/*
 * Stand-in for New Relic's HttpInstrumentation, which the served android-agent jar lacks; see
 * README "Stand-ins". It records nothing and hands the connection back unchanged.
 */
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
