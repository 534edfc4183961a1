/*
 * Reads image dimensions from a content Uri without decoding pixels, and shrinks an in-memory
 * Bitmap to fit a box while keeping its aspect ratio. Each Uri helper opens its own stream and
 * decodes bounds only, so calling two of them reads the source twice; isImageLargerThan reads both
 * sides in one pass and logs them. BitmapUtils forwards to the extensions for Java-style callers.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.resources.Logger

fun Uri.getImageHeight(context: Context): Int {
    var bitmapOptions = BitmapFactory.Options()
    // With inJustDecodeBounds set, decodeStream fills only the out fields and returns no bitmap;
    // when openInputStream gives null, the options are left as they were created.
    bitmapOptions.inJustDecodeBounds = true
    context.contentResolver.openInputStream(this)?.use { stream ->
        BitmapFactory.decodeStream(
            stream,
            null,
            bitmapOptions
        )
    }
    return bitmapOptions.outHeight
}

fun Uri.getImageWidth(context: Context): Int {
    var bitmapOptions = BitmapFactory.Options()
    bitmapOptions.inJustDecodeBounds = true
    context.contentResolver.openInputStream(this)?.use { stream ->
        BitmapFactory.decodeStream(
            stream,
            null,
            bitmapOptions
        )
    }
    return bitmapOptions.outWidth
}

fun Uri.isImageLargerThan(context: Context, maxWidth: Int, maxHeight: Int): Boolean {
    var imageWidth: Int
    var imageHeight: Int
    var bitmapOptions = BitmapFactory.Options()
    bitmapOptions.inJustDecodeBounds = true
    context.contentResolver.openInputStream(this)?.use { stream ->
        BitmapFactory.decodeStream(
            stream,
            null,
            bitmapOptions
        )
    }
    imageWidth = bitmapOptions.outWidth
    imageHeight = bitmapOptions.outHeight
    Logger.instance.log("width: ${imageWidth}, height: ${imageHeight}, maxWidth: $maxWidth, maxHeight: $maxHeight")
    // True when either side exceeds its limit, so 1200x800 checked against 1000x1000 counts as
    // larger.
    return imageWidth > maxWidth || imageHeight > maxHeight
}

fun Bitmap.scaleDownBitmap(maxWidth: Int, maxHeight: Int): Bitmap {
    val originalWidth = this.width
    val originalHeight = this.height

    // A ratio above 1 means that side overflows; the larger ratio is the single factor that brings
    // both sides inside the box.
    val widthRatio = originalWidth / maxWidth.toFloat()
    val heightRatio = originalHeight / maxHeight.toFloat()

    // picked the furthest ratio and devide from original dimension
    val divideRatio = widthRatio.coerceAtLeast(heightRatio)

    // we only want to scale down the bitmap if it exceeds the limit
    if (divideRatio > 1) {
        // Example: 2000x1000 into 1000x1000 gives ratios 2 and 1, so the result is 1000x500; toInt
        // drops any fraction.
        val scaledWidth = (originalWidth / divideRatio).toInt()
        val scaledHeight = (originalHeight / divideRatio).toInt()
        // Filtering is off, so pixels are sampled nearest-neighbour.
        return Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, false)
    }

    // Within the limits the receiver itself comes back, not a copy.
    return this
}

/** Static-style entry points for callers that write `BitmapUtils.x(uri, ...)`. */
object BitmapUtils {
    @JvmStatic
    fun getImageHeight(uri: Uri, context: Context): Int = uri.getImageHeight(context)

    @JvmStatic
    fun getImageWidth(uri: Uri, context: Context): Int = uri.getImageWidth(context)

    @JvmStatic
    fun isImageLargerThan(uri: Uri, context: Context, maxWidth: Int, maxHeight: Int): Boolean =
        uri.isImageLargerThan(context, maxWidth, maxHeight)

    @JvmStatic
    fun scaleDownBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap =
        bitmap.scaleDownBitmap(maxWidth, maxHeight)
}
