/*
 * Stand-in for Huawei HMS / AGConnect (not served by Maven Central); see README "Stand-ins".
 * HMS is never available on this host, so the program takes its Google path.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base of the app's HMS push service; HMS never delivers here, so the callbacks do nothing by default. */
public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
