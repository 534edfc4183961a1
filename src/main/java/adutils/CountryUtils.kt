package adutils

/**
 * Country checks for the user's account.
 */
object CountryUtils {

    /** ISO code of the one country where chat is offered. */
    private const val CHAT_COUNTRY = "MY"

    /**
     * Case-insensitive; a null or blank code is not allowed.
     */
    @JvmStatic
    fun isChatAllowedCountry(countryCode: String?): Boolean {
        return !countryCode.isNullOrBlank() && countryCode.trim().equals(CHAT_COUNTRY, ignoreCase = true)
    }
}
