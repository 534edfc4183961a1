/*
 * Keeps the stored auth record of user id, chat token and refresh token, and renews it against the
 * chat API. refreshTokenAsync reads the record, rejects a missing repository, an empty id or
 * token, or an expired refresh token, and otherwise starts a RefreshTokenThread. That thread calls
 * executeRefresh synchronously and passes a successful body to handleRefreshResponse, which writes
 * the new record to PrefsStore and inserts it through saveAuth. isRefreshing is set inside
 * executeRefresh and cleared by the thread once a response arrives. The callback reports the
 * outcome on the refresh thread, or on the caller's thread when the request is rejected early.
 */
package com.calravia.chat.helpers

import api.ChatApiService
import com.auth0.android.jwt.JWT
import com.calravia.chat.models.CCAuth
import com.calravia.chat.models.RefreshUserTokenParams
import com.calravia.chat.remotes.common.ResponseEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import chat.sdk.ChatConfig2
import chat.sdk.ChatSdkBuilder
import chat.sdk.ChatSdkCore
import net.dorraro.StatusCode
import app.chat.utils.AppLogger
import app.chat.utils.PrefsStore
import java.io.IOException

/**
 * Manages authentication state and refresh tokens.
 */
internal object AuthManager {

    /**
     * Shared by every saveAuth subscription. handleRefreshResponse clears it after a save reports,
     * which also disposes any other pending saves.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set true just before the network call and set false after a response is handled.
     */
    var isRefreshing = false

    /**
     * Check if user id, chat token and refresh token are all stored.
     */
    fun hasValidCredentials(): Boolean {
        // Each check calls getStoredAuth again, so the prefs are read three times. A null record
        // makes every check fail, so the result is false.
        return !getStoredAuth()?.userId.isNullOrEmpty() && !getStoredAuth()?.chatToken.isNullOrEmpty() && !getStoredAuth()?.refreshToken.isNullOrEmpty()
    }

    /**
     * Refresh the auth token on a background thread and report the result to the callback.
     */
    @Synchronized
    fun refreshTokenAsync(onCompleteCallback: (Boolean) -> Unit) {
        try {
            val userId = getStoredAuth()?.userId ?: ""
            val refreshToken = getStoredAuth()?.refreshToken ?: ""
            // An unparsable refresh token counts as expired, so that case also reports false here
            // without starting a thread.
            if (ChatSdkCore.getChatRepository() == null || userId.isEmpty() || refreshToken.isEmpty() || isTokenExpired(
                    refreshToken
                )
            ) {
                onCompleteCallback(false)
                return
            }
            // The lock covers only these checks and the thread start, so two quick calls can start
            // two threads. They are serialized later by executeRefresh.
            RefreshTokenThread(
                refreshToken,
                userId,
                onCompleteCallback
            ).start()
        } catch (e: Exception) {
            AppLogger.log("ex2: $e")
            onCompleteCallback(false)
        }
    }

    internal class RefreshTokenThread(
        private val refreshToken: String,
        private val userId: String,
        private val callback: (Boolean) -> Unit
    ) : Thread() {
        override fun run() {
            try {
                val apiService = ChatSdkCore.getChatRepository()
                // The repository is read again rather than passed in. If it has become null, the
                // NPE is caught below and the result is false.
                val response = executeRefresh(apiService!!, refreshToken)
                // Success needs both a non-null body and the OK status code. Any other code
                // reports false and leaves the stored auth unchanged.
                if (response.body() != null && response.code() == StatusCode.OK.code) {
                    handleRefreshResponse(userId, response.body()!!)
                    isRefreshing = false
                    callback(true)
                } else {
                    isRefreshing = false
                    callback(false)
                }
            } catch (e: Exception) {
                AppLogger.log("ex1: $e")
                callback(false)
            }
        }
    }

    /**
     * Locks on AuthManager, so concurrent refresh threads make their blocking network calls one at
     * a time.
     */
    @Synchronized
    @Throws(IOException::class)
    private fun executeRefresh(
        apiService: ChatApiService,
        refreshToken: String
    ): Response<ResponseEntity<RefreshUserTokenParams>> {
        isRefreshing = true
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["refresh_token"] = refreshToken
        // execute() blocks until the response arrives, which is why this runs on
        // RefreshTokenThread rather than the caller's thread.
        return apiService.refreshToken(ChatConfig2.getApiVersion(), params).execute()
    }

    private fun handleRefreshResponse(
        userId: String,
        body: ResponseEntity<RefreshUserTokenParams>
    ) {
        try {
            val params = body.data
            // The user id is kept from the stored record because the refresh response supplies
            // only the two tokens.
            val auth = CCAuth()
            auth.userId = userId
            auth.chatToken = params.accessToken
            auth.refreshToken = params.refreshToken
            val context = ChatSdkBuilder.getAppContext()
            if (context != null) {
                // Prefs are written first, so getStoredAuth and hasValidCredentials see the new
                // tokens even before the database insert finishes.
                PrefsStore.putObject(context, ChatConfig2.getAuthPath(), auth) { }
                saveAuth(auth) { disposables.clear() }
            }
        } catch (e: Exception) {
            AppLogger.log("ex: $e")
            disposables.clear()
        }
    }

    /**
     * Null or blank input returns false, and a parse failure returns true. With the 60-second
     * leeway, a token whose exp passed 30 seconds ago still counts as valid.
     */
    fun isTokenExpired(token: String?): Boolean {
        return try {
            !token.isNullOrBlank() && JWT(
                token
            ).isExpired(60) // leeway in seconds
        } catch (e: Exception) {
            AppLogger.log("ex: $e")
            true
        }
    }

    fun getStoredAuth(): CCAuth? {
        return try {
            val context = ChatSdkBuilder.getAppContext() ?: return null
            val json = PrefsStore.getObject(context, ChatConfig2.getAuthPath(), CCAuth::class.java, "")
            json
        } catch (e: Exception) {
            AppLogger.log("ex: $e")
            null
        }
    }

    fun saveAuth(ccAuth: CCAuth, onCompleteCallback: (Boolean) -> Unit) {
        try {
            // If no database or DAO is available, nothing is inserted and the callback is not
            // invoked.
            val authDao = ChatSdkCore.getDatabase()?.getAttachmentDao()
            if (authDao != null) {
                disposables.add(
                    authDao.insert(ccAuth)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { onCountResult(onCompleteCallback, it) }
                        ) { throwable: Throwable ->
                            onCountError(onCompleteCallback, throwable)
                        }
                )
            }
        } catch (e: Exception) {
            AppLogger.log("ex: $e")
            onCompleteCallback(false)
        }
    }

    private fun onCountResult(onCompleteCallback: (Boolean) -> Unit, count: Long?) {
        // A count of at least one inserted row counts as success.
        if (count!! >= 1L) {
            onCompleteCallback(true)
        } else {
            onCompleteCallback(false)
        }
    }

    private fun onCountError(onCompleteCallback: (Boolean) -> Unit, throwable: Throwable) {
        onCompleteCallback(false)
    }
}
