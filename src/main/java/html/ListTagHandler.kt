package html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.XMLReader
import java.util.ArrayDeque

/**
 * Handles the `unordered`, `ordered` and `listitem` tags that [HtmlFormatter] puts in place of
 * `ul`, `ol` and `li`. Each item gets an [IndentedBulletSpan]: a bullet in unordered lists, its
 * number in ordered ones, indented one step further for each enclosing list.
 */
class ListTagHandler : Html.TagHandler {

    /** One entry per open list: the next item number, or an empty array for an unordered list. */
    private val lists = ArrayDeque<IntArray?>()
    private val itemStarts = ArrayDeque<Int>()
    private val itemMarks = ArrayDeque<String>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "unordered" -> if (opening) lists.push(intArrayOf()) else lists.poll()
            "ordered" -> if (opening) lists.push(intArrayOf(1)) else lists.poll()
            "listitem" -> if (opening) openItem(output) else closeItem(output)
        }
    }

    private fun openItem(output: Editable) {
        if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
        val counter = lists.peek()
        val mark = if (counter == null || counter.isEmpty()) "\u2022" else "${counter[0]++}."
        itemStarts.push(output.length)
        itemMarks.push(mark)
    }

    private fun closeItem(output: Editable) {
        val start = itemStarts.poll() ?: return
        val mark = itemMarks.poll() ?: return
        if (output.isEmpty() || output[output.length - 1] != '\n') output.append('\n')
        val depth = lists.size.coerceAtLeast(1)
        output.setSpan(
            IndentedBulletSpan(INDENT * depth, 1, mark),
            start,
            output.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private companion object {
        const val INDENT = 40
    }
}
