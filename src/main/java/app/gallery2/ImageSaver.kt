/*
 * Creates temp output URIs for cropped images and saves bitmaps as full-quality JPEGs into
 * Pictures/SampleGallery. createOutputUri uses a cache-dir file below Android 10, and otherwise a
 * default-temp-dir file given to FileUriProvider, with a cache-dir retry. saveBitmap inserts a
 * pending MediaStore row and streams into it on Android 10 and later. On older versions it writes
 * the file directly and then registers its path. Both save paths start from the timestamp columns
 * built by createImageValues.
 */
package app.gallery2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.melnotix.core.utils.CrashReporter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageSaver {
    companion object {
        private fun createImageValues(): ContentValues {
            return ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.Images.Media.DATE_ADDED,
                    System.currentTimeMillis() / 1000
                ) // Time in seconds
                put(
                    MediaStore.Images.Media.DATE_MODIFIED,
                    System.currentTimeMillis() / 1000
                ) // Time in seconds
                // DATE_TAKEN is left in milliseconds, unlike the two seconds-based columns above.
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            }
        }

        fun createOutputUri(context: Context, prefix: String): Uri {
            return try {
                if (MediaUris.isBelowAndroid10()) {
                    // This branch returns a plain file URI and does not use the prefix argument.
                    Uri.fromFile(File.createTempFile("cropped", ".jpg", context.cacheDir))
                } else {
                    try {
                        // Without a directory argument, createTempFile uses the system default
                        // temp directory; any failure here, including from the URI provider, is
                        // reported and retried in the cache dir.
                        val cropFile = File.createTempFile(prefix, ".jpg")
                        FileUriProvider.getUriForFile(context, cropFile)
                    } catch (e: Exception) {
                        CrashReporter.reporter.recordException(e)

                        val cropFile = File.createTempFile("cropped", ".jpg", context.cacheDir)
                        FileUriProvider.getUriForFile(context, cropFile)
                    }
                }
            } catch (e: IOException) {
                // An IOException from either branch, including the fallback, is reported and
                // rethrown unchecked.
                CrashReporter.reporter.recordException(e)
                throw RuntimeException("Failed to create temp file for output image", e)
            }
        }

        fun saveBitmap(context: Context, bitmap: Bitmap): Bitmap {
            val imageFileName = System.currentTimeMillis().toString() + ".jpg"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (API level 29) and above
                val contentResolver: ContentResolver? = context.contentResolver
                if (contentResolver != null) {
                    val contentValues = createImageValues().apply {
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/SampleGallery"
                        )
                        // IS_PENDING keeps the row hidden from other apps until it is cleared
                        // after the write below.
                        put(MediaStore.Images.Media.IS_PENDING, true)
                    }

                    val uri: Uri? = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )

                    // A null URI or null stream skips the write without error, and the bitmap is
                    // still returned.
                    uri?.let {
                        val outputStream = contentResolver.openOutputStream(it)
                        outputStream?.use { stream ->
                            bitmap.compress(CompressFormat.JPEG, 100, stream)
                            // The pending flag is cleared only after compress has written into the
                            // stream.
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                            context.contentResolver.update(it, contentValues, null, null)
                        }
                    }
                }
            } else {
                // Android 9 (API level 28) and below
                val imagesDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/SampleGallery"
                )
                // The mkdirs result is not checked; an unusable directory surfaces as an exception
                // from FileOutputStream.
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                val image = File(imagesDir, imageFileName)
                FileOutputStream(image).use { fos ->
                    bitmap.compress(CompressFormat.JPEG, 100, fos)
                }

                // Add the image to the media store
                val contentValues = createImageValues().apply {
                    // DATA carries the absolute path so the media store indexes the file just
                    // written.
                    put(MediaStore.Images.Media.DATA, image.absolutePath)
                }

                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            }

            return bitmap
        }
    }
}
