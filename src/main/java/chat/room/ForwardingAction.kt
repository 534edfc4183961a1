/*
 * Function object that calls the wrapped action each time it runs.
 */
package chat.room

class ForwardingAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() { runAction() }

    private fun runAction() {
        action()
    }
}
