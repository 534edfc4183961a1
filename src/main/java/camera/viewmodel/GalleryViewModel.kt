/*
 * Serves a media picker: getAlbums loads the albums matching the chosen MIME types, and
 * loadAlbumImages pages one album's images through the content resolver. setMimeType must run
 * before either, because mimeTypes is lateinit and reading it unset throws.
 */
package camera.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import gallery.ImageSourceFactory
import kotlinx.coroutines.flow.flow
import mediastore.AlbumLoader

internal class GalleryViewModel constructor(application: android.app.Application) :
  AndroidViewModel(application) {

  /**
   * Assigned by loadAlbumImages and throws if read earlier; each call replaces the LiveData, so
   * observers must subscribe to the new one.
   */
  lateinit var images: LiveData<PagedList<Image>>
  private lateinit var mimeTypes: List<String>

  fun getAlbums(): LiveData<List<Album>> {
    // Returns a new LiveData on each call; the albums load on the IO dispatcher once it is
    // observed.
    return flow<List<Album>> {
      emit(
        AlbumLoader(
          getApplication<android.app.Application>().contentResolver,
          mimeTypes
        ).loadAlbums()
      )
    }.asLiveData(Dispatchers.IO)
  }

  fun loadAlbumImages(album: Album) {
    // Pages of 20 images, with no placeholders for items not yet loaded.
    val config: PagedList.Config = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
    val source = ImageSourceFactory(
      getApplication<android.app.Application>().contentResolver, album,
      mimeTypes
    )
    images = LivePagedListBuilder(source, config).build()
  }

  fun setMimeType(mimeType: List<String>) {
    mimeTypes = mimeType
  }
}
