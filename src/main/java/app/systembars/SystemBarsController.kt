/*
 * Applies system bar colors and icon appearance to the window of the Activity behind a view. The
 * window is found once at construction by unwrapping context wrappers. Each bar setter first
 * requests the icon appearance through the insets controller, then reads it back to choose between
 * the raw and transformed color before writing to the window.
 */
package app.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

class SystemBarsController(private val view: View) : SystemBarsColorSetter {
    /**
     * This is null when no Activity is found in the context chain. Color writes are then skipped,
     * but appearance requests still reach the insets controller.
     */
    private val window = findWindow(view.context)
    private val insetsController = ViewCompat.getWindowInsetsController(view)!!

    /**
     * For example, a ContextWrapper around an Activity yields that Activity's window after one
     * unwrapping step.
     */
    private tailrec fun findWindow(context: Context): Window? =
        when (context) {
            is Activity -> context.window
            is ContextWrapper -> findWindow(context.baseContext)
            else -> null
        }

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setStatusBarLight(darkIcons)
        // The appearance is set just before this check. So the transform applies only if the
        // controller still reports non-light bars after dark icons were asked for.
        window?.statusBarColor = (
            if (darkIcons && !insetsController.isAppearanceLightStatusBars) {
                transformColorForLightContent(color)
            } else {
                color
            }
        ).toArgb()
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        setNavigationBarLight(darkIcons)
        setNavigationBarContrastEnforced(contrastEnforced)
        window?.navigationBarColor = (
            if (darkIcons && !insetsController.isAppearanceLightNavigationBars) {
                transformColorForLightContent(color)
            } else {
                color
            }
        ).toArgb()
    }

    fun setNavigationBarContrastEnforced(enabled: Boolean) {
        // The contrast flag is written only on Android Q and later. On older versions this call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = enabled
        }
    }

    fun setNavigationBarLight(
        isLight: Boolean,
    ) {
        insetsController.setAppearanceLightNavigationBars(isLight)
    }

    fun setStatusBarLight(
        isLight: Boolean,
    ) {
        insetsController.setAppearanceLightStatusBars(isLight)
    }
}
