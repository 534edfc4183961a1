package app.startup

import android.content.Context
import com.facebook.FacebookSdk

/**
 * Starts the SDKs that the application uses before its own setup runs: the Facebook SDK, which
 * the application's Facebook and app-event calls need initialised.
 */
object StartupInitializer {
    fun initialize(context: Context) {
        FacebookSdk.sdkInitialize(context.applicationContext)
    }
}
