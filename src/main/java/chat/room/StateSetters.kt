/*
 * Six one-line setters, each writing a value into a Compose MutableState; the write makes any
 * composable reading that state recompose.
 */
package chat.room

import androidx.compose.runtime.MutableState

/**
 * Writers for the chat screens' state holders, shared by the screens' callbacks.
 */
internal fun setIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

internal fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setBooleanStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setMenuExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

internal fun setTextState(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setStringState(state: MutableState<String>, value: String) {
    state.value = value
}
