package fetch.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(model: Int, options: Options): Uri? {
        return model.toUri(options)
    }
    
    private fun Int.toUri(options: Options): Uri? {
        // Ids without a resource entry give null instead of a URI.
        if (!hasResourceEntry(options)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$this")
    }

    /**
     * getResourceEntryName throws NotFoundException for unknown ids, which counts as false.
     */
    private fun Int.hasResourceEntry(options: Options): Boolean {
        return try {
            options.context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
