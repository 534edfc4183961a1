/*
 * Renders text with its web URLs styled blue and underlined and tagged, so that taps on them pass
 * the URL to onClickHyperLink. Each found URL gets both a style and a string annotation over the
 * same offsets, and the click handler reads the annotations back at the tapped offset.
 */
package app.linkify

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

@Composable
fun LinkifyText(text: String, color: Color, modifier: Modifier = Modifier, onClickHyperLink: (String) -> Unit) {
    val urls = LinkifiedSpannable.findWebUrls(text)

    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        append(text)
        for (stringUrl in urls) {
            addStyle(
                SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline),
                start = stringUrl.start,
                end = stringUrl.end
            )
            // The tag becomes URL after uppercase, the same tag the click handler looks up, so
            // changing one without the other leaves links unclickable.
            addStringAnnotation(
                tag = "url".uppercase(),
                annotation = stringUrl.url,
                start = stringUrl.start,
                end = stringUrl.end
            )
        }
    }
    val textStyle = TextStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.25.sp)

    // The click handler is remembered per text and callback, and a tap outside any link finds no
    // annotation and does nothing.
    ClickableText(
        text = annotatedLinkString,
        modifier = modifier,
        style = textStyle,
        onClick = remember(annotatedLinkString, onClickHyperLink) {
            { offset ->
                annotatedLinkString
                    .getStringAnnotations("URL", offset, offset)
                    .firstOrNull()?.let { stringAnnotation ->
                        onClickHyperLink(stringAnnotation.item)
                    }
            }
        }
    )
}
