package app.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography

/** Material defaults: the app sets its text styles and corner shapes per screen. */
val AppTypography = Typography()

val AppShapes = Shapes()
