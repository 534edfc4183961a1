/*
 * Feeds chat push payloads straight into FcmListenerService.onMessageReceived and checks what
 * reaches the user in two states. When the ActivityManager shadow reports no running processes,
 * the message must become a system notification. That notification's tap intent must lead through
 * DeepLinkHelperActivity to the splash screen and carry the room id. When the splash-to-home chain
 * has been launched and the home activity is visible, the same text must instead appear in the
 * home window's view tree.
 */
package com.melnotix.my.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import backend.LocalBackendTest
import com.google.firebase.messaging.RemoteMessage
import com.melnotix.my.activities.DeepLinkHelperActivity
import com.melnotix.my.activities.SplashScreenActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A chat push message while the app is in the background: a notification shows, and tapping it opens the app at the chat room. */
@RunWith(RobolectricTestRunner::class)
class PushMessageJobTest : LocalBackendTest() {

    @Test
    fun chatMessageNotifiesAndOpensTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        // The app is in the background: no process of it runs in the foreground.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(emptyList())
        // Only the data map is set, so the notification title checked below comes from the app and
        // not from the payload.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("message" to "Ali: is it still available?", "room_id" to "room-42", "unread_message_count" to "1"))
            .build()
        Robolectric.setupService(FcmListenerService::class.java).onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Group summaries are filtered out by their flag, so single() sees only the message's own
        // notification and fails if there is none or more than one.
        val shown = shadowOf(manager).allNotifications.single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("Ali: is it still available?", shadowOf(shown).contentText)
        assertEquals("New chat message", shadowOf(shown).contentTitle)

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DeepLinkHelperActivity::class.java.name, tap.component?.className)
        val helper = Robolectric.buildActivity(DeepLinkHelperActivity::class.java, tap).setup().get()
        // The helper may start the next screen itself or through the application context, so the
        // activity's queue is checked first and the application's second.
        val next = shadowOf(helper).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, next?.component?.className)
        assertEquals("room-42", next?.getStringExtra("room_id"))
    }

    @Test
    fun chatMessageWhileTheAppIsOpenShowsInTheOpenScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls the splash screen until it starts its successor; that intent is then used to build
        // the home activity.
        assertTrue(idleUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        val home = Robolectric.buildActivity(NewHomePageActivity::class.java, next).setup().visible().get()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("message" to "Ali: is it still available?", "room_id" to "ch-5001-6001", "unread_message_count" to "1"))
            .build()
        Robolectric.setupService(FcmListenerService::class.java).onMessageReceived(message)
        // Any view in the decor tree whose text contains the given string, ignoring case, counts
        // as showing it.
        fun shown(text: String) =
            ArrayList<View>().also { home.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        assertTrue(idleUntil { shown("New chat message") && shown("Ali: is it still available?") })
    }
}
