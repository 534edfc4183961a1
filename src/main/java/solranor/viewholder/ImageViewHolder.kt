/*
 * Shows one image slot in a RecyclerView list in one of three forms: a loaded thumbnail, a
 * validation error, or a camera icon or placeholder image. bindImage resets every view and cancels
 * any pending thumbnail request held in thumbnailTarget, then branches on the type of the
 * CapturedImage tag. showPlaceholder cancels the same request before drawing, so an old load
 * cannot paint over the new state. The Point returned by bindImage is filled in by the load
 * callback, so right after return it may still read (0, 0).
 */
package solranor.viewholder

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CoverPhotoBindingBase
import app.enums.FieldRule
import app.resources4.DrawableIds
import com.melnotix.my.R
import camera.result.CapturedImage
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.solranor.SecureDocumentResponse
import com.melnotix.model.solranor.Validation
import com.melnotix.model.solranor.ValueDisplay
import glide.SvgRequestListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.image.SvgRequestBuilder

class ImageViewHolder(private val binding: CoverPhotoBindingBase) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds only the thumbnail bitmap request started in bindImage, so the next bind or
     * placeholder can cancel it. Placeholder loads are not stored here.
     */
    private var thumbnailTarget: CustomTarget<Bitmap>? = null

    /**
     * Replaces the image area with the error area. A min-width or min-height rule, matched without
     * regard to case, gets the "too small / tap to replace" texts. Any other validation type gets
     * the "upload failed / tap to retry" texts.
     */
    private fun showValidationError(validation: Validation) {
        binding.imageLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
        if (validation.type.equals(
                FieldRule.MIN_WIDTH_PX.value,
                ignoreCase = true
            )
            || validation.type.equals(
                FieldRule.MIN_HEIGHT_PX.value, ignoreCase = true
            )
        ) {
            binding.errorTitle.text = itemView.context.getString(R.string.error_image_too_small)
            binding.errorRetryText.text = itemView.context.getString(R.string.error_tap_to_replace_text)
        } else {
            binding.errorTitle.text = itemView.context.getString(R.string.error_upload_failed)
            binding.errorRetryText.text = itemView.context.getString(R.string.error_tap_to_retry_text)
        }
    }

    /**
     * A selectedImage that is not a CapturedImage only gets the reset below: an empty image, a
     * visible edit button, and a returned point of (0, 0).
     */
    fun bindImage(
        selectedImage: Any,
        isBigCamera: Boolean,
        isSecondary: Boolean,
        hasError: Boolean,
    ): Point {
        val point = Point()

        binding.mainLayout.setBackgroundResource(0)
        binding.imageLayout.visibility = View.VISIBLE
        binding.imageToUpload.scaleType = ImageView.ScaleType.FIT_CENTER
        // Cancels the previous row's thumbnail request so a recycled holder cannot receive a stale
        // bitmap.
        thumbnailTarget?.let { SvgRequestBuilder.with(itemView.context).clear(it) }
        thumbnailTarget = null
        binding.imageToUpload.setImageDrawable(null)
        binding.imageToUpload.layout(0, 0, 0, 0)
        binding.editButton.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.coverPhotoHint.visibility = View.GONE
        // The cover text shows only for a big-camera slot that is not secondary.
        if (isBigCamera && !isSecondary) {
            binding.coverPhotoText.visibility = View.VISIBLE
        } else {
            binding.coverPhotoText.visibility = View.GONE
        }

        if (selectedImage is CapturedImage) {
            val tag = selectedImage.tag
            // The thumbnail address depends on the tag type. Any other tag, including Validation,
            // yields null.
            val thumbnail: String? = when (tag) {
                is ValueDisplay -> {
                    tag.thumbnail
                }
                is IrisResponse -> {
                    tag.imageUrl
                }
                is SecureDocumentResponse -> {
                    tag.secureDocumentLink?.url
                }
                else -> null
            }
            // A non-null thumbnail takes priority. A Validation tag always reaches the error
            // branch because it yields no thumbnail.
            if (thumbnail != null) {
                binding.mainLayout.setBackgroundResource(DrawableIds.bg_image_upload)
                thumbnailTarget = SvgRequestBuilder.with(itemView.context)
                    .asBitmap()
                    .load(thumbnail)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            bitmap: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // Existing display values report no size
                            if (selectedImage.tag !is ValueDisplay) {
                                // For example, an 800×600 bitmap sets the point to (800, 600),
                                // while a ValueDisplay tag sets (-1, -1).
                                point.set(bitmap.width, bitmap.height)
                            } else {
                                point.set(-1, -1)
                            }
                            // Switches from the FIT_CENTER set during the reset to CENTER_CROP
                            // only once a bitmap has arrived.
                            binding.imageToUpload.scaleType = ImageView.ScaleType.CENTER_CROP
                            binding.imageToUpload.setImageBitmap(bitmap)
                        }
                    })
            } else if (tag is Validation) {
                showValidationError(tag)
            } else {
                // An empty URL makes showPlaceholder draw the camera icon rather than load
                // anything.
                showPlaceholder("", isBigCamera, hasError)
            }
        }

        return point
    }

    /**
     * An empty placeHolderUrl shows the big or small camera icon, centred. Any other URL is loaded
     * to fill the parent, and a failed load falls back to the small camera icon.
     */
    fun showPlaceholder(placeHolderUrl: String, isBigCamera: Boolean, hasError: Boolean) {
        // A thumbnail still loading for the item bound before is cancelled, so it cannot cover
        // the placeholder.
        thumbnailTarget?.let { SvgRequestBuilder.with(itemView.context).clear(it) }
        thumbnailTarget = null
        // hasError only swaps the background to its error variant; the content shown is the same.
        binding.mainLayout.setBackgroundResource(if (hasError) DrawableIds.bg_image_upload_error else DrawableIds.bg_image_upload)
        binding.imageLayout.visibility = View.VISIBLE
        binding.editButton.visibility = View.GONE
        binding.coverPhotoText.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE

        if (placeHolderUrl.isEmpty()) {
            binding.imageToUpload.scaleType = ImageView.ScaleType.CENTER
            if (isBigCamera) {
                binding.imageToUpload.setImageResource(DrawableIds.ic_big_camera)
                binding.coverPhotoHint.visibility = View.VISIBLE
            } else {
                binding.imageToUpload.setImageResource(DrawableIds.ic_small_camera)
                binding.coverPhotoHint.visibility = View.GONE
            }
        } else {
            // A fresh LayoutParams carries no constraints from the layout file, only MATCH_PARENT
            // on both sides.
            binding.imageToUpload.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            binding.imageToUpload.scaleType = ImageView.ScaleType.FIT_CENTER
            // The check is case-sensitive, so only a lowercase ".svg" ending takes the
            // PictureDrawable request with SvgRequestListener.
            if (placeHolderUrl.endsWith(".svg")) {
                SvgRequestBuilder.with(itemView.context)
                    .`as`(PictureDrawable::class.java)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(SvgRequestListener())
                    .load(placeHolderUrl)
                    .error(DrawableIds.ic_small_camera)
                    .into(binding.imageToUpload)
            } else {
                // Loads straight into imageToUpload, so this request is tied to the view rather
                // than to thumbnailTarget.
                SvgRequestBuilder.with(itemView.context).asBitmap().load(placeHolderUrl).dontAnimate()
                    .error(DrawableIds.ic_small_camera)
                    .into(binding.imageToUpload)
            }
        }
    }
}
