package urls

/**
 * Web addresses the app opens when the remote config gives none.
 */
object UrlConstants {
    /** The web sign-in page, the same one the ProNiaga error dialog opens. */
    @JvmStatic
    fun getDefaultUrl(): String = "https://ua.marketplace.example/?signin=1"
}
