package app.chat

/**
 * State of the user's chat token: ACTIVE, EXPIRED or INVALID (none stored).
 */
enum class AccountStatus {
    ACTIVE,
    EXPIRED,
    INVALID
}
