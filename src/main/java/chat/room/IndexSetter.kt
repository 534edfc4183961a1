package chat.room

import androidx.compose.runtime.MutableState

/**
 * Callback that sets an integer state value (e.g., selected index).
 */
internal class IndexSetter(
    private val state: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        updateIndex(value)
    }

    /**
     * Sets the integer state value.
     */
    fun updateIndex(value: Int) {
        // No range check: any Int, including negative values, is stored unchanged.
        setIntState(state, value)
    }
}
