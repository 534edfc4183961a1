/*
 * Creates temporary JPEG files in the app's external pictures directory, and later deletes every
 * entry found there, including files this class did not create.
 */
package com.melnotix.core.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

class ImageFileUtils {

    companion object {
        @Throws(IOException::class)
        fun createImageFile(context: Context): File {
            // Create a temporary image file in the app's pictures directory
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // If getExternalFilesDir returns null, createTempFile uses the system temp directory
            // instead, which clearImageFiles never empties.
            return File.createTempFile(
                "img_",
                ".jpg",
                storageDir
            )
        }

        fun clearImageFiles(context: Context) {
            val imageFolder: File? =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (imageFolder?.exists() == true && imageFolder.isDirectory) {
                // Only top-level entries are deleted. Failed deletes are ignored, and non-empty
                // subdirectories stay.
                imageFolder.list()?.map {
                    val pictureFile = File(imageFolder, it)
                    pictureFile.delete()
                }
            }
        }

    }

}
