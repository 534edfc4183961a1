/*
 * Hands the paging library a new ImagePositionalSource on every create call, each built from the
 * same content resolver, album and MIME type list.
 */
package gallery

import android.content.ContentResolver
import androidx.paging.DataSource
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image

class ImageSourceFactory(
    private val contentResolver: ContentResolver, private val album: Album,
    private val mimeType: List<String>
) : DataSource.Factory<Int, Image>() {


    override fun create(): DataSource<Int, Image> {
        return ImagePositionalSource(contentResolver, album, mimeType)
    }
}
