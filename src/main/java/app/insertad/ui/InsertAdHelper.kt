/*
 * Helpers for pages built from DynamicPageContainerView children of a LinearLayout, and for
 * rendering ad HTML. applyTemplateChanges compares each subsection's current component tags with a
 * new list, drops removed components from SolraNorStore's ads data, has the container update them,
 * fills added ones from their templates, and then publishes the new ads list. setHtmlWithLinks
 * parses HTML with Glide-loaded images and swaps each link for a span that reports taps to a
 * CheckFlagListener. buildUrlWithData fills {{name}} placeholders in a URL's path and query from a
 * map.
 */
package app.insertad.ui

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.listeners.CheckFlagListener
import com.melnotix.my.R
import app.tracking.model.ApiError2
import app.ui.util.ViewUtils
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.DynamicPageContainerView
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Page
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.UITemplateTags
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.math.roundToLong

internal object InsertAdHelper {

    /**
     * Does nothing unless the child at chainIndex is a DynamicPageContainerView; otherwise it
     * hands the page index, subsection key and template values to fillSubSections.
     */
    private fun refreshPageComponent(
        baseView: LinearLayout,
        pageData: Page,
        chainIndex: Int,
        subSectionKey: String,
        templateValues: HashMap<String, String>,
        template: TemplateData
    ) {
        if (baseView.getChildAt(chainIndex) != null
            && baseView.getChildAt(chainIndex) is DynamicPageContainerView) {
            (baseView.getChildAt(chainIndex) as DynamicPageContainerView).fillSubSections(
                pageData.pageIndex, subSectionKey, templateValues, template
            )
        }
    }

