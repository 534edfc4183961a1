/*
 * Renders an HTML string as Compose text. HtmlCompat parses the HTML into a Spanned, and parseHtml
 * copies its text (or the caller's transformed text) into an AnnotatedString. It then turns each
 * supported Android span into a Compose SpanStyle over the same character range, using the
 * spanStyle extension functions below. Links also get a "url_tag" annotation that holds their url.
 * With an onClick, HtmlText draws ClickableText and passes it the url under the tapped offset;
 * without one it draws plain Text.
 */
package app.htmltext

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import app.ui.theme.LinkColor
import java.io.File

/**
 * fontSize is the base that RelativeSizeSpan scales, htmlFlags go straight to HtmlCompat.fromHtml,
 * and spanStyle is applied to every link range.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpClickHandler,
    onClick: ((String) -> Unit)? = null,
    fontSize: TextUnit = 14.sp,
    htmlFlags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    spanStyle: SpanStyle = SpanStyle(
        color = urlColor(),
        textDecoration = TextDecoration.Underline
    ),
    htmlTransform: ((Spanned) -> AnnotatedString)? = null
) {
    // The click lookup below relies on this string, so annotation offsets match what is drawn.
    val annotatedString: AnnotatedString = parseHtml(text, fontSize, htmlFlags, spanStyle, htmlTransform)

    // ClickableText returns Unit, which is not null, so Text is reached only when onClick is null.
    // A tap reads the annotations covering that offset and passes the first url to click; taps
    // outside any link do nothing.
    onClick?.let { click ->
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            style = textStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = { offset ->
                val spanRange = annotatedString.getStringAnnotations(
                    tag = "url_tag", start = offset, end = offset
                ).firstOrNull()
                spanRange?.let { range ->
                    click(range.item)
                }
            })
    } ?: Text(
        text = annotatedString,
        modifier = modifier,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}

/**
 * Example: "<b>Hi</b> there" gives the text "Hi there" with a StyleSpan(BOLD) over 0..2, which
 * becomes a bold SpanStyle on 0..2.
 */
private fun parseHtml(
    text: String,
    fontSize: TextUnit,
    flags: Int,
    urlSpanStyle: SpanStyle,
    htmlTransform: ((Spanned) -> AnnotatedString)?
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val spanned = HtmlCompat.fromHtml(text, flags)
    // Asking for Any returns spans of every type, each with its range in spanned.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    if (htmlTransform != null) {
        // Span ranges below still come from spanned, so the transform's text must line up with it
        // character for character.
        builder.append(htmlTransform(spanned))
    } else {
        builder.append(spanned.toString())
    }
    for (span in spans.filter { it !is BulletSpan }) {
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // Span types not listed here, and StyleSpan or TypefaceSpan values with no mapping, give
        // null and are skipped.
        val style = when (span) {
            is RelativeSizeSpan -> span.spanStyle(fontSize)
            is StyleSpan -> span.spanStyle()
            is UnderlineSpan -> span.spanStyle()
            is ForegroundColorSpan -> span.spanStyle()
            is TypefaceSpan -> span.spanStyle()
            is StrikethroughSpan -> span.spanStyle()
            is SuperscriptSpan -> span.spanStyle()
            is SubscriptSpan -> span.spanStyle()
            is URLSpan -> {
                // Links are marked so that a click can look up the url
                builder.addStringAnnotation("url_tag", span.url, start, end)
                urlSpanStyle
            }
            else -> null
        }
        if (style != null) {
            // Ranges may overlap, for example bold text inside a link, and Compose applies both
            // styles there.
            builder.addStyle(style, start, end)
        }
    }
    return builder.toAnnotatedString()
}

private fun urlColor(): Color = LinkColor

/**
 * foregroundColor is a packed ARGB int, which Color(Int) reads directly.
 */
fun ForegroundColorSpan.spanStyle(): SpanStyle =
    SpanStyle(color = Color(foregroundColor))

fun StrikethroughSpan.spanStyle(): SpanStyle =
    SpanStyle(textDecoration = TextDecoration.LineThrough)

/**
 * Styles other than these three, such as NORMAL, give null and the span is dropped.
 */
fun StyleSpan.spanStyle(): SpanStyle? = when (style) {
    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
    else -> null
}

fun SubscriptSpan.spanStyle(): SpanStyle =
    SpanStyle(baselineShift = BaselineShift.Subscript)

fun SuperscriptSpan.spanStyle(): SpanStyle =
    SpanStyle(baselineShift = BaselineShift.Superscript)

// Looks up the regular font file of the span's family in the system font configuration
fun TypefaceSpan.spanStyle(): SpanStyle? {
    // The file is read again on every call. If it is missing or unreadable, readText throws and
    // nothing here catches it.
    val file = File("/system/etc/fonts.xml")
    var style: SpanStyle? = null
    val fontsXml = file.readText()
    if (fontsXml.contains("<family name=\"" + family)) {
        // Example: `<family name="serif"><font weight="400"
        // style="normal">Example-Regular.ttf</font>` yields "Example-Regular.ttf". The name is the
        // text of the first regular-weight font in that family's block, cut at any nested tag.
        val fontName = fontsXml
            .substringAfter("<family name=\"" + family)
            .substringBefore("</family>")
            .substringAfter("<font weight=\"400\" style=\"normal\">")
            .substringBefore("</font>")
            .substringBefore("<")
            .trim()
        val typeface = Typeface.createFromFile("/system/fonts/$fontName")
        style = SpanStyle(fontFamily = FontFamily(typeface))
    }
    // Stays null when the family name is not found in the file.
    return style
}

fun UnderlineSpan.spanStyle(): SpanStyle =
    SpanStyle(textDecoration = TextDecoration.Underline)

/**
 * Example: 14.sp with sizeChange 1.5 gives 21.sp. The base is the fontSize parameter, not the size
 * in textStyle.
 */
fun RelativeSizeSpan.spanStyle(fontSize: TextUnit): SpanStyle =
    SpanStyle(fontSize = (fontSize.value * sizeChange).sp)
