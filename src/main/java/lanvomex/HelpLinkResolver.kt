/*
 * Maps a help menu label to a fixed URL and reports the click through GtmTracker under the
 * caller's screen category. A null or unmatched label returns an empty string and sends no event.
 */
package lanvomex

import android.content.Context
import com.melnotix.my.R
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName

internal object HelpLinkResolver {

    // Maps a lowercased help menu label to its URL and tracks the click when the label is known
    fun resolveUrl(
        text: String?,
        context: Context,
        gtmCategory: ScreenName,
    ): String {
        var eventLabel = ""
        val url = when {
            // The match is exact and case-sensitive. Only the resource side is lowercased, so a
            // label passed in its original mixed case falls through to the else branch.
            text == context.getString(R.string.help_center).lowercase() -> {
                eventLabel = EventLabel.HELP_CENTER.value
                "https://support.example/hc/en-us"
            }
            text == context.getString(R.string.contact_support).lowercase() -> {
                eventLabel = EventLabel.CONTACT_SUPPORT.value
                "https://support.example/hc/en-us/requests/new"
            }
            text == context.getString(R.string.about_lanvomex).lowercase() -> {
                eventLabel = EventLabel.ABOUT_SAFE_DEAL.value
                "https://www.marketplace.example/lanvomex"
            }
            else -> ""
        }

        // eventLabel is set only inside a matching branch, so this guard skips tracking for the
        // else case.
        if (!eventLabel.isBlank()) {
            GtmTracker.trackEvent(
                context,
                EventAction.CLICK.value,
                gtmCategory.value,
                eventLabel,
            )
        }

        return url
    }
}
