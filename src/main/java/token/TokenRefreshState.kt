package token

/**
 * Whether an access token refresh is under way. Shared by every request thread, so a request
 * that finds a refresh running waits for it instead of starting a second one.
 */
object TokenRefreshState {

    @Volatile
    private var refreshing: Boolean = false

    @JvmStatic
    fun isRefreshing(): Boolean = refreshing

    @JvmStatic
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }
}
