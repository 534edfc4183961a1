/*
 * Receives Huawei push messages and new push tokens, routing each to Braze and to the app's
 * PushNotificationHandler. A message whose data map Braze's handler accepts is passed to
 * handleBrazeData, and handling stops there. Any other non-null message goes to onMessageReceived
 * as JSON.
 */
package com.melnotix.my.dash.service

import com.braze.Braze
import com.braze.push.BrazeHuaweiPushHandler
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import app.resources.Logger
import app.favourite.PushNotificationHandler
import org.json.JSONObject

class HmsListenerService : HmsMessageService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        Logger.logger.log("remote message is -> $message")
        if (BrazeHuaweiPushHandler.handleHmsRemoteMessageData(applicationContext, message?.dataOfMap)) {
            // Braze accepted the payload; its data map is still forwarded to the app handler
            Logger.logger.log("onMessageReceived inside remoteMessage?.dataOfMap " + message?.dataOfMap)
            message?.dataOfMap?.let { PushNotificationHandler().handleBrazeData(this, it) }
            return
        }
        message?.let {
            // it.data is the payload string parsed into a JSONObject, which throws if it is not
            // valid JSON.
            val data = JSONObject(it.data)
            PushNotificationHandler().onMessageReceived(this, data)
        }
    }

    override fun onNewToken(refreshToken: String) {
        super.onNewToken(refreshToken)
        // The token is passed to the app handler marked as not FCM, then set as Braze's registered
        // push token.
        PushNotificationHandler().onNewToken(applicationContext, refreshToken, isFcm = false)
        val huaweiBehavior = Braze.getInstance(applicationContext)
        huaweiBehavior.registeredPushToken = refreshToken
    }
}
