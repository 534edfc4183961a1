/*
 * Sends a single "App" / "App Open" segment event through GalritraTagger on the CrowdControl
 * instance the caller passes in.
 */
package analytics

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl

class AppOpenTracker {
    companion object {
        fun trackAppOpen(ccHttps: CrowdControl) {
            // The static path array is the whole payload, so every call records the same event.
            GalritraTagger.track(
                ccHttps,
                "seg",
                arrayOf(
                    "App",
                    "App Open"
                )
            )
        }
    }
}
