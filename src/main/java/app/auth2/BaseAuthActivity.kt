/*
 * Sets up authentication and chat each time an activity built on this base class is created. In
 * onCreate it builds a SessionManager and a UserSession for the activity, then runs
 * checkAuthState, then starts the chat SDK if it is not already active. Any RuntimeException in
 * those steps is recorded with CrashReporter instead of ending the activity. checkAuthState reads
 * nuAuthManager and authHelper, so both must be assigned first, and calling it before onCreate
 * throws UninitializedPropertyAccessException. Depending on the login flag and the session state,
 * it logs out, re-initialises the session, or checks the chat token and logs in to chat again.
 */
package app.auth2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth3.SessionManager
import app.chat.AccountStatus
import app.chat.ChatServiceFactory
import app.di.FragmentInjectorProvider
import session.UserSession
import login.LogoutType
import session.SessionState
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.UserAccount
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import lookup.ChatSdkStarter
import net.dorraro.LoadState
import text.StringUtils

abstract class BaseAuthActivity : ComponentActivity(), FragmentInjectorProvider {
    /**
     * Ignores every load state; it is passed to chat.login when the chat token status is not
     * active.
     */
    private object EmptyStateCallbackOne : (LoadState) -> Unit {
        override fun invoke(state: LoadState) = Unit
    }

    /**
     * Ignores every load state; it is passed to chat.login when checkAuthStatus returns something
     * other than a token status.
     */
    private object EmptyStateCallbackTwo : (LoadState) -> Unit {
        override fun invoke(state: LoadState) = Unit
    }
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Dagger fills dispatchingAndroidInjector on injection, so this returns it only after
     * injection has run.
     */
    override fun supportFragmentInjector() = dispatchingAndroidInjector

    // Initialized onCreate
    lateinit var nuAuthManager: UserSession
    /**
     * Assigned in onCreate; reading it earlier, or after onCreate failed before this point,
     * throws.
     */
    lateinit var authHelper: SessionManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * super.onCreate is inside the try, so a RuntimeException from it, or from either constructor,
     * skips every later step. For example, if UserSession throws, nuAuthManager stays unassigned
     * and neither checkAuthState nor the SDK start runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            authHelper = SessionManager(this)
            // Initialize auth manager
            nuAuthManager = UserSession(this)

            // Must follow both assignments above, since checkAuthState uses both fields.
            checkAuthState()

            // The SDK is started only when it reports itself inactive, so recreating the activity
            // does not start it twice.
            if (!ChatSdkStarter.getOrCreate().isActive) {
                ChatSdkStarter.getOrCreate().start(applicationContext)
            }
        } catch (e: RuntimeException) {
            CrashReporter.reporter.recordException(e)
        }
    }

    /**
     * A logged-in user with an expired session is logged out, and one whose session can be
     * refreshed is re-initialised. Otherwise chat login is checked, on a fresh install too.
     */
    fun checkAuthState() {
        // The chat service is built before the branch, although only the last branch uses it.
        val chat = ChatServiceFactory.createChatService()
        val authState = nuAuthManager.checkSessionState()
        // Logged in with EXPIRED leads to logout, and logged in with CAN_REFRESH leads to init.
        // Every other case, including a user who is not logged in, falls to the chat check.
        if (UserAccount.userData.isUserLogin() && (authState == SessionState.EXPIRED)) {
            authHelper.logout(
                applicationContext,
                LogoutType.AUTO_LOGOUT
            )
        } else if (UserAccount.userData.isUserLogin() && (authState == SessionState.CAN_REFRESH)) {
            authHelper.init(applicationContext, application)
        } else {
            // If the user id or either chat token is null, return without touching chat.
            val userId = nuAuthManager.getUserId() ?: return
            val accessToken = nuAuthManager.chatAccessToken() ?: return
            val refreshToken = nuAuthManager.chatRefreshToken ?: return
            if (chat != null) {
                // Log in to chat again unless its token is still active
                chat.checkAuthStatus(userId) { rsState ->
                    if (rsState is LoadState.ChatTokenStatus) {
                        // Compares status names, so a status whose name matches ACTIVE leaves the
                        // chat session alone, and any other status logs in again.
                        if (!StringUtils.equalsIgnoreCase(
                                rsState.tokenStatus.name,
                                AccountStatus.ACTIVE.name,
                                true
                            )
                        ) {
                            chat.login(userId, accessToken, refreshToken, EmptyStateCallbackOne)
                        }
                    } else {
                        // Any result that is not a token status also leads to a fresh chat login.
                        chat.login(userId, accessToken, refreshToken, EmptyStateCallbackTwo)
                    }
                }
            }
        }
    }
}
