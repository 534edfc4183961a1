/*
 * Ends and resumes a signed-in session and routes to the next screen. logout signs out of Google
 * and then Facebook, clears stored auth data, notifies the router's session actions, analytics and
 * chat, and finally navigates by logout type. navigateTo runs after sign-in: it syncs favourites,
 * opens the target screen for the given key and finishes the current activity. Ad data stored by
 * setAdData lives in the companion, so every instance shares it. Every applicationContext argument
 * must implement AppRouter, and navigation assumes the constructor context is an Activity.
 */
package app.auth3

import androidx.fragment.app.FragmentActivity
import com.melnotix.core.utils.DialogHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.auth2.StringRes
import app.chat.ChatServiceFactory
import app.config.AdConfig
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.common.Ads
import login.LogoutType
import router.ActivityKey
import router.AppRouter
import router.DeepLinkHandler
import java.io.Serializable

/**
 * The constructor context reads preferences, builds the Google client and starts activities;
 * handleLogout and navigateTo cast it to Activity, so it must be one for those calls.
 */
class SessionManager(private val context: Context) {

    companion object {
        /**
         * Companion fields are shared by all SessionManager instances; they stay set until
         * setAdData overwrites them, since nothing shown clears them.
         */
        private var currentAds: Ads? = null
        private var currentAcAd: Serializable? = null
    }

    /**
     * Built lazily by initGoogleClient, at most once per instance.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    init {
        // Initialize Google Sign-In client
        initGoogleClient()
    }

    // ---------------------------------------------------------------------
    // Logout & Session Cleanup
    // ---------------------------------------------------------------------

    /**
     * Logs out the user from Google and Facebook, clears local session data
     * and navigates according to the logout type.
     */
    fun logout(applicationContext: Context, logoutType: LogoutType) {
        // This cast throws ClassCastException if the passed context does not implement AppRouter.
        val appRouter = applicationContext as AppRouter
        val navigator = appRouter.sessionActions()
        val deepLinkHandler = appRouter.deepLinkHandler()
        // Provider sign-out runs first, then local data is cleared, then the router and analytics
        // are told; navigation comes last.
        signOutGoogle()
        clearSessionData()
        navigator.logout(logoutType)
        AnalyticsTracker().updateUserProperties(applicationContext)
        // If the factory returns null, chat logout is skipped; the completion callback ignores its
        // result.
        ChatServiceFactory.createChatService()?.logout { }
        // Passes the constructor context rather than applicationContext, because handleLogout
        // casts it to Activity and finishes it.
        handleLogout(context, logoutType, deepLinkHandler)
    }

    /** Checks if the user is logged in via Facebook. */
    fun isFacebookLoggedIn(): Boolean =
        UserAccount.userData.facebookToken.isNotEmpty()

    /** Checks if the user is logged in via Google. */
    fun isGoogleLoggedIn(): Boolean =
        UserAccount.userData.googleToken.isNotEmpty()

    /**
     * Signs out from Google if an account is signed in, then from Facebook.
     */
    fun signOutGoogle() {
        // If no Google account is signed in, only Facebook is signed out.
        val googleAccount = GoogleSignIn.getLastSignedInAccount(context)

        // Sign out Google
        if (googleAccount != null) {
            // Does nothing when init already built the client.
            initGoogleClient()
            val signOutClient = googleSignInClient
            signOutClient?.signOut()
        }

        // Sign out Facebook
        signOutFacebook()
    }

    // ---------------------------------------------------------------------
    // Private Helpers
    // ---------------------------------------------------------------------

    /**
     * Signs out from Facebook.
     */
    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Clears locally stored auth and mail user data.
     */
    private fun clearSessionData() {
        SharedPreferencesUtils.removeFromAppPrefs(context, "nuAuth")
        SharedPreferencesUtils.removeFromAppPrefs(context, "mail_user_data")
        // Local preferences go first, then the shared user account data is cleared.
        UserAccount.clearDataOnLogout(context)
    }

