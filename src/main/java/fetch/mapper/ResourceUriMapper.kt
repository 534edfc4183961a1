package fetch.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(model: Uri, options: Options): Uri? {
        if (!model.isAndroidResourceUri()) return null

        val authority: String = model.authority.orEmpty()
        // Throws PackageManager.NameNotFoundException if no installed package matches the
        // authority.
        val resources: Resources = options.context.packageManager.getResourcesForApplication(authority)

        // The path is "<type>/<name>"; resolve it to the numeric resource id
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/${
            resources.getIdentifier(model.pathSegments[1], model.pathSegments[0], authority)
                .takeIf { it != 0 } ?: error("Invalid android.resource URI: $model")
        }")
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        // Requires exactly two path segments, so pathSegments[0] and [1] in map always exist.
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !authority.isNullOrBlank() && pathSegments.size == 2
    }
}
