package app.linkify

import android.os.Build
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

/**
 * A [SpannableString] subclass that records every span set on it,
 * so the spans can be read back together with their ranges.
 *
 * Use it in place of a plain [SpannableString] when you need to
 * read back the spans that [android.text.util.Linkify] adds.
 */
class LinkifiedSpannable(source: CharSequence) : SpannableString(source) {

    /**
     * Records are kept in the order `setSpan` was called, with the range exactly as passed. The
     * text of a `SpannableString` cannot change, so the stored ranges stay valid.
     */
    private val spans = ArrayList<SpanRecord>()

    override fun removeSpan(span: Any?) {
        super.removeSpan(span)
        // Drops every record whose span equals `span` (compared with `==`), so a span that was set
        // more than once leaves no record behind.
        spans.removeAll { it.span == span }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        // Recorded only after `super.setSpan` returns, so a call that throws (for example on an
        // out-of-range index) leaves no record.
        spans.add(SpanRecord(what, start, end))
    }

    // -------------------------------------------------------------------------
    // A span together with the range it was set on
    // -------------------------------------------------------------------------

    private class SpanRecord(val span: Any?, val start: Int, val end: Int)

    companion object {

        /**
         * Extracts email addresses from [text] using [android.text.util.Linkify].
         *
         * @param text The raw string to scan.
         * @return A list of [LinkInfo] for each detected email address.
         */
        fun findEmails(text: String): List<LinkInfo> {
            val spannable = LinkifiedSpannable(text)
            // The `addLinks` overload that takes a `URLSpan` factory exists only from API 29 (Q).
            // Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Linkify.addLinks(spannable, Linkify.EMAIL_ADDRESSES) { url -> URLSpan(url) }
            } else {
                Linkify.addLinks(spannable, Linkify.EMAIL_ADDRESSES)
            }
            // Results come from the recorded list, not from `getSpans`, so they keep the order in
            // which `Linkify` set them.
            return spannable.buildUrlSpans()
        }

        /**
         * Extracts web URLs from [text] using [android.text.util.Linkify].
         *
         * @param text The raw string to scan.
         * @return A list of [LinkInfo] for each detected URL.
         */
        fun findWebUrls(text: String): List<LinkInfo> {
            val spannable = LinkifiedSpannable(text)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Linkify.addLinks(spannable, Linkify.WEB_URLS) { url -> URLSpan(url) }
            } else {
                Linkify.addLinks(spannable, Linkify.WEB_URLS)
            }
            return spannable.buildUrlSpans()
        }
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    /**
     * Converts all recorded [URLSpan] instances to a flat [List] of [LinkInfo].
     */
    private fun buildUrlSpans(): List<LinkInfo> =
        spans
            .filter { it.span is URLSpan }
            .map { record ->
                val url = (record.span as URLSpan).url
                // `start` and `end` are character offsets into the original `text`, end exclusive.
                LinkInfo(url, record.start, record.end)
            }
}
