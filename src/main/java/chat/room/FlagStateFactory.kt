/*
 * Creates a new Compose boolean state that starts as false.
 */
package chat.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun FlagStateFactory(): MutableState<Boolean> {
    return mutableStateOf(false)
}
