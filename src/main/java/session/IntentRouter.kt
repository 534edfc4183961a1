/*
 * Turns ActivityKey values into explicit Intents and wraps that mapping, with some app-wide
 * helpers, in a DeepLinkHandler object. The handler sends each call elsewhere: intent building to
 * buildIntent, deeplinks to AppPrefs, back-stack launches to this class's startWithBackStack, and
 * expiry checks to AppExpiryChecker. The class holds no state, so any instance works the same.
 */
package session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import com.melnotix.auth.AuthActivity
import com.melnotix.chat.ChatAppActivity
import com.melnotix.insertad.InsertAdActivity
import com.melnotix.insertad.LanvoMexCustomerSupportActivity
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.my.activities.WebViewActivity
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.dash.ui.favourite.FavouritesActivity
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.my.dash.ui.profile.ProfileActivity
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity
import com.melnotix.profile.view.activity.UserDetailActivity
import com.melnotix.lanvomex.activity.LanvoMexWebViewActivity
import app.resources.Logger
import app.resources.TrackingScreen
import app.favourite.AppExpiryChecker
import app.favourite.AppPrefs
import router.ActivityKey
import router.DeepLinkHandler

class IntentRouter {

    /**
     * CHAT_INBOX and CHAT_ROOM both open the same chat activity. Any key without a branch gets a
     * bare Intent that names no activity.
     */
    private fun buildIntent(context: Context, activityKey: ActivityKey): Intent {
        return when (activityKey) {
            ActivityKey.HOMEPAGE -> Intent(context, NewHomePageActivity::class.java)
            ActivityKey.LISTING -> Intent(context, ListingSearchActivity::class.java)
            ActivityKey.ADVIEW -> Intent(context, AdViewActivity::class.java)
            ActivityKey.FAVOURITE_ADS -> Intent(context, FavouritesActivity::class.java)
            ActivityKey.INSERT_AD -> Intent(context, InsertAdActivity::class.java)
            ActivityKey.CHAT_INBOX,
            ActivityKey.CHAT_ROOM -> Intent(context, ChatAppActivity::class.java)
            ActivityKey.MY_ADS -> Intent(context, UserAdsActivity::class.java)
            ActivityKey.AUTH -> Intent(context, AuthActivity::class.java)
            ActivityKey.SAVED_SEARCH -> Intent(context, SavedSearchActivity::class.java)
            ActivityKey.SELLER_PROFILE -> Intent(context, ProfileActivity::class.java)
            ActivityKey.SAFE_DEAL_WEB_VIEW -> Intent(context, LanvoMexWebViewActivity::class.java)
            ActivityKey.SAFE_DEAL_CUSTOMER_SUPPORT -> Intent(context, LanvoMexCustomerSupportActivity::class.java)
            ActivityKey.WEB_VIEW -> Intent(context, WebViewActivity::class.java)
            ActivityKey.USER_DETAIL -> Intent(context, UserDetailActivity::class.java)
            else -> Intent()
        }
    }

    /**
     * Each call returns a new handler object; all its methods run through this router.
     */
    fun getNavigator(): DeepLinkHandler {
        return object : DeepLinkHandler {
            override fun resolveIntent(context: Context, activityKey: ActivityKey): Intent {
                return buildIntent(context, activityKey)
            }

            override fun openDeepLink(context: Context, deeplinkUrl: String?) {
                // The screen is always tagged INSERT_AD, whatever screen called the handler.
                AppPrefs.openDeepLink(context, TrackingScreen.INSERT_AD, Uri.parse(deeplinkUrl))
            }

            override fun startWithBackStack(parentActivity: Activity, newActivityIntent: Intent, backStackIntent: Intent) {
                this@IntentRouter.startWithBackStack(parentActivity, newActivityIntent, backStackIntent)
            }

            override fun clearIfExpired(context: Context): Boolean {
                // The checker is fetched with the application context, but the caller's context is
                // what clearIfExpired receives.
                return AppExpiryChecker.get(context.applicationContext).clearIfExpired(context)
            }
        }
    }

    /**
     * Builds the task bottom to top: the parent activity's declared parent stack, then
     * backStackIntent, then newActivityIntent on top. Pressing back from the new activity lands on
     * backStackIntent.
     */
    fun startWithBackStack(parentActivity: Activity, newActivityIntent: Intent, backStackIntent: Intent) {
        try {
            TaskStackBuilder.create(parentActivity)
                .addParentStack(parentActivity)
                .addNextIntent(backStackIntent)
                .addNextIntent(newActivityIntent)
                .startActivities()
        } catch (e: Exception) {
            // A failure is only logged; no activity starts and the caller is not told.
            Logger.logException(e)
        }
    }
}
