/*
 * Builds Coil cache keys for Uris: android.resource Uris get a suffix from UriUtils.getResource on
 * the current configuration, and all others use the plain Uri string.
 */
package app.image

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import app.util.UriUtils

class UriKeyGenerator : Keyer<Uri> {
    override fun key(uri: Uri, options: Options): String? {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${UriUtils.getResource(options.context.resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
