/*
 * Hands a fixed security page address to LinkOpener, using the given activity.
 */
package chat.room

import android.app.Activity
import android.net.Uri
import links.LinkOpener

class OpenSecurityPageAction(
    private val activity: Activity?
) : (Int) -> Unit {
    override fun invoke(type: Int) { openSecurityPage(type) }

    private fun openSecurityPage(type: Int) {
        // A null activity makes the call a no-op.
        val safeActivity = activity ?: return
        val url = "https://www.marketplace.example/security/index.htm?ca=9_s&lang="
        val pageUrl = Uri.parse(url)
        LinkOpener.openUrl(safeActivity, pageUrl)
    }
}
