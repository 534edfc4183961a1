package camera.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image
import cr.y0_2
import g4.m1_2
import g4.q0_2
import gallery.ImageSourceFactory
import kotlinx.coroutines.flow.flow
import mediastore.AlbumLoader

internal class GalleryViewModel constructor(application: android.app.Application) :
  AndroidViewModel(application) {

  lateinit var images: LiveData<m1_2<Image>>
  /**
   * setMimeType must run before getAlbums or loadAlbumImages. Until then, reading this lateinit
   * property throws.
   */
  private lateinit var mimeTypes: List<String>

  /**
   * Every call builds a new LiveData that queries the albums again when it is collected.
   */
  fun getAlbums(): LiveData<List<Album>> {
    return flow<List<Album>> {
      emit(
        AlbumLoader(
          getApplication<android.app.Application>().contentResolver,
          mimeTypes
        ).loadAlbums()
      )
    }.asLiveData(y0_2.b())
  }

  fun loadAlbumImages(album: Album) {
    val config: m1_2.d_2 = m1_2.d_2.a_2().d(20).b(false).a()
    val source = ImageSourceFactory(
      getApplication<android.app.Application>().contentResolver, album,
      mimeTypes
    )
    // images is replaced rather than updated, so observers must subscribe again after each call to
    // see the new album.
    images = q0_2(source, config).a()
  }

  fun setMimeType(mimeType: List<String>) {
    mimeTypes = mimeType
  }
}
