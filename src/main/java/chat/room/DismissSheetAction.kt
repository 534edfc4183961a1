/*
 * No-argument callback that logs the dismiss request and sets the supplied sheet-open state to
 * false.
 */
package chat.room

import android.util.Log
import androidx.compose.runtime.MutableState

class DismissSheetAction(private val isSheetOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        Log.d("[BottomSheetDialog]", "onDismissRequest")
        setBooleanState(isSheetOpen, false)
    }
}
