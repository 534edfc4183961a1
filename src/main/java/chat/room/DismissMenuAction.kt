/*
 * Closes the menu by passing false to setMenuExpanded for the shared state.
 */
package chat.room

import androidx.compose.runtime.MutableState

class DismissMenuAction(
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMenuExpanded(menuExpanded, false)
    }
}
