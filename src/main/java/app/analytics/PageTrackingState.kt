/*
 * Keeps one process-wide instance holding the current page's tracking context: page fields, two
 * flags, a deeplink record, an optional additional action and a bundle of extras. Callers reach it
 * through obtainInstance, which creates it lazily, then fill it with setPageInfo or
 * setDeeplinkInfo and read it back through the getters. Only the creation of the shared instance
 * is locked. Reads and writes of its fields are not synchronized.
 */
package app.analytics

import android.os.Bundle
import com.melnotix.model.solranor.AdditionalAction

class PageTrackingState {

    private var trackingEnabled = false
    private var additionalAction: AdditionalAction? = null
    private var skipFlag = false
    private var interactionType: EventLabel = EventLabel.ADVIEW_INTERACTION
    private var pageTypeValue: String = ""
    private var deeplink: String = ""
    private var description: String = ""
    private var page: String = ""
    /**
     * pageDescription and pageLink start as "none" while page and pageSearch start empty, so every
     * String getter returns a non-null value.
     */
    private var pageDescription: String = "none"
    private var pageLink: String = "none"
    private var pageSearch: String = ""
    private var extras: Bundle = Bundle()

    companion object {
        // Volatile so that a thread taking the lock-free read in obtainInstance sees a fully
        // constructed instance.
        @Volatile
        private var instance: PageTrackingState? = null

        fun getInstance(): PageTrackingState? {
            return instance
        }

        fun obtainInstance(): PageTrackingState {
            var current = getInstance()
            if (current == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // creating and storing a separate instance.
                current = synchronized(this) {
                    getInstance() ?: PageTrackingState().also { setInstance(it) }
                }
            }
            return current
        }

        // Passing null clears the instance, so the next obtainInstance builds a fresh one with all
        // defaults.
        fun setInstance(instance: PageTrackingState?) {
            Companion.instance = instance
        }
    }

    fun getExtras(): Bundle {
        return extras
    }

    fun getAdditionalAction(): AdditionalAction? {
        return additionalAction
    }

    fun getPageDescription(): String {
        return pageDescription
    }

    fun getPageLink(): String {
        return pageLink
    }

    fun getPage(): String {
        return page
    }

    fun getPageSearch(): String {
        return pageSearch
    }

    fun isTrackingEnabled(): Boolean {
        return trackingEnabled
    }

    fun isSkipFlag(): Boolean {
        return skipFlag
    }

    fun setTrackingEnabled(enabled: Boolean) {
        this.trackingEnabled = enabled
    }

    fun setDeeplinkInfo(
        deeplink: String = "none",
        pageType: PageName2,
        interaction: EventLabel,
        description: String = ""
    ) {
        this.deeplink = deeplink
        this.pageTypeValue = pageType.value
        this.interactionType = interaction
        this.description = description
    }

    fun setAdditionalAction(additionalAction: AdditionalAction?) {
        this.additionalAction = additionalAction
    }

    /**
     * Replaces all six values at once. trackingEnabled and skipFlag fall back to false unless
     * passed, so a call that omits them undoes an earlier setTrackingEnabled(true).
     */
    fun setPageInfo(
        page: String,
        description: String,
        link: String = "none",
        search: String,
        trackingEnabled: Boolean = false,
        skipFlag: Boolean = false
    ) {
        this.page = page
        this.pageDescription = description
        this.pageLink = link
        this.pageSearch = search
        this.trackingEnabled = trackingEnabled
        this.skipFlag = skipFlag
    }

    /**
     * Keys already present take the new values, and nothing in this class removes keys. getExtras
     * returns this same bundle, not a copy.
     */
    fun addExtras(dataBundle: Bundle) {
        extras.putAll(dataBundle)
    }

    fun setSkipFlag(skipFlag: Boolean) {
        this.skipFlag = skipFlag
    }
}
