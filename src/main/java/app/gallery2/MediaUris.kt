/*
 * Builds content URIs for media store cursor rows and answers the Android version checks used
 * elsewhere, such as ImageSaver's choice of output location.
 */
package app.gallery2

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class MediaUris {
    companion object {
        /**
         * Any MIME type containing "image", such as image/png, counts as an image; null does not.
         */
        private fun isImageMime(mime: String?) =
            mime?.let { it.contains("image") } ?: false

        fun getContentUri(cursor: Cursor): Uri {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            val mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))

            // Image rows use the Images collection and all others the generic Files collection,
            // with the row _ID appended as the last path segment.
            val contentUri: Uri = if (isImageMime(mimeType)) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Files.getContentUri("external")
            }

            return ContentUris
                .withAppendedId(
                    contentUri,
                    id
                )
        }

        fun isAndroid11OrLater(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
        }

        fun isBelowAndroid10(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        }
    }
}
