/*
 * Turns incoming push payloads into system notifications, local broadcasts or tracking events.
 * onMessageReceived drops payloads without a message. When a room id is present, it either
 * broadcasts the chat message inside the app (foreground) or passes it to handleChatMessage
 * (background). Every other payload goes to handleGeneralMessage. Both handlers build a
 * PendingIntent to DeepLinkHelperActivity and call showNotification, which posts a grouped child
 * notification plus a group summary. handleBrazeData only tracks, and onNewToken stores the token
 * in AdConfig before starting the token work.
 */
package app.favourite

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.AppUtils
import app.config.AdConfig
import app.resources.Logger
import app.resources.TrackingScreen
import app.tracking.EventLabel
import app.tracking.GtmTracker
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.UserAccount
import com.melnotix.my.R
import com.melnotix.my.activities.DeepLinkHelperActivity
import com.melnotix.my.services.NewTokenIntentService
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; everything it shares lives in the companion constants.
 */
class PushNotificationHandler {

    companion object {
        /**
         * Chat and general notifications use separate group keys, so each kind gets its own
         * summary and they never merge into one bundle.
         */
        private const val GROUP_KEY_CHAT = "chat_bundle_notification_0"
        private const val GROUP_KEY_GENERAL = "general_bundle_notification_0"

        // Notification channel names
        private const val KEY_NOTIFICATION_CHANNEL_CHAT = "Chat Messages"
        /**
         * createNotificationChannels uses each of these strings as both channel id and visible
         * channel name.
         */
        private const val KEY_NOTIFICATION_GROUP_CHANNEL_CHAT = "Group Chat Messages"
        private const val KEY_NOTIFICATION_CHANNEL = "Personalised Message"
        private const val KEY_NOTIFICATION_GROUP_CHANNEL = "Group Personalised Message"
        /**
         * Used as the ids of the group summaries, one fixed id per kind, so a new summary replaces
         * the old one. The chat id also switches on the badge in showNotification.
         */
        private const val KEY_NOTIFICATION_ID_CHAT = 5
        private const val KEY_NOTIFICATION_ID = 0
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        /**
         * The query and filter values are copied into the intent extras for general messages.
         */
        private const val KEY_QUERY = "query"
        private const val KEY_FILTER = "filter"
        private const val KEY_ROOM_ID = "room_id"

        // save search push notification
        private const val KEY_ACTIVITY_EXTRA_INFO = "activityExtraInfo"
        private const val KEY_TYPE = "type"
        private const val KEY_RESOURCE_ID = "resourceId"
        private const val KEY_NAME = "name"
        /**
         * Appended unchanged to the deep link URI built in handleGeneralMessage.
         */
        private const val KEY_EAGLE_PARAM = "eagleparam"

        // Source of intent
        private const val KEY_SOURCE = "source"

        // Unread message count key for chat
        private const val KEY_UNREAD_MESSAGE_COUNT = "unread_message_count"

        // Braze
        private const val KEY_T = "t"
        private const val KEY_A = "a"
    }

