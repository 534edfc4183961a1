/*
 * Receives Firebase push messages and token refreshes, and passes each one to a newly built
 * PushNotificationHandler. When the Braze helper returns true for a message, its raw data map goes
 * to the handler's Braze path. Otherwise the map is wrapped in a JSONObject for the general path.
 */
package com.melnotix.my.services;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.favourite.PushNotificationHandler;

import org.json.JSONObject;

public class FcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        PushNotificationHandler notificationListener = new PushNotificationHandler();
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this,remoteMessage)){
            notificationListener.handleBrazeData(this, remoteMessage.getData());
        }else {
            notificationListener.onMessageReceived(this, new JSONObject(remoteMessage.getData()));
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushNotificationHandler notificationListener = new PushNotificationHandler();
        // The application context is passed, together with true as the third argument.
        notificationListener.onNewToken(getApplicationContext(), token,true);
    }


}
