package login

/**
 * Why the session ends; SessionManager picks the screen and the tracking event from it.
 */
enum class LogoutType {
    NORMAL,
    AUTO_LOGOUT,
    CHANGE_PASSWORD_LOGOUT,
    MIGRATE_FORCE_LOGOUT,
}
