/*
 * Sends a "seg" event through GalritraTagger, with the fixed home label placed ahead of the given
 * label.
 */
package analytics.segment

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl

class SegmentTracker {

    private val homeLabel = "Home"
    fun trackLabel(ccHttps: CrowdControl, label: String) {
        GalritraTagger.track(ccHttps, "seg", arrayOf(homeLabel, label))

    }
}
