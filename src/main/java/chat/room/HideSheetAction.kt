package chat.room

import androidx.compose.runtime.MutableState

/**
 * Action that sets the sheet state to true.
 */
internal class HideSheetAction(
    private val isSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        hideSheet()
    }

    /**
     * Sets the sheet state to true.
     */
    fun hideSheet() {
        // Always writes true, so repeated taps leave the same value.
        setBooleanState(isSheetOpen, true)
    }
}
