/*
 * Shows a promotional banner image in a list row and reports taps to the ad click listener. The
 * tablet resource flag picks the desktop or mobile banner. If the chosen banner is null, the image
 * is cleared so a recycled row doesn't keep the previous banner.
 */
package adlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.OneClickBannerItemBinding
import app.favourite.setBadgeImage
import com.melnotix.model.filter.OneClickBanner
import com.melnotix.my.R
import listener.ListAdClickListener

class OneClickBannerViewHolder(
    private val binding: OneClickBannerItemBinding,
    private val onListItemListener: ListAdClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onBannerClick(oneClickBanner: OneClickBanner) {
        onListItemListener.onAdClick(oneClickBanner)
    }

    fun bind(oneClickBanner: OneClickBanner) {
        // isTablet is a boolean resource, so this branch follows the device's resource qualifiers.
        if (itemView.context.resources.getBoolean(R.bool.isTablet)) {
            val desktopBanner = oneClickBanner.desktopBanner
            if (desktopBanner != null) {
                with(binding.bannerImage) {
                    setBadgeImage(
                        itemView.context,
                        desktopBanner,
                        false
                    )
                }
            } else {
                binding.bannerImage.setImageDrawable(null)
            }
        } else {
            val mobileBanner = oneClickBanner.mobileBanner
            if (mobileBanner != null) {
                with(binding.bannerImage) {
                    setBadgeImage(
                        itemView.context,
                        mobileBanner,
                        false
                    )
                }
            } else {
                binding.bannerImage.setImageDrawable(null)
            }
        }

        // The click listener is replaced on each bind, so a tap always reports the banner bound
        // most recently.
        binding.bannerImage.setOnClickListener {
            onBannerClick(oneClickBanner)
        }
    }
}
