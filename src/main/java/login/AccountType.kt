package login

/**
 * The account type sent with a sign-in; value is its wire text.
 */
enum class AccountType(val value: String) {
    PRIVATE("private"),
}
