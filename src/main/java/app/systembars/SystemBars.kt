package app.systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import p1.m1_2
import p1.o1_2

/**
 * A semi-transparent black color.
 */
val scrimColor = o1_2.d(0f, 0f, 0f, 0.3f)

/**
 * The default color transform: composites [scrimColor] over the given color.
 */
val colorTransform: (m1_2) -> m1_2 = {
    m1_2.g(o1_2.e(scrimColor, it.y()))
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
