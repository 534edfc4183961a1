package token

/**
 * Whether a token refresh is in flight. NuAuthRepository lets only one refresh run at a time: it
 * sets the flag before the request and clears it when the request ends.
 */
object TokenThreadState {
    @Volatile
    private var running = false

    @JvmStatic
    fun isRunning(): Boolean = running

    @JvmStatic
    fun setRunning(running: Boolean) {
        this.running = running
    }
}
