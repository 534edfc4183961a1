/*
 * Tallies load outcomes in two counters: each Success adds one to readCount, and every other
 * state, whether Error or anything else, adds one to failureCount.
 */
package app.chat2

import kotlinx.coroutines.flow.MutableStateFlow
import net.dorraro.LoadState
import androidx.compose.runtime.MutableState

class ReadCountHandler(
    private val readCount: MutableState<Int>,
    private val failureCount: MutableStateFlow<Int>,
) {

    fun handleRsState(rsState : LoadState) {
        when (rsState) {
            is LoadState.Success<*> -> {
                readCount.value++
            }
            is LoadState.Error -> {
                failureCount.value++
            }
            else -> {
                failureCount.value++
            }
        }
    }
}
