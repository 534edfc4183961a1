/*
 * Creates a new Compose string state that starts as an empty string.
 */
package chat.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun TextStateFactory(): MutableState<String> {
    return mutableStateOf("")
}
