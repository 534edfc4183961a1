/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package chat.room

internal object NoOpCallback: (() -> Unit){
    fun doNothing() {
        // Do nothing
    }

    override fun invoke() {
        doNothing()
    }
}
