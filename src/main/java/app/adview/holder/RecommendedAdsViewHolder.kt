/*
 * Binds one recommended ad cell: the price label as title, the ad parameters joined with bullets
 * as subtitle, the subject, the image and the click. The image is loaded twice: once
 * center-cropped into the ImageView, and once blurred as its background through a CustomTarget
 * kept in blurTarget. Each bind clears that target first, so a recycled cell does not keep an
 * earlier ad's background. Clicks reach the listener with the position given at bind time.
 */
package app.adview.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.transition.Transition
import com.melnotix.model.adview.RecommendedAdsContainer
import com.melnotix.model.adview.recommendedAds.RecommendedAds
import com.melnotix.my.R
import listener.AdViewListener
import app.databinding3.RecommendedAdItemBinding

class RecommendedAdsViewHolder(
    private val binding: RecommendedAdItemBinding,
    private val onAdViewListener: AdViewListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the pending blur request for the current ad; it is cleared on the next bind.
     */
    private var blurTarget: CustomTarget<Drawable>? = null

    private fun loadImage(
        url: String,
        view: ImageView,
        context: Context,
    ) {
        Glide.with(context)
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .placeholder(R.drawable.loading_placeholder)
            .centerCrop()
            .into(view)

        // load the image again, transformed, as the view's background
        blurTarget = Glide.with(context)
            .load(url)
            .transform(BlurTransformation(20, 4))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    view.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Runs when bind clears this request, which removes the old blurred
                    // background.
                    view.background = null
                }
            })
    }

    fun bind(item: RecommendedAdsContainer, position: Int) {
        val recommendedAds = item.recommendedAds

        binding.recommendedItemTitle.text = recommendedAds.attributes?.price_label

        if (!recommendedAds.attributes?.ad_params.isNullOrEmpty()) {
            var adParamStr = ""
            // For example, ["Manual", "Diesel"] becomes "Manual • Diesel".
            recommendedAds.attributes?.ad_params!!.forEachIndexed { index, it ->
                if (index > 0) {
                    adParamStr += " • "
                }
                adParamStr += it
            }

            binding.recommendedItemSubtitle.text = adParamStr
        } else {
            // The subtitle is set to empty text so a reused cell does not keep the previous ad's
            // subtitle.
            binding.recommendedItemSubtitle.text = ""
        }

        binding.recommendedItemWhere.text = recommendedAds.attributes?.subject

        blurTarget?.let { Glide.with(binding.root.context).clear(it) }
        blurTarget = null
        // A null or blank image link shows the default image, and the cell gets no blurred
        // background.
        if (recommendedAds.links?.image_grid.isNullOrBlank()) {
            Glide.with(binding.root.context)
                .load(R.drawable.default_no_image)
                .into(binding.recommendedImageView)
        } else {
            loadImage(recommendedAds.links?.image_grid!!, binding.recommendedImageView, binding.root.context)
        }

        binding.root.setOnClickListener { onItemClick(this, recommendedAds, position) }

    }

    companion object {
        /**
         * Code in the companion object can read the holder's private listener.
         */
        private fun onItemClick(
            holder: RecommendedAdsViewHolder,
            recommendedAds: RecommendedAds,
            position: Int,
        ) {
            holder.onAdViewListener.onRecommendedAdClick(recommendedAds, position)
        }
    }
}
