/*
 * A layout callback that ignores its result; it is HtmlText's default onTextLayout.
 */
package app.htmltext

import androidx.compose.ui.text.TextLayoutResult

internal object NoOpClickHandler : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {}
}
