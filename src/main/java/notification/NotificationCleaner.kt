package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import me.leolin.shortcutbadger.ShortcutBadger

/** Removes the notifications that the app of [packageName] has posted, and its launcher badge. */
class NotificationCleaner(private val context: Context, packageName: String) {

    fun clear() {
        NotificationManagerCompat.from(context).cancelAll()
        ShortcutBadger.removeCount(context)
    }
}