    private fun replaceLinkSpan(
        tv: TextView,
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        listener: CheckFlagListener,
        isMyAdFlag: Boolean
    ) {

        // Range and flags are read before the URLSpan is removed, because a removed span no longer
        // reports its position.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)

        val clickable = LinkClickSpan(
            span,
            isMyAdFlag,
            WeakReference(listener)
        )
        // The click span takes the old link's exact range and flags, so taps hit the same
        // characters.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)

        // Update URLSpan color
        strBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color.blue_428bca)),
            start,
            end,
            flags
        )
    }

    /**
     * Returns the tags dropped from oldList and the tags new in newList, and removes the dropped
     * ones from oldList in place. Example: old [a,b,c] and new [a,d,c] give removed [b] and added
     * [{a=d}]; old [a] and new [d,a] give added [{BEGIN=d}]. Matching uses contains, so a pure
     * reorder such as old [a,b] to new [b,a] yields two empty lists.
     */
    private fun diffTemplateLists(
        newList: ArrayList<String>,
        oldList: ArrayList<String>
    ): Pair<ArrayList<String>, ArrayList<HashMap<String, String>>> {
        val componentRemoved = arrayListOf<String>()
        oldList.forEach { value ->
            if (!newList.contains(value)) {
                componentRemoved.add(value)
            }
        }
        oldList.removeAll(componentRemoved)

        // Find for components which are newly added
        val componentAdded = arrayListOf<HashMap<String, String>>()
        for (index in newList.indices) {
            if (!oldList.contains(newList[index])) {
                /*
                   Each added tag is keyed by the tag before it,
                   or by "BEGIN" when it is the first one (index == 0)
                */
                val map = when (index) {
                    0 -> hashMapOf("BEGIN" to newList[index])
                    else -> hashMapOf(newList[index - 1] to newList[index])
                }
                componentAdded.add(map)
            }
        }
        return Pair(componentRemoved, componentAdded)
    }

    /**
     * Strips every trailing '\n', so "Hi\n\n" becomes "Hi" and an all-newline input becomes empty.
     */
    private fun trimTrailingNewlines(text: CharSequence): CharSequence {
        var trimmed = text
        while (trimmed.isNotEmpty() && trimmed[trimmed.length - 1] == '\n') {
            trimmed = trimmed.subSequence(0, trimmed.length - 1)
        }
        return trimmed
    }

    /**
     * Calls updateTagName only when the child at parentIndex is a DynamicPageContainerView.
     */
    private fun updateComponentValue(
        baseView: LinearLayout,
        parentIndex: Int,
        subSectionTag: String,
        tag: String
    ) {
        if (baseView.getChildAt(parentIndex) != null
            && baseView.getChildAt(parentIndex) is DynamicPageContainerView) {
            (baseView.getChildAt(parentIndex) as DynamicPageContainerView).updateTagName(subSectionTag, tag)
        }
    }

    /*
**   1. De-registers the components that were removed from a subsection.
**   2. Attaches the newly added components to the component-tree at their positions.
 */
    private fun removeComponents(
        baseView: LinearLayout,
        pageData: Page,
        parentIndex: Int,
        subSectionTag: String,
        removeTag: ArrayList<String>,
        addTag: ArrayList<HashMap<String, String>>
    ) {
        // 1. Clean-up the DS for removed components
        removeTag.forEach {
            // Only a tag whose parsed data has a templateId loses its ads entry, but every removed
            // tag is still passed to updateComponentValue.
            val data = SolraNorStore.helper.parseComponentTag(it)
            val templateId = data["templateId"]
            if (templateId != null) {
                SolraNorStore.helper.adsData.ads.remove(templateId)
            }

            updateComponentValue(baseView, parentIndex, subSectionTag, it)
        }

        // 2. Refresh the subsection with the newly added components
        addTag.forEach {
            // Each added map has exactly one entry, previous tag or BEGIN mapped to the new tag;
            // its value is the new tag, and the whole map is passed on as the template values.
            val component = it.values.first()
            val data = SolraNorStore.helper.parseComponentTag(component)
            val templateName = data["templateName"]
            // Tags without a templateName, or whose template getTemplate does not return, are
            // skipped.
            if (templateName != null) {
                val template = SolraNorStore.helper.getTemplate(templateName, pageData)
                template?.let { templateData ->
                    refreshPageComponent(
                        baseView,
                        pageData,
                        parentIndex,
                        subSectionTag,
                        it,
                        templateData
                    )
                }
            }
        }
    }

    /**
     * Inserts an alpha byte after '#': alpha 0.5 gives 127.5, rounded to 128 and hex "80", so
     * "#FF0000" becomes "#80FF0000"; alpha 0.02 gives 5, padded to "05". Every '#' gets the
     * prefix, and a string without '#' is returned unchanged.
     */
    internal fun applyAlphaToColor(startColor: String, alphaValue: Float): String {
        val fromColor = java.lang.Long.toHexString(alphaValue.times(255).roundToLong())
        val toColor = if (fromColor.length == 1) "0$fromColor" else fromColor
        return startColor.replace("#", "#$toColor")
    }

    /**
     * The new chainData is published to adsDataList after all subsections are handled, even when
     * none changed.
     */
    internal fun applyTemplateChanges(
        baseView: LinearLayout,
        chainIndex: Int,
        pageData: Page,
        chainData: ArrayList<AdsData>,
        newTemplateNames: HashMap<String, ArrayList<String>>,
        currentAdTemplateList: ArrayList<UITemplateTags>
    ) {
        // Subsections missing from newTemplateNames, or whose list equals the current one, are
        // left untouched.
        currentAdTemplateList.forEach {
            val oldTemplateList = it.componentTags
            val newTemplateList = newTemplateNames[it.subSectionTag]

            // Refresh components of only those subsections whose component list is changed
            if (newTemplateList != null && newTemplateList != it.componentTags) {
                // Find for components which are removed AND newly added
                val (componentRemoved, componentAdded) = diffTemplateLists(
                    newTemplateList,
                    oldTemplateList
                )

                // Update the component-tree
                removeComponents(
                    baseView,
                    pageData,
                    chainIndex,
                    it.subSectionTag,
                    componentRemoved,
                    componentAdded
                )
            }
        }

        // Update ad-template data
        SolraNorStore.helper.adsDataList.value = chainData
    }

    internal fun getTemplateTags3(baseView: LinearLayout, chainIndex: Int): ArrayList<UITemplateTags> {
        // Returns an empty list when the child is missing or is not a DynamicPageContainerView.
        if (baseView.getChildAt(chainIndex) != null
            && baseView.getChildAt(chainIndex) is DynamicPageContainerView) {
            return (baseView.getChildAt(chainIndex) as DynamicPageContainerView).getTemplateTags()
        }
        return arrayListOf()
    }

    /**
     * Placeholder values are Uri.encode'd, and a missing or null key becomes an empty string; e.g.
     * path "/u/{{id}}" with id=7 becomes "/u/7", and query "q={{term}}&x=1" with term "a b"
     * becomes "q=a%20b&x=1". Returns an empty string unless the URL has both a scheme and an
     * authority, and the fragment is not copied.
     */
    fun buildUrlWithData(optionUrl: String, mapData: Map<String, Any?>): String {
        val uri = Uri.parse(optionUrl)
        var url = ""
        if (uri != null) {
            val scheme = uri.scheme ?: ""
            val host = uri.encodedAuthority ?: ""
            var query = uri.encodedQuery ?: ""
            var path = uri.encodedPath ?: ""
            // A path segment containing {{ is replaced whole, and its lookup key is the segment
            // with all braces removed, so {{id}} looks up id.
            val pathSplitByDelimeter = path.split("/")
            val queryParamList = query.split("&")

            for (value in pathSplitByDelimeter) {
                if (value.contains("{{")) {
                    path = path.replace(
                        value,
                        mapData.get(value.replace("{{", "").replace("}}", ""))?.toString()?.let { Uri.encode(it) }
                            ?: ""
                    )
                }
            }

            for (value in queryParamList) {
                if (value.contains("{{")) {
                    // Group 2 is the name between the braces, which cannot contain '='; only the
                    // first placeholder in each parameter is looked up.
                    val matchResult = Regex("(\\{\\{)([^=]+)(\\}\\})").find(value)
                    if (matchResult != null) {
                        val valueTag = matchResult.groupValues[2]
                        query = query.replace(
                            "{{" + valueTag + "}}", mapData.get(valueTag)?.toString()?.let { Uri.encode(it) }
                                ?: ""
                        )
                    }
                }
            }

            // encodedAuthority includes any user info and port, so they carry into the result.
            if (scheme.isNotBlank() && host.isNotBlank()) {
                url = "$scheme://$host"
                if (path.isNotBlank()) {
                    url += path
                }
                if (query.isNotBlank()) {
                    url += "?$query"
                }
            }
        }
        return url
    }

    /**
     * Rewrites </br> to <br> before parsing, loads images through GlideImageGetter, trims trailing
     * newlines and replaces every URLSpan with a LinkClickSpan; LinkMovementMethod is what makes
     * those spans respond to taps.
     */
    internal fun setHtmlWithLinks(
        tv: TextView,
        content: String,
        listener: CheckFlagListener,
        isMyAdFlag: Boolean
    ) {
        val html = content.replace("</br>", "<br>")
        val textWithImages = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_COMPACT,
            GlideImageGetter(tv),
            null
        )
        val strBuilder = SpannableStringBuilder(trimTrailingNewlines(textWithImages))
        val urls = strBuilder.getSpans(
            0, textWithImages.length,
            URLSpan::class.java
        )
        for (span in urls) {
            replaceLinkSpan(tv, strBuilder, span, listener, isMyAdFlag)
        }
        tv.text = strBuilder
        tv.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.show(tv)
    }

    fun getComponentData(
        baseView: LinearLayout,
        index: Int,
        key: String,
        errors: List<ApiError2>
    ): HashMap<String, Any?> {
        // Returns an empty map when the child is missing or is not a DynamicPageContainerView.
        if (baseView.getChildAt(index) != null
            && baseView.getChildAt(index) is DynamicPageContainerView) {
            return (baseView.getChildAt(index) as DynamicPageContainerView).collectErrors(key, errors)
        }
        return hashMapOf()
    }

    /**
     * Listener for span click callbacks
     */
    private class LinkClickSpan(
        val span: URLSpan,
        val useFlag: Boolean,
        val listenerRef: WeakReference<CheckFlagListener>
    ) : ClickableSpan() {
        /**
         * For URLs starting with javascript:infopopup in any case, the last quoted argument in
         * parentheses becomes the value, so javascript:infopopup('terms') yields terms; other URLs
         * are used whole. All single quotes are then stripped, and the value goes to onFlagChanged
         * when useFlag is set, or else to onEnabledChanged, together with the JS-format flag.
         * Nothing is called once the listener has been collected.
         */
        override fun onClick(widget: View) {
            val isJsUrlFormat = span.url.startsWith("javascript:infopopup", true)
            var value = span.url
            if (isJsUrlFormat) {
                val pattern = Pattern.compile("\\(('.*?')\\)")
                val matcher = pattern.matcher(span.url)
                while (matcher.find()) {
                    value = matcher.group(1)
                }
            }
            value = value.replace("'", "")
            if (useFlag) {
                listenerRef.get()?.onFlagChanged(value, isJsUrlFormat)
            } else {
                listenerRef.get()?.onEnabledChanged(value, isJsUrlFormat)
            }
        }
    }
}
