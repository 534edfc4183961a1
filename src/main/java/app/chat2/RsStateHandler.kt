/*
 * Passes every LoadState straight to the supplied handler function.
 */
package app.chat2

import net.dorraro.LoadState

class RsStateHandler(private val handler : (LoadState) ->  Unit) {
    fun handleRsState(rsState: LoadState) {
        handler(rsState)
    }
}
