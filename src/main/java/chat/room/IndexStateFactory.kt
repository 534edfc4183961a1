/*
 * Creates a new Compose integer state that starts at -1.
 */
package chat.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun IndexStateFactory(): MutableState<Int> {
    return mutableStateOf(-1)
}
