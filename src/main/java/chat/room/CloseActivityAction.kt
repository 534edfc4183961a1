/*
 * Builds a callback that finishes the given activity, or does nothing when it is null.
 */
package chat.room

import android.app.Activity

private fun CloseActivityAction(
    activity: Activity?
): () -> Unit {
    return {
        activity?.finish()
    }
}
