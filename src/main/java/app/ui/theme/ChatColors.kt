package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colour of the links in the chat's html texts.
 */
val LinkColor = accentBlue

/**
 * The chat screens' colours, named as the screens read them.
 */
object ExtendedColorDefaults {
    val white = app.ui.theme.white
    val black = app.ui.theme.black
    val lightGray = app.ui.theme.lightGray
    val successGreen = app.ui.theme.successGreen
    val overlaySoft = app.ui.theme.overlaySoft
    /** Text of the sheet's close label. */
    val overlayLight = app.ui.theme.black38
    /** The chat's bar colour. */
    val tealDeep = Color(0xFF00606B)
    /** The status bar colour behind the onboarding screen. */
    val highlight = Color(0xFF00838F)
    /** Border of the photo that is selected. */
    val slateBlue = Color(0xFF6A5ACD)
    /** A faint dark veil, about 10% black. */
    val transparentLow = Color(0x1A000000)
    val mistBlue = Color(0xFF90A4AE)
    val tileBackground = Color(0xFFEEEEEE)
    val lavender = Color(0xFFE6E6FA)
    /** Tint of the safe-deal banner's close icon. */
    val iconTint = app.ui.theme.charcoal
    /** Background of the photo upload tiles. */
    val paleWhite = app.ui.theme.offWhite
    /** Bars and background of the photo upload screen. */
    val overlay = tealDeep
    /** Text and icons over [overlay]. */
    val onOverlay = app.ui.theme.white
    /** Confirm buttons of the upload screen's dialogs. */
    val brandRed = app.ui.theme.brandRed
}

/** The chat's accent: the buy-now chip's text. */
val primaryTeal = Color(0xFF00838F)

/** Border of the message template chips. */
val silverBoborder = Color(0xFFC0C0C0)

/** Text of the chat room's account notices (suspended, blocked, flagged). */
val chatNoticeTextColor = black60

/** The support address in the chat room's account notices. */
val chatNoticeLinkColor = accentBlue
