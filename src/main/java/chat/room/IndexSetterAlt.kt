package chat.room

import androidx.compose.runtime.MutableState

/**
 * Alternative callback that sets an integer state value.
 * Shares the same behavior as [IndexSetter].
 */
internal class IndexSetterAlt(
    private val state: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        updateIndex(value)
    }

    /**
     * Sets the integer state value.
     */
    fun updateIndex(value: Int) {
        // No range check, same as IndexSetter: any Int, including negative, is stored unchanged.
        setIntState(state, value)
    }
}
