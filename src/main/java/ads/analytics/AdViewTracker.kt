/*
 * Reports an ad view to Firebase App Indexing. When the ad's JSON is present, it is parsed into
 * AdDetails and turned into an app URI, and that URI is used twice: once to update the app index
 * with an Indexable, and once to start a user ViewAction. The started action is kept in shared
 * companion state so that cancelPendingAction can end it later. A second trackAdView overwrites
 * the stored action without ending the earlier one.
 */
package ads.analytics

import android.content.Context
import android.net.Uri
import ads.AdDetails
import app.config.AdConfig
import app.resources.Logger
import com.melnotix.model.adview.AdParams
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import org.json.JSONException
import org.json.JSONObject

class AdViewTracker {
    companion object {

        /**
         * Holds the last action started by trackAdView. It is null before any start and again
         * after cancelPendingAction ends it.
         */
        private var adViewAction: Action? = null

        private fun buildViewAction(subject: String, uri: Uri): Action {
            return Action.Builder("ViewAction")
                    .setObject(subject, uri.toString())
                    .setMetadata(Action.Metadata.Builder().setUpload(false))
                    .build()
        }

        private fun dispatchAction(context: Context, subject: String, body: String, uri: Uri) {
            val event = Indexable.Builder()
                    .setName(subject)
                    .setDescription(body)
                    .setUrl(uri.toString())
                    .build()
            FirebaseAppIndex.getInstance(context)
                    .update(event)
        }

        fun trackAdView(context: Context, adParams: AdParams) {
            try {
                // A blank JSON string skips all indexing and leaves adViewAction unchanged.
                if (!adParams.wholeJSONString.isBlank()) {
                    val ad = AdDetails(adParams.listId, JSONObject(adParams.wholeJSONString))
                    // Example: listId 12345 adds the path segment "12345.htm" to the
                    // AdConfig.PROTOCOL URI.
                    val appUri = AdConfig.PROTOCOL
                            .buildUpon()
                            .appendPath(ad.listId.toString() + ".htm")
                            .build()
                    dispatchAction(context, ad.subject, ad.body, appUri)
                    adViewAction = buildViewAction(ad.subject, appUri)
                    adViewAction?.let {
                        FirebaseUserActions.getInstance(context)
                                .start(it)
                    }

                }
            } catch (jsonException: JSONException) {
                // A JSONException stops the steps after the one that threw. Only a non-null
                // message is logged, and the exception is not rethrown.
                jsonException.message?.let { Logger.error(it) }
            }
        }

        fun cancelPendingAction(context: Context) {
            if (adViewAction != null) {
                // The action is ended with the same Action object that start received. It is then
                // cleared, so a repeated call does nothing.
                FirebaseUserActions.getInstance(context).end(adViewAction!!)
                adViewAction = null
            }
        }
    }
}
