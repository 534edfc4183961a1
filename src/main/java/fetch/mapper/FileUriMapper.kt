/*
 * Maps a Uri holding an absolute local path to a File for Coil, or returns null so that other
 * mappers can handle the request.
 */
package fetch.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.map.Mapper
import coil.request.Options

class FileUriMapper : Mapper<Uri, File> {
    override fun map(model: Uri, options: Options): File? {
        return if (!model.isFileUri()) null else File(model.path!!)
    }

    private fun Uri.isFileUri(): Boolean {
        return !isAssetUri() && scheme.let { it == null || it == ContentResolver.SCHEME_FILE } &&
                path.orEmpty().firstOrNull() == '/' && firstPathSegment() != null
    }

    private fun Uri.isAssetUri(): Boolean =
        scheme == ContentResolver.SCHEME_FILE && firstPathSegment() == "android_asset"

    private fun Uri.firstPathSegment(): String? = pathSegments.firstOrNull()
}
