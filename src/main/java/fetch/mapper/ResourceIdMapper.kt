package fetch.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options as Options2

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(model: Int, options: Options2): Uri? {
        return model.toUri(options)
    }
    
    private fun Int.toUri(options: Options2): Uri? {
        // Ids without a resource entry give null instead of a URI.
        if (!hasResourceEntry(options)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$this")
    }

    /**
     * getResourceEntryName throws NotFoundException for unknown ids, which counts as false.
     */
    private fun Int.hasResourceEntry(options: Options2): Boolean {
        return try {
            options.context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
