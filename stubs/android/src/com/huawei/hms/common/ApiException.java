/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
