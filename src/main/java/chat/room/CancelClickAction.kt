/*
 * Function object that runs the given cancel callback each time it is invoked.
 */
package chat.room

class CancelClickAction(
    private val onCancel: () -> Unit
) : () -> Unit {
    override fun invoke() { runCancel() }

    private fun runCancel() {
        onCancel()
    }
}
