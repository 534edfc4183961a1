/*
 * Forwards each LoadState unchanged to the wrapped handler function.
 */
package app.chat2

import net.dorraro.LoadState

class ResultStateHandler(private val handler: (LoadState) -> Unit){

    fun handleResult(resultState : LoadState) {
        handler(resultState)
    }
}
