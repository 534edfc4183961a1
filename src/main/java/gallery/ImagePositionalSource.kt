/*
 * Serves images to the paging library by position, with each page read through an ImageLoader
 * built once from the content resolver, album and MIME types. The initial load passes its
 * requested start position along with the results, so the first page lands there; range loads hand
 * back only the items.
 */
package gallery

import android.content.ContentResolver
import androidx.paging.PositionalDataSource
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image
import mediastore.ImageLoader

class ImagePositionalSource(
    contentResolver: ContentResolver,
    album: Album,
    mimeType: List<String>
) : PositionalDataSource<Image>() {
    private val loader: ImageLoader

    init {
        loader = ImageLoader(contentResolver, album, mimeType)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Image>) {
        callback.onResult(
            loader.loadImages(params.requestedLoadSize, params.requestedStartPosition),
            params.requestedStartPosition
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Image>) {
        callback.onResult(loader.loadImages(params.loadSize, params.startPosition))
    }
}
