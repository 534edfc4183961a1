/*
 * Matches HomeBanner rows by whole-object equality, and treats a matched row as unchanged when its
 * mobileBanner value is equal.
 */
package app.homebanner

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.homepage.HomeBanner

class BannerDiffCallback : DiffUtil.ItemCallback<HomeBanner>() {

    override fun areItemsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
        return oldItem.mobileBanner == newItem.mobileBanner
    }
}
