package constants

/**
 * The ways a seller's account is verified, as listed in the profile's login types; value is the
 * type string the profile service sends (the sign-in providers use the same strings).
 */
enum class ProfileLoginType(val value: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    EMAIL("email"),
    PHONE("phone"),
    APPLE("apple"),
    AGENT_ID("agent_id")
}
