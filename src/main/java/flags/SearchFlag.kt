package flags

/**
 * Process-wide flag of the search screen, read and cleared when the keyword is emptied.
 */
object SearchFlag {
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
