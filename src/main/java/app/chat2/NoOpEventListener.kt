/*
 * Ignores every load state; one shared instance is exposed to Java as a static field.
 */
package app.chat2

import net.dorraro.LoadState

class NoOpEventListener : ((LoadState) -> Unit) {
    override fun invoke(state: LoadState) {
        // No operation
    }

    companion object {
        @JvmField
        val instance = NoOpEventListener()
    }
}
