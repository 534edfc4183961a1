package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour of the links in the chat's html texts.
 */
val LinkColor = accentBlue
