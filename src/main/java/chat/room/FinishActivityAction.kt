package chat.room

import android.app.Activity

/**
 * Action that finishes the hosting activity.
 */
internal class FinishActivityAction(
    private val activity: Activity?,
) : () -> Unit {

    override fun invoke() {
        finish()
    }

    /**
     * Calls finish() on the hosting activity.
     */
    fun finish() {
        // With a null activity this does nothing.
        activity?.finish()
    }
}
