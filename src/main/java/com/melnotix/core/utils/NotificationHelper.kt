package com.melnotix.core.utils

import android.app.NotificationManager
import android.content.Context

/**
 * Clears the app's posted notifications, e.g. a chat room's once the room is opened.
 */
object NotificationHelper {

    fun cancelNotification(context: Context, notificationId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        manager.cancel(notificationId)
    }

    /**
     * Cancels the group's summary (posted under summaryId) once no other notification of the
     * group is left showing.
     */
    fun cancelGroupedNotifications(context: Context, groupKey: String, summaryId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val remaining = manager.activeNotifications.count {
            it.id != summaryId && it.notification.group == groupKey
        }
        if (remaining == 0) {
            manager.cancel(summaryId)
        }
    }
}
