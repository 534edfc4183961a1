/*
 * Declares the per-bar color setters an implementation must provide, plus a default method that
 * applies one color to both bars.
 */
package app.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

interface SystemBarsColorSetter {

    /**
     * Sets status bar and navigation bar color.
     */
    fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        contrastEnforced: Boolean = true,
        transformColorForLightContent: (Color) -> Color = colorTransform,
    ) {
        // The status bar is set first, then the navigation bar. Only the navigation bar takes
        // contrastEnforced.
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, contrastEnforced, transformColorForLightContent)
    }

    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    )
}
