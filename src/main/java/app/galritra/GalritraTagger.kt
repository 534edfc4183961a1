/*
 * Sends behaviour tags through a CrowdControl client. createClient records whether the app is
 * debuggable. track uses that flag with the environment to prefix each value with PROD or QA, then
 * sends it.
 */
package app.galritra

import android.content.Context
import android.content.pm.ApplicationInfo
import app.config.AppEnvironment
import app.config.Environment
import app.resources.Logger
import com.lotame.android.CrowdControl

class GalritraTagger {

    companion object {
        /**
         * Stays true until createClient runs, so any track call before it tags as QA.
         */
        private var debuggable: Boolean = true

        fun createClient(context: Context): CrowdControl {
            debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

            return CrowdControl(
                context, 15023, CrowdControl.Protocol.HTTPS
            )
        }

        fun track(
            ccHttps: CrowdControl,
            type: String,
            value: Array<String>
        ) {
            var behaviourType = type
            val env = when {
                AppEnvironment.environment == Environment.PRODUCTION && !debuggable -> arrayOf(
                    "PROD",
                    "Android"
                )
                // Non-production or debuggable builds always tag under the "adv" type
                else -> arrayOf("QA", "Android").also { behaviourType = "adv" }
            }

            // For example, a production non-debuggable build with value ["home","view"] gives
            // "PROD : Android : home : view".
            val finalValue = (env + value).joinToString(" : ")
            ccHttps.add(behaviourType, finalValue)
            // The tag is always added, but bcpAsync is only triggered once the client reports it
            // is initialized.
            if (ccHttps.isInitialized()) {
                Logger.i("Galritra Tagging: Behaviour type = $behaviourType, value = $finalValue")
                ccHttps.bcpAsync()
            }
        }

    }

}
