/*
 * Bundles window behaviour settings for a dialog: dismissal on back press and outside taps,
 * whether the platform default width applies, a secure flag policy and a scrim colour. Equality
 * and hashing are written by hand over all five properties, so two configs built from the same
 * values compare equal.
 */
package app.chat.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.SecureFlagPolicy

class DialogConfig(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val usePlatformDefaultWidth: Boolean = false,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val scrimColor: Color = Color.Unspecified,
) {
    /**
     * Compares the properties one by one and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogConfig) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false
        if (securePolicy != other.securePolicy) return false
        if (scrimColor != other.scrimColor) return false
        return true
    }

    /**
     * Folds the same five properties as equals with the 31 * result + hash pattern, so equal
     * configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + scrimColor.hashCode()
        return result
    }
}
