/*
 * A Glide bitmap transformation that rotates by a fixed angle and can mirror horizontally, keying
 * the disk cache on both settings so results with different settings are cached separately.
 */
package app.gallery2

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(rotation: Float, isMirror: Boolean) : BitmapTransformation() {

    private var rotateRotationAngle = rotation
    private var isMirrorChange = isMirror

    /**
     * The key is "rotate" followed by the angle, e.g. "rotate90.0", with "mirror" appended when mirrored.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("rotate$rotateRotationAngle" + (if (isMirrorChange) "mirror" else "")).toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        return try {
            var source = toTransform

            var matrix = Matrix()
            if(rotateRotationAngle!= 0f) {
                matrix.postRotate(rotateRotationAngle)
            }
            // preScale applies the mirror before the rotation, so the bitmap is flipped about its
            // vertical axis first and then rotated.
            if(isMirrorChange){
                matrix.preScale(-1f, 1f)
            }

            // createBitmap with filtering returns a new bitmap sized to the rotated bounds, e.g.
            // 90 degrees on 400x300 gives 300x400; on any exception the input is returned
            // unchanged.
            Bitmap.createBitmap(
                source,
                0,
                0,
                source.getWidth(),
                source.getHeight(),
                matrix,
                true
            )
        } catch (e: Exception) {
            toTransform
        }
    }
}
