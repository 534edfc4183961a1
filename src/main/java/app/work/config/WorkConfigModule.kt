/*
 * Builds a WorkManager configuration that creates workers through the given factory and logs at
 * INFO level and above.
 */
package app.work.config

import android.util.Log
import androidx.work.Configuration
import app.dash.AppWorkerFactory

class WorkConfigModule {

    /**
     * Building the worker configuration
     */
    fun buildWorkConfiguration(mudahWorkerFactory: AppWorkerFactory): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(mudahWorkerFactory)
            .build()
    }
}
