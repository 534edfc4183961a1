/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No push token can be had without HMS, so this always fails with an ApiException. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ConnectionResult.SERVICE_MISSING, "HMS is not available");
    }
}
