/*
 * Builds light and dark Material color sets from the app palette. It wraps content in
 * MaterialTheme with the light set, AppTypography and AppShapes.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val lightScheme = lightColors(
    primary = brandRed,
    primaryVariant = brandRedDark,
    secondary = secondaryBlue,
    secondaryVariant = black87,
    background = offWhite,
    surface = white,
    onPrimary = white,
    onSecondary = black87,
    onSurface = black,
)

/**
 * Assigns the same colors to each slot as lightScheme does.
 */
private val darkScheme = darkColors(
    primary = brandRed,
    primaryVariant = brandRedDark,
    secondary = secondaryBlue,
    secondaryVariant = black87,
    background = offWhite,
    surface = white,
    onPrimary = white,
    onSecondary = black87,
    onSurface = black,
)

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Composables inside content read these colors, typography and shapes through MaterialTheme.
    MaterialTheme(
        colors = lightScheme,
        typography = AppTypography,
        shapes = AppShapes,
        content = content,
    )
}
