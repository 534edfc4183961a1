/*
 * Holds two extra theme colors, tertiary and quaternary, as an immutable value.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val tertiary: Color,
    val quaternary: Color
)
