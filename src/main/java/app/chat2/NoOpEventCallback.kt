package app.chat2

import net.dorraro.LoadState

class NoOpEventCallback : (LoadState) -> Unit {
    override fun invoke(state: LoadState) {
        // No operation
    }

    /**
     * One shared instance serves all callers, since the listener keeps no state.
     */
    companion object {
        // Singleton instance for use
        @JvmField
        val instance = NoOpEventCallback()
    }
}
