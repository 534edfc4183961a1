/*
 * Runs the chat session lifecycle and reports every outcome as a LoadState through a
 * caller-supplied callback. login checks the three credentials and then stores them, first in
 * PrefsStore and then through AuthManager. Only when both stores succeed does it open the socket,
 * and it maps the resulting SocketStatus to success or error. checkAuthStatus reads the stored
 * CCAuth from the database off the main thread and rates it INVALID, EXPIRED or ACTIVE. logout
 * tears the session down on an io thread.
 */
package app.chat

import android.content.Context
import app.chat.service.ChatSocketRepository
import app.chat.socket.SocketStatus
import app.chat.utils.AppLogger
import app.chat.utils.PrefsStore
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkBuilder
import chat.sdk.ChatSdkCore
import com.calravia.chat.helpers.AuthManager
import com.calravia.chat.models.CCAuth
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.dorraro.LoadState
import net.dorraro.StatusCode

/**
 * Subclasses ChatSdkCore and uses the injected repository both to open the socket in login and to
 * shut it down on logout or after an auth error.
 */
class ChatAuthManager(
    private val connectionRepository: ChatSocketRepository
) : ChatSdkCore() {

    /**
     * Holds the subscription made by checkAuthStatus. The logout subscription is not added here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Clears the session in a fixed order: socket first, then every database table, then
     * preferences. When getDatabase() or the app context is null, that step is skipped silently.
     * It is called only from logout, so it runs on an io thread.
     */
    private fun clearSessionData() {
        connectionRepository.shutdownConnection()

        getDatabase()?.clearAllTables()

        val ctx: Context? = ChatSdkBuilder.getAppContext()
        ctx?.let { PrefsStore.clearPrefs(it) }
    }

    /**
     * Rates the tokens. Empty or marked tokens give INVALID, an expired refresh token gives
     * EXPIRED, and anything else gives ACTIVE. For example, non-empty tokens whose refresh token
     * has not expired are ACTIVE even if the access token has expired.
     */
    private fun checkAuthState(
        onCompleteCallback: (LoadState) -> Unit,
        authData: CCAuth
    ) {
        val access = authData.chatToken
        val refresh = authData.refreshToken
        // A token holding an encoded "=\r\n" line break is treated as invalid
        val hasVmBug = authData.chatToken.contains("=\r\n") || authData.refreshToken.contains("=\r\n")

        // Validity is checked before expiry, so an empty token is INVALID and never reaches the
        // expiry check.
        if (access.isEmpty() || refresh.isEmpty() || hasVmBug) {
            onCompleteCallback.invoke(LoadState.ChatTokenStatus(AccountStatus.INVALID))
            return
        }

        when {
            AuthManager.isTokenExpired(refresh) -> onCompleteCallback.invoke(LoadState.ChatTokenStatus(AccountStatus.EXPIRED))
            else -> onCompleteCallback.invoke(LoadState.ChatTokenStatus(AccountStatus.ACTIVE))
        }
    }

    /**
     * Any failure in the lookup is logged and then reported as INVALID, not as an error state.
     */
    private fun handleAuthCheckError(
        onCompleteCallback: (LoadState) -> Unit,
        throwable: Throwable
    ) {
        AppLogger.error("error: $throwable")
        onCompleteCallback.invoke(LoadState.ChatTokenStatus(AccountStatus.INVALID))
    }

    /**
     * The lookup runs on the io scheduler, and its result arrives on the main thread. If
     * getDatabase() is null, nothing subscribes and the callback is never invoked.
     */
    fun checkAuthStatus(userId: String, onCompleteCallback: (LoadState) -> Unit) {
        val authDisposable = getDatabase()?.getAttachmentDao()
            ?.findByUserId(userId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { authData -> checkAuthState(onCompleteCallback, authData) },
                { throwable -> handleAuthCheckError(onCompleteCallback, throwable) }
            )

        authDisposable?.let { disposables.add(it) }
    }

    fun login(
        userId: String,
        accessToken: String,
        refreshToken: String,
        onCompleteCallback: (LoadState) -> Unit
    ) {
        AppLogger.debug("userId:$userId")

        // If any field is blank, the call stops here with NOT_FOUND and an explanatory message.
        val isNonBlank = userId.isNotBlank() && accessToken.isNotBlank() && refreshToken.isNotBlank()

        if (!isNonBlank) {
            onCompleteCallback.invoke(
                LoadState.Error(
                    statusCode = StatusCode.NOT_FOUND,
                    msg = "Please provide all info needed for login"
                )
            )
            return
        }

        if (userId.isBlank() || accessToken.isBlank() || refreshToken.isBlank()) {
            onCompleteCallback.invoke(LoadState.Error(statusCode = StatusCode.UNAUTHORIZED))
            return
        }

        val authModel = CCAuth(userId, accessToken, refreshToken)
        // Without an app context the method returns without invoking the callback.
        val ctx = ChatSdkBuilder.getAppContext() ?: return

        // The credentials are saved under ChatConfig2.getAuthPath(). A failed save ends the flow
        // with UNAUTHORIZED before AuthManager is touched.
        PrefsStore.putObject(ctx, ChatConfig2.getAuthPath(), authModel) { isSaved ->
            AppLogger.debug("isSaved: $isSaved")

            if (!isSaved) {
                onCompleteCallback.invoke(LoadState.Error(statusCode = StatusCode.UNAUTHORIZED))
                return@putObject
            }

            // The second store happens only after the preferences save succeeds. If it fails, the
            // socket is never opened.
            AuthManager.saveAuth(authModel) { saved ->
                if (!saved) {
                    onCompleteCallback.invoke(LoadState.Error(statusCode = StatusCode.UNAUTHORIZED))
                    return@saveAuth
                }

                connectionRepository.connect(ctx) { resultStatus ->
                    AppLogger.debug("socketStatus: $resultStatus")
                    // Only CONNECTED, DISCONNECTED and AUTH_ERROR produce a callback. Any other
                    // status leaves the caller waiting for a later one.
                    when (resultStatus) {
                        SocketStatus.CONNECTED ->
                            onCompleteCallback.invoke(LoadState.Success(statusCode = StatusCode.OK, result = "Success"))
                        SocketStatus.DISCONNECTED ->
                            onCompleteCallback.invoke(LoadState.Error(statusCode = StatusCode.NETWORK_FAILURE))
                        SocketStatus.AUTH_ERROR -> {
                            onCompleteCallback.invoke(LoadState.Error(statusCode = StatusCode.UNAUTHORIZED))
                            // The callback fires before the connection is shut down.
                            connectionRepository.shutdownConnection()
                        }
                        else -> {} // Do nothing for other statuses
                    }
                }
            }
        }
    }

    private fun notifyLogoutSuccess(onCompleteCallback: (LoadState) -> Unit) {
        onCompleteCallback.invoke(LoadState.Success(statusCode = StatusCode.OK, result = "Success"))
    }

    /**
     * Logout failures carry BAD_REQUEST along with the throwable and its message.
     */
    private fun notifyLogoutError(
        onCompleteCallback: (LoadState) -> Unit,
        throwable: Throwable
    ) {
        AppLogger.error("error: $throwable")
        onCompleteCallback.invoke(
            LoadState.Error(
                statusCode = StatusCode.BAD_REQUEST,
                msg = throwable.message,
                throwable = throwable
            )
        )
    }

    /**
     * There is no observeOn here, so the callback runs on an io thread, unlike the main-thread
     * result of checkAuthStatus.
     */
    fun logout(onCompleteCallback: (LoadState) -> Unit) {
        Completable.fromAction { clearSessionData() }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { notifyLogoutSuccess(onCompleteCallback) },
                { throwable -> notifyLogoutError(onCompleteCallback, throwable) }
            )
    }

}
