/*
 * Shows a dimmed popup of share targets and, when one is tapped, records ad analytics, builds a
 * plain-text ACTION_SEND intent aimed at that target's package and launches it. showShareMenu
 * inflates the popup, fills the list and routes clicks to onShareItemClick, while the popup's
 * dismiss listener runs the caller's callback. startShareIntent checks that an activity can handle
 * the intent before starting it and records launch failures instead of throwing. With no targets,
 * only a toast appears and the callback never runs.
 */
package app.favourite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import ad.view.adapter.ShareAdapter
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.config.SharePackage
import app.tracking.EventAction
import app.tracking.ScreenName
import ads.analytics.AnalyticsTracker
import com.melnotix.core.utils.ContactIntents
import com.melnotix.core.utils.CrashReporter
import com.melnotix.my.R
import ads.AdDetails
import org.json.JSONObject
import sharing.Share

/**
 * The whole share flow lives in the companion, so callers use ShareDialog.showShareMenu without an
 * instance.
 */
class ShareDialog : ContactIntents() {

    companion object {
        fun showShareMenu(
            subject: String?,
            body: String,
            adDetails: AdDetails?,
            itemDetails: JSONObject?,
            message: String,
            context: Context,
            callback: () -> Unit
        ) {
            // The context must be an Activity; any other context makes this cast throw.
            val activity: Activity = context as Activity
            val inflater = activity.layoutInflater
            val popupView: View = inflater.inflate(R.layout.popup_share, null)
            val targets = ContactIntents.getShareTargets(context)
            if (targets.isNotEmpty()) {
                // The window may be null, a case onShareItemClick handles by running the callback
                // itself.
                val window = ContactIntents.showDimmedPopup(popupView, context)

                // populate the listview
                val adapter =
                    ShareAdapter(
                        context,
                        R.layout.share, targets
                    )
                val lv = popupView.findViewById<ListView>(R.id.lv_share)
                lv.adapter = adapter
                lv.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        onShareItemClick(
                            adapter,
                            adDetails,
                            context,
                            itemDetails,
                            subject,
                            message,
                            body,
                            callback,
                            window,
                            parent,
                            view,
                            position,
                            id
                        )
                    }

                // dismiss callback
                window?.setOnDismissListener { invokeCallback(callback) }
            } else {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.no_app_for_share,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        private fun onShareItemClick(
            adapter: ShareAdapter,
            adDetails: AdDetails?,
            context: Context,
            itemDetails: JSONObject?,
            subject: String?,
            message: String,
            body: String,
            callback: () -> Unit,
            window: PopupWindow?,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // A null entry at the tapped position ends the click with no share, no dismiss and no
            // callback.
            val item =
                adapter.getItem(position) as Share?
            if (item != null) {
                // Analytics go out only for ad shares, tagged with the target's name: once as a
                // category event and once as a buyer interaction on the ad view page.
                adDetails?.let {
                    AnalyticsTracker.trackCategoryEvent(
                        context,
                        adDetails,
                        ScreenName.NAVIGATION_HEADER,
                        EventAction.SHARE,
                        item.name
                    )
                    val eventLabel = EventLabel.SHARE_THIS_AD
                    AdInteractionTracker().trackInteraction(
                        context,
                        itemDetails,
                        adDetails.listId.toString(),
                        eventLabel,
                        isBuyer = true,
                        pageType = PageName2.ADVIEW.value,
                        description = "Buyer Interaction - ${eventLabel.value}",
                        actionStep = item.name
                    )
                }
                // Create share intent
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                // The "Messages" target, matched ignoring case, gets the ready message text; every
                // other target gets a URL built from body and its channel.
                if (item.name.equals("Messages", ignoreCase = true)) {
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        message
                    )
                } else {
                    // The target's package names the channel; an unknown package gives a null
                    // channel.
                    val shareChannel = SharePackage.values().firstOrNull { it.value == item.packageName }
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        ContactIntents.buildShareUrl(body, shareChannel)
                    )
                }
                // The intent goes only to the chosen app; when a window exists, the dismiss after
                // the launch fires the dismiss listener, so the callback runs after
                // startShareIntent.
                shareIntent.setPackage(item.packageName)
                // The dismiss listener invokes the callback when a window exists, so it runs
                // here directly only when there is no window.
                if (window == null) invokeCallback(callback)

                // Launch the share target.
                startShareIntent(context, shareIntent)

                // dismiss the share popup window
                window?.dismiss()
            }
        }
        /**
         * The dismiss listener and the window-less click path both end here, so closing the popup
         * without choosing a target also runs the callback.
         */
        private fun invokeCallback(callback: () -> Unit) {
            callback.invoke()
        }

        private fun canResolveIntent(
            context: Context,
            intent: Intent
        ): Boolean {
            // MATCH_DEFAULT_ONLY counts only activities that accept the default category, the ones
            // startActivity can reach with this implicit intent.
            return context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .isNotEmpty()
        }

        private fun startShareIntent(
            context: Context,
            intent: Intent
        ) {
            // An unresolvable intent gets a toast, but an ActivityNotFoundException or
            // SecurityException during launch is only recorded with the crash reporter and shows
            // the user nothing.
            try {
                if (canResolveIntent(context, intent)) {
                    context.startActivity(intent)
                } else {
                    Toast.makeText(
                        context.applicationContext,
                        R.string.no_app_for_share,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (exc: android.content.ActivityNotFoundException) {
                CrashReporter.reporter.recordException(exc)
            } catch (exc: SecurityException) {
                CrashReporter.reporter.recordException(exc)
            }
        }
    }

}
