/*
 * Decodes the image at a Uri on the IO dispatcher inside the activity's lifecycle scope, sampling
 * it to a size derived from the display, then rotates it by its EXIF orientation. The result goes
 * to the crop view on the main thread as a LoadingResult. The crop view is held weakly: if it has
 * been collected or the job is cancelled, the result is not delivered and its bitmap is recycled
 * instead. Nothing runs until start() is called, and cancel() stops the job, with isActive checks
 * between steps skipping the remaining work. Exceptions from decoding or rotating are delivered as
 * a LoadingResult that carries the exception.
 */
package com.melnotix.imagecropper

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the image at [uri] in the background, sampled down to the screen size, and hands the
 * result to the crop view.
 */
internal class BitmapLoadingWorkerJob(
    private val activity: FragmentActivity,
    cropImageView: MudahCropImageView,
    val uri: Uri
) {

    /** Receives the loaded image. */
    private val cropImageView: WeakReference<MudahCropImageView> = WeakReference(cropImageView)

    /** The display width scaled down by the screen density, used to sample the decoded bitmap. */
    private val width: Int

    /** The display height scaled down by the screen density, used to sample the decoded bitmap. */
    private val height: Int

    /**
     * Null until start() runs, so cancel() before start() does nothing.
     */
    private var job: Job? = null

    init {
        val display = cropImageView.resources.displayMetrics
        // For example, density 2.0 on a 1080x1920 display gives scale 0.5 and a target of 540x960;
        // a density of 1 or less keeps the full pixel size.
        val scale = if (display.density > 1) 1 / display.density.toDouble() else 1.0
        width = (display.widthPixels * scale).toInt()
        height = (display.heightPixels * scale).toInt()
    }

    fun cancel() {
        job?.cancel()
    }

    fun start() {
        job = activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (isActive) {
                    val loadResult = BitmapUtils.decodeSampledBitmap(activity,
                        uri, width, height)
                    // Checked again after the decode, so a cancellation during decoding skips the
                    // rotation and the delivery.
                    if(isActive) {
                        val bitmapAndExifOrientation =
                            BitmapUtils.rotateBitmapByExif(loadResult.bitmap, activity,
                                uri
                            )
                        // The third and fourth arguments fill the fields named width and height
                        // with the sample size and the EXIF rotation in degrees.
                        onPostExecute(
                            LoadingResult(
                                uri,
                                bitmapAndExifOrientation.bitmap,
                                loadResult.sampleSize,
                                bitmapAndExifOrientation.degrees
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // The error result has a null bitmap and zero width and height, so the crop view
                // can tell it apart from a success.
                onPostExecute(LoadingResult(uri, e))
            }
        }
    }

    private suspend fun onPostExecute(result: LoadingResult) {
        withContext(Dispatchers.Main) {
            var completeCalled = false
            // Delivery needs both an active coroutine and a crop view that is still reachable;
            // otherwise completeCalled stays false.
            if (isActive) {
                cropImageView.get()?.let {
                    completeCalled = true
                    it.onImageLoaded(result)
                }
            }
            if (!completeCalled) {
                // fast release of unused bitmap
                result.bitmap?.recycle()
            }
        }
    }

    /**
     * Holds either a success (bitmap plus two ints) or a failure (exception, null bitmap, zeros),
     * chosen by which constructor is used.
     */
    internal class LoadingResult {
        val uri: Uri
        val bitmap: Bitmap?
        val width: Int
        val height: Int
        val exception: Exception?

        constructor(uri: Uri, bitmap: Bitmap?, width: Int, height: Int) {
            this.uri = uri
            this.bitmap = bitmap
            this.width = width
            this.height = height
            this.exception = null
        }

        constructor(uri: Uri, exception: Exception) {
            this.uri = uri
            this.bitmap = null
            this.width = 0
            this.height = 0
            this.exception = exception
        }
    }
}
