/*
 * Runs as queued background work. When AdConfig enables device registration, it turns registration
 * on, and then it hands AdConfig.fcmToken to AppsFlyer. The intent's contents are never read.
 */
package com.melnotix.my.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.appsflyer.AppsFlyerLib;

import app.config.AdConfig;
import app.common.AppUtils;

// updates the device registration and the uninstall token with the current push token.
public class NewTokenIntentService extends JobIntentService {

    public static void startNewTokenWork(Context context, Intent intent) {
        // Job id 100 stays fixed for this class, while AuthService enqueues its work under 103.
        enqueueWork(context, NewTokenIntentService.class, 100, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if(AdConfig.deviceRegistrationEnabled){
            AppUtils.toggleDeviceRegistration(this,true);
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), AdConfig.fcmToken);
    }
}
