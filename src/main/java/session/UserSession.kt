package session

import android.content.Context
import com.auth0.android.jwt.JWT
import com.google.gson.JsonObject
import com.melnotix.core.utils.SharedPreferencesUtils

/**
 * The signed-in account's tokens. NuAuthRepository stores the account, encoded, under the "nuAuth"
 * key of the app preferences; this class reads it back and replaces its tokens after a refresh.
 */
class UserSession(context: Context) {

    private val context: Context = context.applicationContext

    /** The stored account as JSON, or null when no account is stored or it can't be read. */
    fun getAccount(): JsonObject? {
        val account = try {
            SharedPreferencesUtils.retrieveDecodedClass(context, KEY_ACCOUNT, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
        return account?.takeIf { it.size() > 0 }
    }

    private fun read(field: String): String? {
        val value = getAccount()?.get(field)
        return if (value == null || value.isJsonNull) null else value.asString
    }

    val accessToken: String?
        @JvmName("accessTokenValue") get() = read("access_token")

    val refreshToken: String?
        @JvmName("refreshTokenValue") get() = read("refresh_token")

    val blocketToken: String?
        @JvmName("blocketTokenValue") get() = read("blocket_token")

    val irisToken: String?
        get() = read("iris_token")

    val chatAccessToken: String?
        @JvmName("chatAccessTokenValue") get() = read("chat_access_token")

    val chatRefreshToken: String?
        get() = read("chat_refresh_token")

    val userId: String?
        @JvmName("userIdValue") get() = read("userId")

    fun getUserId(): String? = userId

    fun getAccessToken(): String? = accessToken

    fun accessToken(): String? = accessToken

    fun refreshToken(): String? = refreshToken

    fun getBlocketToken(): String? = blocketToken

    fun chatAccessToken(): String? = chatAccessToken

    fun getChatToken(): String? = chatAccessToken

    /** Stores the tokens of a refresh in the account; without a stored account nothing is kept. */
    fun saveTokens(
        accessToken: String?,
        refreshToken: String?,
        irisToken: String?,
        chatAccessToken: String?,
        chatRefreshToken: String?
    ) {
        val account = getAccount() ?: return
        account.addProperty("access_token", accessToken)
        account.addProperty("refresh_token", refreshToken)
        account.addProperty("iris_token", irisToken)
        account.addProperty("chat_access_token", chatAccessToken)
        account.addProperty("chat_refresh_token", chatRefreshToken)
        SharedPreferencesUtils.saveEncodedObject(context, KEY_ACCOUNT, account)
    }

    fun updateTokens(
        accessToken: String?,
        refreshToken: String?,
        irisToken: String?,
        chatAccessToken: String?,
        chatRefreshToken: String?
    ) = saveTokens(accessToken, refreshToken, irisToken, chatAccessToken, chatRefreshToken)

    /**
     * EXPIRED when the refresh token is missing or past its expiry, CAN_REFRESH when only the
     * access token is, VALID otherwise.
     */
    fun tokenStatus(): SessionState = when {
        isExpired(refreshToken) -> SessionState.EXPIRED
        isExpired(accessToken) -> SessionState.CAN_REFRESH
        else -> SessionState.VALID
    }

    fun tokenState(): SessionState = tokenStatus()

    fun sessionState(): SessionState = tokenStatus()

    fun checkSessionState(): SessionState = tokenStatus()

    private fun isExpired(token: String?): Boolean {
        if (token.isNullOrBlank()) return true
        return try {
            JWT(token).isExpired(LEEWAY_SECONDS)
        } catch (e: Exception) {
            // A token that can't be parsed counts as expired (as AuthManager.isTokenExpired).
            true
        }
    }

    private companion object {
        const val KEY_ACCOUNT = "nuAuth"
        const val LEEWAY_SECONDS = 60L
    }
}
