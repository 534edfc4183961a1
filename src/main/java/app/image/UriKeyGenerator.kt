package app.image

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer as KeyGenerator
import coil.request.Options as Options2
import app.util.UriUtils

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun key(uri: Uri, options: Options2): String? {
        // android.resource URIs also key on the current configuration, so configuration changes
        // give separate entries.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${UriUtils.getResource(options.context.resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
