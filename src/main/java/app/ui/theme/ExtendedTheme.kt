package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text styles the chat screens read beyond the Material names.
 */
object ExtendedTheme {
    @Composable
    fun typography(): ExtendedTypography = ExtendedTypography(MaterialTheme.typography.body1)
}

class ExtendedTypography(private val body: TextStyle) {
    fun body(): TextStyle = body
}
