package app.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import p1.m1_2
import p1.o1_2

class SystemBarsController(private val view: View) : SystemBarsColorSetter {
    private val window = findWindow(view.context)
    /**
     * Construction throws if the view has no insets controller, since the result is
     * force-unwrapped.
     */
    private val insetsController = ViewCompat.getWindowInsetsController(view)!!

    /**
     * Walks the ContextWrapper chain to an Activity; null means the color setters leave the window
     * untouched.
     */
    private tailrec fun findWindow(context: Context): Window? =
        when (context) {
            is Activity -> context.window
            is ContextWrapper -> findWindow(context.baseContext)
            else -> null
        }

    override fun setStatusBarColor(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (m1_2) -> m1_2,
    ) {
        // Runs before the check below, so the transform applies only if the controller still
        // reports non-light bars after this call.
        setStatusBarLight(darkIcons)
        window?.statusBarColor = o1_2.i(
            if (darkIcons && !insetsController.isAppearanceLightStatusBars) {
                transformColorForLightContent(m1_2.g(color)).y()
            } else {
                color
            }
        )
    }

    override fun setNavigationBarColor(
        color: Long,
        darkIcons: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (m1_2) -> m1_2,
    ) {
        setNavigationBarLight(darkIcons)
        setNavigationBarContrastEnforced(contrastEnforced)
        window?.navigationBarColor = o1_2.i(
            if (darkIcons && !insetsController.isAppearanceLightNavigationBars) {
                transformColorForLightContent(m1_2.g(color)).y()
            } else {
                color
            }
        )
    }

    fun setNavigationBarContrastEnforced(enabled: Boolean) {
        // isNavigationBarContrastEnforced exists only from API 29; older versions ignore the flag.
        if (Build.VERSION.SDK_INT >= 29) {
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
