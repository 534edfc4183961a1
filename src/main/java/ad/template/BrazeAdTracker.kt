package ad.template

import ads.tracking.Analytics
import android.content.Context
import com.braze.Braze
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.AdsData

/**
 * Braze tracking for ad-related events
 *
 * This class encapsulates all Braze tracking for ad posting flow including:
 * - Draft saving (last ad title saved as draft, sub-category)
 * - Ad posting (last ad title posted, sub-category, images)
 * - User attribute tracking
 */
class BrazeAdTracker(private val context: Context) {

    /**
     * Set a custom user attribute
     *
     * @param key Attribute key
     * @param value Attribute value
     */
    private fun setUserAttribute(key: String, value: Any?) {
        // The Braze user is looked up on every call, so each attribute goes to whichever user is
        // current at that moment.
        val braze = Braze.getInstance(context)
        Analytics.setUserAttribute(braze.currentUser, key, value ?: return)
    }

    /**
     * Track saving an ad as draft
     *
     * @param adsData The ad data
     */
    fun saveDraftAttributes(adsData: AdsData) {
        val ads = adsData.ads
        if (ads.isEmpty()) return

        val adTitle: String = (if (ads.containsKey("subject")) {
            ValueConverter.toStringValue(ads["subject"])
        } else {
            null
        }) ?: ""

        val categoryId: String = (if (ads.containsKey("category")) {
            ValueConverter.toStringValue(ads["category"])
        } else {
            null
        }) ?: ""

        val helper = SolraNorStore.helper
        var categoryName = ""
        if (helper.extraData.containsKey("category")) {
            // This cast expects a String; a null or non-String "category" throws instead of
            // falling back to "".
            categoryName = helper.extraData["category"] as String
        }

        // Title, category ID and category name are all required here. If any is empty, neither the
        // event nor any attribute is written.
        if (adTitle.isEmpty() || categoryId.isEmpty() || categoryName.isEmpty()) {
            return
        }

        // Track event
        Analytics.trackEvent(
            context, "Last saved ad draft",
            mapOf("Last sub-category saved as draft" to
            categoryName)
        )

        // Set user attributes
        setUserAttribute("Last ad title saved as draft", adTitle)
        setUserAttribute("Last sub-category ID saved as draft", categoryId)
        setUserAttribute("Last sub-category saved as draft", categoryName)
    }

    /**
     * Track posting an ad
     *
     * @param adsData The ad data
     * @param userId The user ID who posted the ad
     */
    fun trackPostedAd(adsData: AdsData, userId: String) {
        val ads = adsData.ads
        if (ads.isEmpty()) return

        val adTitle: String = (if (ads.containsKey("subject")) {
            ValueConverter.toStringValue(ads["subject"])
        } else {
            null
        }) ?: ""

        val categoryId: String = (if (ads.containsKey("category")) {
            ValueConverter.toStringValue(ads["category"])
        } else {
            null
        }) ?: ""

        val helper = SolraNorStore.helper
        var categoryName = ""
        if (helper.extraData.containsKey("category")) {
            categoryName = helper.extraData["category"] as String
        }

        // LinkedHashMap keeps the event properties in insertion order, title first and then
        // sub-category.
        val attrMap = LinkedHashMap<String, Any>()
        // Unlike the draft path, each group here is written on its own. Title and name go
        // together, while category ID and user ID each need only their own value.
        if (adTitle.isNotEmpty() && categoryName.isNotEmpty()) {
            attrMap["Last ad title posted"] = adTitle
            attrMap["Last sub-category posted"] = categoryName
            Analytics.trackEvent(context, "Last posted ad", attrMap)
            setUserAttribute("Last ad title posted", adTitle)
            setUserAttribute("Last sub-category posted", categoryName)
        }

        if (categoryId.isNotEmpty()) {
            setUserAttribute("Last sub-category ID posted", categoryId)
        }

        if (userId.isNotEmpty()) {
            setUserAttribute("Last user ID posted", userId)
        }

        // Set last posted ad image URL
        if (helper.extraData.containsKey("ad_images")) {
            // The cast expects an ArrayList. Only the first element is sent, whatever its type.
            val images = helper.extraData["ad_images"] as ArrayList<*> // NOSONAR - Java interop
            if (images.isNotEmpty()) {
                setUserAttribute("Last ad image URL posted", images.first())
            }
        }
    }

    companion object
}