    /**
     * Creates two channels: a low-importance one for the group summary and a high-importance one
     * for the individual notification. It runs before every notification, and recreating an
     * existing channel id does not change its importance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels(
        notificationChannelGroup: String,
        notificationChannel: String,
        notificationManager: NotificationManager
    ) {
        // From Android O on, channel importance rather than setSound decides whether a sound
        // plays, so a summary posted on this low channel stays silent.
        val groupChannel = NotificationChannel(
            notificationChannelGroup,
            notificationChannelGroup,
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(groupChannel)

        val channel =
            NotificationChannel(
                notificationChannel,
                notificationChannel,
                NotificationManager.IMPORTANCE_HIGH
            )
        notificationManager.createNotificationChannel(channel)
        Logger.d("created NotificationChannel")
    }


    /**
     * Both builders share the same group. The child is posted first, then the summary with the
     * fixed notificationId. A general message passes no roomId and always the same title string,
     * so each general notification replaces the previous one. A chat in room "abc" uses id
     * "abc".hashCode(), giving one notification per room.
     */
    private fun showNotification(
        context: Context,
        title: String,
        body: String,
        pendingIntent: PendingIntent,
        group: String,
        unreadMessageCount: Int?,
        notificationChannel: String,
        notificationChannelGroup: String,
        notificationId: Int,
        roomId: String? = null
    ) {

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val image = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        // Creating an individual notification
        val individualNotification =
            NotificationCompat.Builder(context, notificationChannel)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setLargeIcon(image)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setGroup(group)
                .setGroupSummary(false)

        // Creating a group summary
        val summaryNotification =
            NotificationCompat.Builder(context, notificationChannelGroup)
                .setGroup(group)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setLargeIcon(image)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setSound(sound)
                .setSmallIcon(R.drawable.ic_small_notification)

        // If the service is unavailable, nothing is posted and nothing is tracked.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (notificationManager != null) {
            // checking if android version is oreo or higher to create notification channels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannels(
                    notificationChannelGroup, notificationChannel,
                    notificationManager
                )
            }
            // Built once so the same Notification object gets the badge and is posted.
            val individualNotificationBuilt = individualNotification.build()

            // handleChatMessage always passes a non-null count (optInt gives 0 when the key is
            // missing), and general messages pass null, so only chat notifications get the badge.
            if (notificationId == KEY_NOTIFICATION_ID_CHAT && unreadMessageCount != null) {
                AppUtils.showChatBadge(context, individualNotificationBuilt, unreadMessageCount, true)
            }

            // Posted under the room hash or the title hash, never under notificationId, so the
            // child and the summary stay separate entries.
            notificationManager.notify(
                roomId?.hashCode() ?: title.hashCode(),
                individualNotificationBuilt
            )
            notificationManager.notify(
                notificationId,
                summaryNotification.build()
            )

            // Tracked only after a successful post, with the displayed title and body.
            GtmTracker.trackGcmNotification(
                context,
                title,
                body,
                EventLabel.RECEIVED.value
            )
        }
    }

    /**
     * Below will check
     * 1. Screen is unlocked
     * 2. The app is on top most of user's screen
     * If so, just send a message to the app to do.
     */
    @Suppress("DEPRECATION")
    private fun isAppInForeground(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // A locked screen counts as background even if the app's activity is on top, so chat
        // messages then become system notifications.
        if (keyguardManager.isKeyguardLocked) return false

        val myPid = android.os.Process.myPid()

        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // May be null, and then the loop is skipped and the method returns false.
        val list: List<ActivityManager.RunningAppProcessInfo>? = activityManager.runningAppProcesses

        if (list != null) for (aList in list) {
            if (aList.pid == myPid) {
                // The first entry with this process id decides. Only IMPORTANCE_FOREGROUND counts,
                // so visible or service importance is treated as background.
                return aList.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }

        return false
    }

    /**
     * optString returns "" for a missing key, so the emptiness check below is what drops payloads
     * with an empty room id or message.
     */
    private fun handleChatMessage(context: Context, data: JSONObject) {
        val message = data.optString(KEY_MESSAGE)
        val unreadMessageCount = data.optInt(KEY_UNREAD_MESSAGE_COUNT)
        val roomId = data.optString(KEY_ROOM_ID)
        Logger.d("roomId: $roomId, Message: $message")
        if (!roomId.isNullOrEmpty() && !message.isNullOrEmpty()) {
            val intent = Intent(
                context,
                DeepLinkHelperActivity::class.java
            )
            intent.action = Intent.ACTION_MAIN
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_ROOM_ID, roomId)
            intent.putExtra("push_notification", true)

            var title = context.getString(R.string.title_activity_manage_ads)
            // With limit 2, only the first colon splits: "Shop A: Is it: new?" gives the title
            // "Shop A" and keeps the rest together. Without a colon, the default string stays as
            // the title.
            val splits =
                message.split(":".toRegex(), limit = 2).toTypedArray()
            if (splits.size > 1) {
                title = splits[0].trim()
            }
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_MESSAGE, message)
            // Keyed by the room id, not the displayed title. FLAG_UPDATE_CURRENT means a
            // later message in the same room overwrites the extras of the earlier pending
            // intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                roomId.hashCode() /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The visible title is always this fixed string; the parsed sender title only travels
            // in the intent for the opened activity.
            val sellerchat = context.getString(R.string.light_chat_notification_title)
            showNotification(
                context,
                sellerchat,
                message,
                pendingIntent,
                GROUP_KEY_CHAT,
                unreadMessageCount,
                KEY_NOTIFICATION_CHANNEL_CHAT,
                KEY_NOTIFICATION_GROUP_CHANNEL_CHAT,
                KEY_NOTIFICATION_ID_CHAT,
                roomId
            )
        }
    }

    /**
     * Without a recognised activityExtraInfo, this shows the raw message and carries query and
     * filter in the intent. A "hornbill" payload turns it into an ACTION_VIEW deep link, titled
     * with the payload's name, and is only shown to logged-in users.
     */
    private fun handleGeneralMessage(context: Context, data: JSONObject) {
        Logger.d("data push: $data")
        var message = data.optString(KEY_MESSAGE)

        val savedSearchHelper: SavedSearchHelper =
            SavedSearchHelper.get(context.applicationContext)

        val query = savedSearchHelper.normalizeQuery(data.optString(KEY_QUERY))
        val filter = data.optString(KEY_FILTER)
        val intent = Intent(
            context,
            DeepLinkHelperActivity::class.java
        )
        intent.putExtra(KEY_QUERY, query)
        intent.putExtra(KEY_FILTER, filter)
        intent.putExtra("push_notification", true)
        intent.action = Intent.ACTION_MAIN
        var isPersonalisedMessage = false
        // activityExtraInfo holds a nested JSON string. If parsing fails, the exception is printed
        // and the plain message path is used.
        if (data.has(KEY_ACTIVITY_EXTRA_INFO)) {
            try {
                val activityInfoJson = data.optString(KEY_ACTIVITY_EXTRA_INFO)
                val activityInfo = JSONObject(activityInfoJson)
                val type = activityInfo.optString(KEY_TYPE, "")
                // The type is compared ignoring case; any other type leaves the intent as built
                // above.
                if (!AppHelpers.isNullOrEmptyText(type) && (type.equals(
                        "hornbill",
                        true
                    ))
                ) {
                    val resourceId = activityInfo.optString(KEY_RESOURCE_ID, "")
                    val name = activityInfo.optString(KEY_NAME, "")
                    val eagleparam = activityInfo.optString(KEY_EAGLE_PARAM, "")

                    val uri = Uri.parse("exampleapp://list${eagleparam}")

                    // The type is appended as received, so its case is kept in the source value.
                    intent.putExtra(
                        KEY_SOURCE, TrackingScreen.NOTIFICATION.value + "_$type"
                    )

                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    intent.putExtra(KEY_TITLE, context.getString(R.string.title_activity_manage_ads))
                    intent.putExtra(KEY_MESSAGE, name)
                    // Runs before the login check below, so notifications for this resource are
                    // enabled even when no notification is then shown.
                    SavedSearchHelper.get(context.applicationContext).enableNotifications(
                        context,
                        resourceId
                    )
                    // The name becomes both the body and the basis of the PendingIntent request
                    // code.
                    message = name
                    isPersonalisedMessage = true
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
        // Non-personalised messages are always shown; personalised ones only when a user is logged
        // in.
        if (!isPersonalisedMessage || UserAccount.userData.isUserLogin()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Hashing the message gives distinct texts distinct PendingIntents. The same text
            // reuses one, and its extras are updated.
            val pendingIntent = PendingIntent.getActivity(
                context,
                message.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val title: String = context.getString(R.string.title_activity_manage_ads)
            showNotification(
                context, title, message, pendingIntent, GROUP_KEY_GENERAL,
                null, KEY_NOTIFICATION_CHANNEL, KEY_NOTIFICATION_GROUP_CHANNEL,
                KEY_NOTIFICATION_ID
            )
        }
    }

    /**
     * Only records a tracking event; it shows no notification. A missing or blank value becomes ""
     * rather than skipping the event.
     */
    fun handleBrazeData(context: Context, data: MutableMap<String, String>) {
        Logger.d("Braze Push -> $data")

        val eventAction = if (data.containsKey(KEY_A) && !AppHelpers.isNullOrEmptyText(data[KEY_A])) {
            data[KEY_A]
        } else {
            ""
        }
        val eventLabel = if (data.containsKey(KEY_T) && !AppHelpers.isNullOrEmptyText(data[KEY_T])) {
            data[KEY_T]
        } else {
            ""
        }
        if (eventLabel != null) {
            if (eventAction != null) {
                GtmTracker.trackBrazeNotification(context, eventLabel, eventAction, EventLabel.RECEIVED.value)
            }
        }
    }

    /**
     * The token is stored only in AdConfig; the Intent passed to the token work carries no extras.
     */
    fun onNewToken(context: Context, refreshedToken: String, isFcm: Boolean) {
        // Save new refreshed token
        if (isFcm) {
            AdConfig.fcmToken = refreshedToken
            Logger.d("new fcm token: " + AdConfig.fcmToken)
        } else {
            AdConfig.hmsToken = refreshedToken
            Logger.d("new hms token: " + AdConfig.hmsToken)
        }
        NewTokenIntentService.startNewTokenWork(context, Intent())
    }

    /**
     * Payloads without a message are ignored. A payload that has a room id, even an empty one,
     * takes the chat path, where handleChatMessage then drops it if that id is empty.
     */
    fun onMessageReceived(context: Context, data: JSONObject) {
        Logger.d("remoteMessage $data")
        if (!data.has(KEY_MESSAGE)) {
            return
        }
        if (data.has(KEY_ROOM_ID)) {
            if (!isAppInForeground(context)) {
                handleChatMessage(context, data)
            } else {

                // In the foreground, no system notification is posted; the message and room id go
                // out by local broadcast under this action name instead.
                val action = "onReceivedMessageBroadcast"
                val intent = Intent(action).apply {
                    putExtra("extraMessage", data.optString(KEY_MESSAGE, ""))
                    putExtra("extraRoomId", data.optString(KEY_ROOM_ID, ""))
                }
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent)
            }
        } else {
            handleGeneralMessage(context, data)
        }
    }
}
