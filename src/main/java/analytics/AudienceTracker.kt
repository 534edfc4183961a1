package analytics

import android.content.Context
import app.galritra.GalritraTagger

/**
 * Sends the audience data collected for the app.
 */
object AudienceTracker {

    @JvmStatic
    fun sendData(context: Context) {
        val ccHttps = GalritraTagger.createClient(context)
        if (ccHttps.isInitialized()) {
            ccHttps.bcpAsync()
        }
    }
}
