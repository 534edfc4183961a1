package analytics

import app.galritra.GalritraTagger
import com.lotame.android.CrowdControl as CcHttps

class AppOpenTracker {
    companion object {
        fun trackAppOpen(ccHttps: CcHttps) {
            // Reports one segment whose path is "App" then "App Open", under the "seg" type.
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
