/*
 * Shared callback that does nothing, for places that need a non-null action.
 */
package chat.room

object EmptyAction : () -> Unit {
    override fun invoke() { noOp() }
    private fun noOp() {}
}
