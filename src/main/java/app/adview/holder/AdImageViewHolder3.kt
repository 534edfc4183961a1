/*
 * Shows one ad image per slider item, as a centre-cropped foreground image with a blurred copy of
 * the same URL set as the ImageView's background, or a fallback drawable when the URL is blank.
 * The blurred load's target is kept in blurTarget so a later blank bind can cancel that request
 * and drop the old background before loading the fallback.
 */
package app.adview.holder

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdViewImagesSliderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.transition.Transition
import com.melnotix.model.adview.AdImage
import com.melnotix.my.R

class AdImageViewHolder3(private val binding: AdViewImagesSliderBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * Target of the latest background blur request, or null after a blank bind.
     */
    private var blurTarget: CustomTarget<Drawable>? = null

    private fun loadImage(
        imageUrl: String,
        imageView: ImageView,
    ) {
        // The foreground decodes as RGB_565, which uses half the memory per pixel of ARGB_8888 but
        // has no alpha channel.
        Glide.with(itemView.context)
            .load(imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .placeholder(R.drawable.loading_placeholder)
            .centerCrop()
            .into(imageView)

        //Using another glide load to show drawable in background
        blurTarget = Glide.with(itemView.context)
            .load(imageUrl)
            .transform(BlurTransformation(20, 4))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The blurred drawable becomes the view's background, so it sits behind the
                    // foreground image or its placeholder.
                    imageView.setBackground(resource)
                }

                // Nothing is released here, so a background set earlier stays until bindAdImage
                // clears it.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun bindAdImage(adImage: AdImage) {
        if (adImage.original.isBlank()) {
            // The pending blur request is cancelled first so that a late result cannot paint an
            // earlier ad's blur onto this reused view.
            blurTarget?.let { Glide.with(itemView.context).clear(it) }
            blurTarget = null
            binding.imageView.background = null
            Glide.with(itemView.context)
                .load(R.drawable.default_no_image)
                .into(binding.imageView)
        } else {
            val imageUrl = adImage.original
            val imageView = binding.imageView
            loadImage(imageUrl, imageView)
        }
    }
}
