/*
 * Declares the app palette as Compose colors, plus a private composition local whose fallback
 * leaves both extended colors unspecified.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB, with alpha in the top byte. For example, brandRed20 uses 0x33, which
 * is 51 of 255, or about 20% opacity of brandRed.
 */
val brandRed = Color(0xFFE21E30)
val brandRed20 = Color(0x33E21E30)
val brandRedDark = Color(0xFF9E0017)
val brandRedDark40 = Color(0x669E0017)
val deepRed = Color(0xFFA60000)
val secondaryBlue = Color(0xFF2196F3)
val successGreen = Color(0xFF0A9B49)
/**
 * Private colors can be used only from within this file.
 */
private val warningYellow = Color(0xFFFBAF17)
private val errorPink = Color(0xFFFD4C53)
val accentBlue = Color(0xFF1E88E5)
val accentBlue60 = Color(0x991E88E5)
val lightBlue = Color(0xFF42A5F5)
private val darkBlue = Color(0xFF1976D2)
private val darkGray = Color(0xFF666666)
val charcoal = Color(0xFF212121)
val black = Color(0xFF000000)
val black87 = Color(0xDE000000)
val black80 = Color(0xCC000000)
val black60 = Color(0x99000000)
val black38 = Color(0x61000000)
private val black10 = Color(0x1A000000)
val black8 = Color(0x14000000)
val white = Color(0xFFFFFFFF)
val palePink = Color(0xFFFFEBEF)
val paleBlue = Color(0xFFDDEFFD)
private val paleGreen = Color(0xFFE5F4E9)
private val paleYellow = Color(0xFFFFF7E1)
val overlaySoft = Color(0x14000000)
val lightGray = Color(0xFFF5F5F5)
val silverGray = Color(0xFFE0E0E0)
private val paleGray = Color(0xFFE5E5E5)
val coolGray = Color(0xFF9E9E9E)
private val ashGray = Color(0xFF616161)
val darkGreen = Color(0xFF00893D)
private val orange = Color(0xFFFA8C15)
val offWhite = Color(0xFFFAFAFA)
val skyBlue = Color(0xFF00A0E3)

/**
 * Reading this with no provider gives two Color.Unspecified values. Because it is static, changing
 * the provided value recomposes the whole subtree below the provider.
 */
private val defaultColors = staticCompositionLocalOf {
    ExtendedColors(Color.Unspecified, Color.Unspecified)
}
