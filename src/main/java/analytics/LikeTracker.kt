/*
 * Records "like" segment events through GalritraTagger, building the segment path as page tag,
 * then "Category" and its value, optionally a brand, then "Like".
 */
package analytics

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl
import text.StringUtils

class LikeTracker {
    fun trackLike(
        ccHttps: CrowdControl,
        pageTag: String,
        category: String
    ) {
        GalritraTagger.track(
            ccHttps,
            "seg",
            arrayOf(
                pageTag,
                "Category",
                category,
                "Like",
            )
        )
    }

    /**
     * Same path as trackLike with a "Brand" segment inserted after the category.
     */
    fun trackBrandLike(
        ccHttps: CrowdControl,
        pageTag: String,
        category: String,
        makeName: String
    ) {
        // With a blank make name nothing is tracked at all, not even a category-only like.
        if (!StringUtils.isBlank(makeName)) {
            GalritraTagger.track(
                ccHttps,
                "seg",
                arrayOf(
                    pageTag,
                    "Category",
                    category,
                    "Brand",
                    makeName,
                    "Like",
                )
            )
        }
    }
}
