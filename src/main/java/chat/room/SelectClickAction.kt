/*
 * Function object that calls the given select callback when invoked.
 */
package chat.room

class SelectClickAction(
    private val onSelect: () -> Unit
) : () -> Unit {
    override fun invoke() { runSelect() }

    private fun runSelect() {
        onSelect()
    }
}
