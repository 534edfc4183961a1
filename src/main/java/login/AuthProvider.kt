package login

/**
 * How the user signs in; value is the login type / grant type sent to the auth server.
 */
enum class AuthProvider(val value: String) {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
}
