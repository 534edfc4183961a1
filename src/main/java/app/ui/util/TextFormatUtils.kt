package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale

/**
 * Adds a superscript span to the end of a string with optional styling.
 * Example:
 *     "Total".createSuperscriptSpan("99", Color.RED, 12)
 */
fun String.createSuperscriptSpan(
    superScriptText: String,
    superscriptColor: Int,
    superscriptSizeSp: Int,
    isBold: Boolean = false
): SpannableString {
    val fullText = "$this $superScriptText"
    val spannable = SpannableString(fullText)

    // The span starts after the space separator and covers only superScriptText. For example,
    // "Total" and "99" give "Total 99", with start 6 and end 8.
    val start = fullText.length - superScriptText.length
    val end = fullText.length

    spannable.setSpan(
        ForegroundColorSpan(superscriptColor),
        start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        SuperscriptSpan(),
        start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        AbsoluteSizeSpan(superscriptSizeSp),
        start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    if (isBold) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * Converts a color resource ID to a HEX color string (e.g. "#FF0000").
 */
fun colorToHex(color: Int, context: Context): String {
    val actualColor = ContextCompat.getColor(context, color)
    // Masking drops the alpha byte so the result is always six hex digits. For example, 0xFFFF0000
    // gives "#FF0000".
    return String.format("#%06X", 0xFFFFFF and actualColor)
}

/**
 * Converts dp to px (floating point density).
 * Note: Consider using a context-based density for better accuracy.
 */
fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // This uses the system display metrics, not a given context, and toInt() truncates. For
    // example, 3 at density 2.625 gives 7.875, which becomes 7.
    return (this * density).toInt()
}

/**
 * Gets the MIME type of a URL, based on its file extension.
 * Example: "https://website.com/file/test.png" -> "image/png"
 */
fun String?.getMimeType(): String? {
    // Whitespace is stripped first, and null or blank input becomes "", which has no extension.
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(removeWhitespace(this)) ?: return null
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
}

/**
 * Converts a string to a slug.
 * Replaces slashes, backslashes, ampersands and whitespace with underscores,
 * collapses repeated underscores, removes commas and converts to lowercase.
 * A blank string becomes "none".
 * Example: "This is a test." -> "this_is_a_test."
 */
fun String.toSlug(): String {
    return when {
        // Separators become underscores before runs are collapsed, so "a & b" gives "a___b" and
        // then "a_b". Commas are removed after collapsing, so "a, b" gives "a_b".
        isNotBlank() -> this.replace(Regex("/|\\\\|&|\\s+"), "_")
            .replace(Regex("_+"), "_")
            .replace(",", "")
            .lowercase()

        isBlank() -> "none"
        else -> this
    }
}

/**
 * Replaces whitespace and slashes with dots.
 * Example: "Normal A/join" -> "Normal.A.join"
 */
fun String.toDottedName(): String {
    // The " & " alternative is tried first, so "a & b" gives "a.b" rather than "a.&.b".
    return if (length > 0) replace("\\s&\\s|\\s|/".toRegex(), ".") else ""
}

/**
 * Removes all whitespace from a string.
 */
fun removeWhitespace(str: String?): String {
    // Null and blank input both give "".
    return if (!str.isNullOrBlank()) str.replace("\\s".toRegex(), "") else ""
}

/**
 * Replaces "&" with "and".
 */
fun replaceAmpersand(str: String?): String {
    return if (!str.isNullOrBlank()) str.replace("&", "and") else ""
}

/**
 * Removes commas from a string.
 */
fun removeCommas(str: String?): String? {
    // Null and empty input are returned as is, unlike removeWhitespace, which turns null into "".
    return if (!str.isNullOrEmpty()) str.replace(",", "") else str
}

/**
 * Replaces commas with spaces in a string.
 */
fun commaToSpace(str: String?): String? {
    return if (!str.isNullOrEmpty()) str.replace(",", " ") else str
}

/**
 * Converts a string to snake_case.
 * Example: "Hello World" -> "hello_world"
 */
fun toSnakeCase(str: String?): String {
    return if (!str.isNullOrBlank()) {
        // Only single spaces are replaced, so "a  b" gives "a__b". Lowercasing follows the device
        // locale, unlike toSlug.
        str.replace(" ", "_").lowercase(Locale.getDefault())
    } else ""
}

/** The receiver form that most callers use. */
@JvmName("toSnakeCaseOfReceiver")
fun String?.toSnakeCase(): String = toSnakeCase(this)

fun Double.formatDoubleNoDecimals(): String {
    // Locale.US fixes comma grouping whatever the device locale. Zero fraction digits rounds
    // half-even, so 1234.5 gives "1,234" and 1235.5 gives "1,236".
    val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    numberFormat.maximumFractionDigits = 0
    return numberFormat.format(this)
}

fun Int.formatIntWithCommas(): String {
    // An Int has no fraction, so only the grouping matters. For example, 1234567 gives
    // "1,234,567".
    val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    numberFormat.maximumFractionDigits = 0
    return numberFormat.format(this)
}

/** Static-style entry points for callers that write `TextFormatUtils.x(value, ...)`. */
object TextFormatUtils {
    @JvmStatic
    fun createSuperscriptSpan(
        text: String,
        superScriptText: String,
        superscriptColor: Int,
        superscriptSizeSp: Int,
        isBold: Boolean = false
    ): SpannableString = text.createSuperscriptSpan(superScriptText, superscriptColor, superscriptSizeSp, isBold)

    @JvmStatic
    fun colorToHex(color: Int, context: Context): String = app.ui.util.colorToHex(color, context)

    @JvmStatic
    fun dpToPx(value: Int): Int = value.dpToPx()

    @JvmStatic
    fun commaToSpace(str: String?): String? = app.ui.util.commaToSpace(str)

    @JvmStatic
    fun formatIntWithCommas(value: Int): String = value.formatIntWithCommas()
}
