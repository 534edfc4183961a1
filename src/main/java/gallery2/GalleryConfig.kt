/*
 * Holds gallery picker settings in static companion fields, which are readable from anywhere
 * through the getters. Callers chain the setX methods, each returning the Companion, and call
 * setActivity before startGallery or createPendingIntent. The apply methods write the same fields
 * without chaining, and some of them also accept null. Nothing resets the fields, so settings
 * carry over to later launches until they are overwritten.
 */
package gallery2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.melnotix.mudah_camera.model.Image
import com.melnotix.mudah_camera.model.ImageConfig
import com.melnotix.mudah_camera.ui.GalleryActivity
import picker.OnErrorListener
import java.lang.ref.WeakReference

class GalleryConfig {
    companion object {
        /**
         * Held weakly so that the config does not keep a finished Activity alive. Once the
         * activity is collected, startGallery does nothing and createPendingIntent returns null.
         */
        private var activityRef: WeakReference<Activity>? = null
        private var imageConfig: ImageConfig? = null
        private var images: MutableList<Image>? = null
        /**
         * Until set, the limit is 0, the mime list is empty and the screen name is an empty
         * string.
         */
        private var imageLimit = 0
        private var mimeTypes = mutableListOf<String>()
        private var onErrorListener: OnErrorListener? = null
        private var screenName = ""

        fun getImageConfig(): ImageConfig? {
            return imageConfig
        }

        fun getImages(): MutableList<Image>? {
            return images
        }

        fun getImageLimit(): Int {
            return imageLimit
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it change the config.
         */
        fun getMimeTypes(): MutableList<String> {
            return mimeTypes
        }

        fun getScreenName(): String {
            return screenName
        }

        fun getOnErrorListener(): OnErrorListener? {
            return onErrorListener
        }

        fun applyScreenName(screenName: String) {
            Companion.screenName = screenName
        }

        fun applyOnErrorListener(listener: OnErrorListener?) {
            onErrorListener = listener
        }

        fun applyImageConfig(imageConfig: ImageConfig?) {
            Companion.imageConfig = imageConfig
        }

        fun applyImages(images: MutableList<Image>?) {
            Companion.images = images
        }

        fun applyImageLimit(imageLimit: Int) {
            Companion.imageLimit = imageLimit
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        fun applyMimeTypes(mimeTypes: MutableList<String>) {
            Companion.mimeTypes = mimeTypes
        }

        fun setScreenName(screenName: String): Companion {
            applyScreenName(screenName)
            return this
        }

        fun setOnErrorListener(onErrorListener: OnErrorListener): Companion {
            applyOnErrorListener(onErrorListener)
            return this
        }

        fun setImageConfig(imageConfig: ImageConfig): Companion {
            applyImageConfig(imageConfig)
            return this
        }

        fun setImages(images: MutableList<Image>): Companion {
            applyImages(images)
            return this
        }

        fun setImageLimit(imageLimit: Int): Companion {
            applyImageLimit(imageLimit)
            return this
        }

        /**
         * Sets the list of mime types that filter the image query.
         * @param mimeType The list of mime types.
         * @return This config.
         */
        fun setMimeTypes(mimeType: MutableList<String>): Companion {
            applyMimeTypes(mimeType)
            return this
        }

        /**
         * Builds a PendingIntent for GalleryActivity with FLAG_IMMUTABLE, so its intent cannot be
         * changed by whoever fires it. Returns null when no activity was set or the stored one was
         * collected.
         */
        fun createPendingIntent(requestCode: Int): PendingIntent? {
            activityRef?.get()?.let { activity ->
                val intent = Intent(activity, GalleryActivity::class.java)
                return PendingIntent.getActivity(
                        activity,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                )
            }
            return null
        }

        fun startGallery(requestCode: Int) {
            activityRef?.get()?.let { activity ->
                val intent = Intent(activity, GalleryActivity::class.java)
                // The result is delivered to this activity's onActivityResult under the same
                // requestCode.
                activity.startActivityForResult(intent, requestCode)
            }
        }

        fun setActivity(activity: Activity): Companion {
            // Replaces any earlier activity, so the latest setActivity call decides where the
            // gallery launches from.
            activityRef = WeakReference(activity)
            return this
        }

    }

}
