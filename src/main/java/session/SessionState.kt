package session

/** State of the signed-in session, from the expiry of its tokens (see [UserSession.tokenStatus]). */
enum class SessionState {
    /** The access token is still valid. */
    VALID,

    /** The access token has expired (or is missing) but the refresh token can renew it. */
    CAN_REFRESH,

    /** The refresh token has expired or is missing: the user has to sign in again. */
    EXPIRED
}
