package credentials

import api.AuthApi
import session.UserSession
import util.RemoteUtil

/**
 * The component's single holder of what the session's tokens need: the UserSession that keeps
 * them, the app's RemoteUtil and the AuthApi that issues them.
 */
class TokenManager(
    val userSession: UserSession,
    val remoteUtil: RemoteUtil,
    val authApi: AuthApi
)