    private fun initGoogleClient() {
        // This null check keeps one client per manager even though both init and signOutGoogle
        // call this.
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(StringRes.web_client_id))
                .requestEmail()
                .requestProfile()
                .build()
            googleSignInClient = GoogleSignIn.getClient(context, gso)
        }
    }

    /**
     * Navigates to the screen for the given logout type and finishes the current activity.
     */

    private fun handleLogout(context : Context, logoutType : LogoutType, deepLinkHandler: DeepLinkHandler) {
        // Every type except AUTO_LOGOUT opens sign-in with the homepage beneath it in a fresh
        // task. For example, CHANGE_PASSWORD_LOGOUT also sets relogin_msg=true on the sign-in
        // intent.
        if (logoutType != LogoutType.AUTO_LOGOUT) {
            val signInIntent = deepLinkHandler.resolveIntent(context, ActivityKey.AUTH)
            val homepageIntent = deepLinkHandler.resolveIntent(context, ActivityKey.HOMEPAGE)
            homepageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (logoutType == LogoutType.CHANGE_PASSWORD_LOGOUT)
                signInIntent.putExtra("relogin_msg", true)

            deepLinkHandler.startWithBackStack(
                context as Activity,
                signInIntent,
                homepageIntent
            )
        } else {
            if (logoutType == LogoutType.AUTO_LOGOUT) {
                // For AUTO_LOGOUT only the homepage opens, in a cleared task, with
                // force_logout=true and no sign-in screen.
                val homepageIntent = deepLinkHandler.resolveIntent(context, ActivityKey.HOMEPAGE)
                homepageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                homepageIntent.putExtra("force_logout", true)
                context.startActivity(homepageIntent)
            } else if (logoutType != LogoutType.MIGRATE_FORCE_LOGOUT) {
                val intent = deepLinkHandler.resolveIntent(context, ActivityKey.HOMEPAGE)
                intent.putExtra("force_logout", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
            }
        }

        // Only NORMAL shows the toast. It uses the application context because the activity is
        // finished just below.
        if (logoutType == LogoutType.NORMAL) {
            Toast.makeText(context.applicationContext, context.getString(StringRes.user_account_sign_out), Toast.LENGTH_LONG).show()
        }
        // This is-check guards finish, whereas the cast in the sign-in branch above throws for a
        // non-Activity context.
        if (context is Activity)
            context.finish()
    }

    /**
     * The caller finishes the current activity. CLEAR_TOP brings back an existing instance of the
     * target if one is in the stack, and from_signin marks the arrival.
     */
    private fun startActivityForKey(activityKey: ActivityKey, deepLinkHandler: DeepLinkHandler) {
        val intent = deepLinkHandler.resolveIntent(context, activityKey)
        intent.putExtra("from_signin", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }


    /**
     * Continues to the target screen after sign-in and finishes the current activity.
     */
    fun navigateTo(targetActivityKey: ActivityKey, bundle: Bundle?, applicationContext :Context) {
        val appRouter = applicationContext as AppRouter
        val navigator = appRouter.sessionActions()
        val deepLinkHandler = appRouter.deepLinkHandler()
        // Device registration depends on the chat MVP flag, but the two favourites calls below
        // always run.
        if (AdConfig.shouldShowChatMVP) {
            navigator.registerDevice()
        }
        // The favourites steps always run, but device registration runs only when chat MVP is on.
        navigator.syncFavourites()
        navigator.resetFavouriteCache()
        // The first matching branch wins, and the three chat branches are checked in order. For
        // example, CHAT_ROOM with room_id "" but a stored ad skips the second branch and takes the
        // third.
        when {
            AdConfig.shouldShowChatMVP &&
                    (targetActivityKey == ActivityKey.CHAT_INBOX) -> {

                    val chatInboxIntent = deepLinkHandler.resolveIntent(context, targetActivityKey)
                    chatInboxIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(chatInboxIntent)
                    (context as Activity).finish()
                    // Returning here skips the finish at the end of the method, so the activity is
                    // finished only once.
                    return
                }

            (AdConfig.shouldShowChatMVP && targetActivityKey == ActivityKey.CHAT_ROOM)
                && !bundle?.getString("room_id").isNullOrEmpty() -> {
                val chatRoomIntent = deepLinkHandler.resolveIntent(context, targetActivityKey)
                if (bundle != null) {
                    chatRoomIntent.putExtras(bundle)
                }

                // The inbox gets the same extras and sits below the room, so going back from the
                // room lands on the inbox.
                val chatInboxIntent = deepLinkHandler.resolveIntent(context, ActivityKey.CHAT_INBOX)
                if (bundle != null) {
                    chatInboxIntent.putExtras(bundle)
                }
                if (chatRoomIntent != null && chatInboxIntent != null) {
                    deepLinkHandler.startWithBackStack(
                        context as Activity,
                        chatRoomIntent,
                        chatInboxIntent
                    )
                }
                (context as Activity).finish()
                return
            }

            AdConfig.shouldShowChatMVP && targetActivityKey == ActivityKey.CHAT_ROOM &&
                    currentAcAd != null -> {

                // If the stored ad belongs to the current member, a toast is shown and the chat
                // room opens without ad extras; otherwise the product and raw ad JSON are
                // attached. This branch does not return, so the final finish runs.
                if (currentAds?.userId != UserAccount.userData.userMemberId) {
                    val intent = deepLinkHandler.resolveIntent(context, targetActivityKey)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    intent.putExtra("product", currentAcAd)
                    intent.putExtra(
                        "adviewData",
                        currentAds?.rawJSONObject
                    )
                    context.startActivity(intent)
                } else {
                    Toast.makeText(
                        context.applicationContext,
                        StringRes.own_chat_msg,
                        Toast.LENGTH_LONG
                    ).show()
                    startActivityForKey(targetActivityKey, deepLinkHandler)
                }
            }

            // ADVIEW and LISTING hand RESULT_OK back to the caller with the activity's own intent;
            // finish at the end then closes it.
            targetActivityKey == ActivityKey.ADVIEW -> {
                (context as Activity).setResult(Activity.RESULT_OK, context.intent)
            }

            targetActivityKey == ActivityKey.LISTING -> {
                (context as Activity).setResult(Activity.RESULT_OK, context.intent)
            }

            // Keys that no branch matches start nothing, and the activity only finishes.
            targetActivityKey == ActivityKey.FAVOURITE_ADS -> {
                startActivityForKey(targetActivityKey, deepLinkHandler)
            }

            targetActivityKey == ActivityKey.INSERT_AD -> {
                startActivityForKey(targetActivityKey, deepLinkHandler)
            }

            targetActivityKey == ActivityKey.SAVED_SEARCH -> {
                startActivityForKey(targetActivityKey, deepLinkHandler)
            }
        }

        (context as Activity).finish()
    }

    /**
     * Dismisses the progress dialog shown on the activity this manager was built with.
     */
    fun dismissLoading() {
        // The safe cast passes null when the constructor context is not a FragmentActivity.
        DialogHelper.dismissProgress(context as? FragmentActivity)
    }

    /**
     * Both values are kept in the companion and read by the third CHAT_ROOM branch of navigateTo,
     * so call this before that navigation.
     */
    fun setAdData(ads: Ads, acAd: Serializable){
        currentAds = ads
        currentAcAd = acAd
    }

    /**
     * Delegates to the session actions' initComponent; the passed context must implement
     * AppRouter.
     */
    fun init(applicationContext: Context, application: Application) {
        val appRouter = applicationContext as AppRouter
        val navigator = appRouter.sessionActions()
        navigator.initComponent(applicationContext, application)
    }
}
