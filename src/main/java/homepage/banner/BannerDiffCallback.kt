/*
 * Tells the list diff whether two banners are the same item and have the same content, using
 * equals for both checks.
 */
package homepage.banner

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.homepage.HomeBanner

class BannerDiffCallback : DiffUtil.ItemCallback<HomeBanner>() {

    /**
     * Since identity is equality, any change to a banner counts as a removal plus an insertion,
     * never as an in-place update.
     */
    override fun areItemsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
        return oldItem == newItem
    }
}
