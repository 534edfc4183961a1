/*
 * Builds a callback that writes whatever index it receives into the given state.
 */
package chat.room

import androidx.compose.runtime.MutableState

private fun IndexUpdater(
    selectedIndex: MutableState<Int>
): (Int) -> Unit = {
    selectedIndex.value = it
}
