package app.systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

/**
 * A semi-transparent black color.
 */
val scrimColor = Color(0f, 0f, 0f, 0.3f)

/**
 * The default color transform: composites [scrimColor] over the given color.
 */
val colorTransform: (Color) -> Color = {
    scrimColor.compositeOver(it)
}

/**
 * Remembers the [SystemBarsColorSetter] to set system bars color.
 */
@Composable
fun rememberSystemBarsController(): SystemBarsColorSetter {
    val view = LocalView.current
    // Keyed on the view, so a new controller is created when LocalView changes.
    return remember(view) { SystemBarsController(view) }
}
