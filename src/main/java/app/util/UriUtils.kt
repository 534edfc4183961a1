package app.util

import android.content.res.Configuration

object UriUtils {

    /** The night-mode bits of [configuration], which pick the variant an android.resource URI loads. */
    fun getResource(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
