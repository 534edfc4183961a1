/*
 * Parses every String model into a Uri and never returns null.
 */
package fetch.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {
    override fun map(model: String, options: Options): Uri? = model.toUri()
}
