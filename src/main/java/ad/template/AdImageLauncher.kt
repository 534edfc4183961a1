/*
 * Launches the photo editor and the gallery picker during ad insertion. The edit and replace paths
 * copy the listener's uri, image config, page index, position and tag name into extras for
 * EditAdImageActivity and start it for a result with request code 1002. The select path turns
 * already chosen entries into Image objects and starts the gallery with request code 1001. Results
 * for both codes arrive in the calling activity's result callback, and picker errors go to the
 * crash reporter through PickErrorReporter.
 */
package ad.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import camera.result.CapturedImage
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.EditAdImageActivity
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.ValueDisplay
import com.melnotix.mudah_camera.model.Image
import com.melnotix.mudah_camera.model.ImageConfig
import gallery2.GalleryConfig
import picker.OnErrorListener

/**
 * AdImageLauncher.kt
 * Handles image gallery and photo editor launching logic
 */
class AdImageLauncher {

    /**
     * Open the photo editor activity for editing an image
     *
     * @param context The context
     * @param actionListener The edit photo action listener containing image data
     */
    fun openEditPhoto(context: Context, actionListener: DynamicViewActions.EditPhotoActionListener) {
        // The context must be an Activity, because it is cast to one to start this intent for a
        // result; any other Context throws ClassCastException.
        val photoIntent = Intent(context, EditAdImageActivity::class.java)
        with(photoIntent) {
            putExtra("edit_image_uri", actionListener.uri)
            putExtra("edit_image_config", actionListener.imageConfig)
            putExtra("pageIndex", actionListener.pageIndex)
            putExtra("edited_image_position", actionListener.imagePosition)
            putExtra("tagName", actionListener.tagName)
            // The image object is attached only when it is an Image; any other type is left out of
            // the extras without error.
            actionListener.imageObject?.let { image ->
                if (image is Image) {
                    putExtra("edit_image_object", image)
                }
            }
        }
        (context as Activity).startActivityForResult(photoIntent, 1002)
    }

    /**
     * Open the gallery picker
     *
     * @param activity The activity
     * @param actionListener The select photo action listener containing image data
     */
    fun openSelectPhoto(activity: Activity, actionListener: DynamicViewActions.SelectPhotoActionListener) {
        val selectedImageList = ArrayList<Image>()
        // Each selected entry becomes an Image: a ValueDisplay gives only its thumbnail, a
        // CapturedImage gives its image if that is non-null, and any other type is skipped, so the
        // list can be shorter than the selection.
        for (uri in actionListener.imageConfig.listSelectedImage) {
            if (uri is ValueDisplay) {
                selectedImageList.add(Image(thumbnail = uri.thumbnail))
            } else if (uri is CapturedImage) {
                val image = uri.image
                image?.let {
                    selectedImageList.add(it)
                }
            }
        }

        // A null mime type list becomes empty before a mutable copy is passed to the gallery.
        val mimeTypeList = actionListener.imageConfig.imageConf.mimeType ?: emptyList()

        // Only the maximum width and height are copied into the gallery's ImageConfig.
        val imageConfig = ImageConfig()
        with(imageConfig) {
            maxWidth = actionListener.imageConfig.imageConf.maxWidth
            maxHeight = actionListener.imageConfig.imageConf.maxHeight
        }

        // The picker opens preloaded with the existing selection and is capped at maxImages.
        GalleryConfig.setActivity(activity)
            .setImageLimit(actionListener.imageConfig.maxImages)
            .setMimeTypes(mimeTypeList.toMutableList())
            .setImageConfig(imageConfig)
            .setImages(selectedImageList)
            .setScreenName("")
            .setOnErrorListener(PickErrorReporter())
            .startGallery(1001)
    }

    /**
     * Open the photo editor activity for replacing an image
     *
     * @param context The context
     * @param actionListener The replace photo action listener containing image data
     */
    fun openReplacePhoto(context: Context, actionListener: DynamicViewActions.ReplacePhotoActionListener) {
        val photoIntent = Intent(context, EditAdImageActivity::class.java)
        with(photoIntent) {
            putExtra("edit_image_uri", actionListener.uri)
            putExtra("edit_image_config", actionListener.imageConfig)
            putExtra("pageIndex", actionListener.pageIndex)
            putExtra("edited_image_position", actionListener.imagePosition)
            putExtra("tagName", actionListener.tagName)
            // This replace flag is the only extra that openEditPhoto does not set.
            putExtra("is_replace_image", actionListener.isReplaceImage)
            actionListener.imageObject?.let { image ->
                if (image is Image) {
                    putExtra("edit_image_object", image)
                }
            }
        }
        (context as Activity).startActivityForResult(photoIntent, 1002)
    }

    /**
     * Reports image picker errors
     */
    class PickErrorReporter : OnErrorListener {

        /**
         * Picker exceptions are only recorded through the crash reporter; nothing else is done
         * with them.
         */
        override fun onError(e: Exception) {
            CrashReporter.reporter.recordException(e)
        }
    }
}
