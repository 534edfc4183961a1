package app.galritra

import android.content.Context
import android.content.pm.ApplicationInfo
import app.config.AppEnvironment
import app.config.Environment as Environment2
import app.resources.Logger
import com.lotame.android.CrowdControl as b_2

class GalritraTagger {

    companion object {
        /**
         * Stays true until createClient runs, so calls made before it tag under QA and "adv".
         */
        private var debuggable: Boolean = true

        fun createClient(context: Context): b_2 {
            // The and call binds tighter than !=, so this tests only the debuggable flag bit.
            debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

            return b_2(
                context, 15023, b_2.Protocol.HTTPS
            )
        }

        fun track(
            ccHttps: b_2,
            type: String,
            value: Array<String>
        ) {
            var behaviourType = type
            val env = when {
                AppEnvironment.environment == Environment2.PRODUCTION && !debuggable -> arrayOf(
                    "PROD",
                    "Android"
                )
                // Non-production or debuggable builds always tag under the "adv" type
                else -> arrayOf("QA", "Android").also { behaviourType = "adv" }
            }

            // Example: values ["a", "b"] in a production, non-debuggable build give "PROD :
            // Android : a : b".
            val finalValue = (env + value).joinToString(" : ")
            ccHttps.add(behaviourType, finalValue)
            if (ccHttps.isInitialized()) {
                Logger.i("Galritra Tagging: Behaviour type = $behaviourType, value = $finalValue")
                ccHttps.bcpAsync()
            }
        }

    }

}
