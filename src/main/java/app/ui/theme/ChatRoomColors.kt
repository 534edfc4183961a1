package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Border around the images of an own image message. */
val ImageBorderColor = silverGray

/** Background of the full-screen photo preview. */
val PreviewBackgroundColor = black

/** Text and icons drawn over the photo preview. */
val PreviewContentColor = white

/**
 * Colours the chat's composables read through a call.
 */
object AppColors {
    /** Tint of the small icons next to labels, such as the filter menu's drop-down arrow. */
    @Composable
    fun iconTint(): Color = charcoal
}
