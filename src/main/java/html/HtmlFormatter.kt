package html

import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Converts an HTML string into a [Spanned] with list support.
 *
 * Strategy:
 *  1. Rename `ul/ol/li` to custom tags (`unordered`, `ordered`, `listitem`).
 *  2. Call [HtmlCompat.fromHtml] with a [ListTagHandler] for those custom tags.
 */
object HtmlFormatter {

    fun toSpanned(text: String?): Spanned {
        // Null input gives an empty `Spanned` instead of failing in `fromHtml`.
        if (text == null) return SpannableString("")

        // `Html` handles `ul/ol/li` itself, and a `TagHandler` is only called for tags it does not
        // know. Renaming routes lists to `ListTagHandler`. Matching ignores case, and attributes
        // on the opening tags are dropped.
        val processed = text
            .replace(Regex("(?i)<ul[^>]*>"), "<unordered>")
            .replace(Regex("(?i)</ul>"), "</unordered>")
            .replace(Regex("(?i)<ol[^>]*>"), "<ordered>")
            .replace(Regex("(?i)</ol>"), "</ordered>")
            .replace(Regex("(?i)<li[^>]*>"), "<listitem>")
            .replace(Regex("(?i)</li>"), "</listitem>")

        return HtmlCompat.fromHtml(
            processed,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            ListTagHandler()
        )
    }
}
