package app.systembars

import p1.m1_2
import p1.o1_2

interface SystemBarsColorSetter {

    /**
     * Sets status bar and navigation bar color.
     */
    fun setSystemBarsColor(
        color: Long,
        darkIcons: Boolean = o1_2.g(color) > 0.5f,
        contrastEnforced: Boolean = true,
        transformColorForLightContent: (m1_2) -> m1_2 = colorTransform,
    ) {
        // Both bars get the same color, icon choice and transform; only the navigation bar takes
        // contrastEnforced.
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, contrastEnforced, transformColorForLightContent)
    }

    fun setStatusBarColor(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (m1_2) -> m1_2,
    )

    fun setNavigationBarColor(
        color: Long,
        darkIcons: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (m1_2) -> m1_2,
    )
}
