package login

/**
 * The tab of the auth screen the user starts on.
 */
enum class AuthEntryPoint {
    SIGN_IN,
    SIGN_UP,
}
