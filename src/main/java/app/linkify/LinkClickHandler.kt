/*
 * Opens a tapped link through the UriHandler only when the awareness settings allow it: any link
 * when clickableLink is true, otherwise only links matching a whitelist entry.
 */
package app.linkify

import androidx.compose.ui.platform.UriHandler
import com.melnotix.model.lightchat.ChatAwareness
import java.net.URI

class LinkClickHandler(private val awareness: ChatAwareness?, private val uriHandler: UriHandler) : (String) -> Unit {
    override fun invoke(linkUrl: String) {
        awareness?.run {
            val clickableLink = clickableLink ?: false
            val linkUrls = linkWhitelistUrl ?: mutableListOf()
            // Null awareness opens nothing, and a null whitelist with clickableLink unset blocks
            // every link.
            if (!clickableLink && linkUrls.none { matchesEntry(linkUrl, it) }) return
            uriHandler.openUri(linkUrl)
        }
    }

    private fun parseUri(value: String): URI? =
        runCatching { URI(if (value.contains("://")) value.trim() else "https://${value.trim()}") }.getOrNull()

    private fun matchesEntry(linkUrl: String, entry: String): Boolean {
        val link = parseUri(linkUrl) ?: return false
        val allowed = parseUri(entry) ?: return false
        val linkHost = link.host?.lowercase() ?: return false
        val allowedHost = allowed.host?.lowercase() ?: return false
        // Entry example.com matches hosts example.com and a.example.com but not badexample.com.
        if (linkHost != allowedHost && !linkHost.endsWith(".$allowedHost")) return false
        val allowedPath = allowed.path.orEmpty().trimEnd('/')
        return allowedPath.isEmpty() || link.path.orEmpty().startsWith(allowedPath)
    }
}
