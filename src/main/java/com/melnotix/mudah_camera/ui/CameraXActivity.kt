package com.melnotix.mudah_camera.ui

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.melnotix.mudah_camera.model.Album

/**
 * Takes one picture through the system camera and stores it in the device's media, so the
 * gallery that started this screen finds it among its albums when it resumes. The gallery
 * passes the album it showed first as "Gallery"; a picture taken from a real album is filed
 * under that album's name.
 */
class CameraXActivity : AppCompatActivity() {

    private var photoUri: Uri? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        // A cancelled capture leaves no empty entry behind in the media store.
        if (!saved) photoUri?.let { contentResolver.delete(it, null, null) }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The capture is already under way; its result comes back to takePicture.
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI)
            return
        }
        val album: Album? = intent.getParcelableExtra("Gallery")
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && album != null && !album.isPlaceholder) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + album.displayName)
            }
        }
        photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val uri = photoUri
        if (uri == null) {
            finish()
            return
        }
        takePicture.launch(uri)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    private companion object {
        const val KEY_PHOTO_URI = "photo_uri"
    }
}
