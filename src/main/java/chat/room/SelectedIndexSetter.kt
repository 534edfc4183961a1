/*
 * Builds a callback that stores each index it receives in the given state.
 */
package chat.room

import androidx.compose.runtime.MutableState

private fun SelectedIndexSetter(
    selectedIndex: MutableState<Int>
): (Int) -> Unit = { index ->
    selectedIndex.value = index
}
