/*
 * Lets DiffUtil treat two recommended-ad containers as the same entry when their listid matches,
 * rebinding that entry only when the containers differ by equals.
 */
package ad.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melnotix.model.adview.RecommendedAdsContainer

class RecommendedAdsDiffCallback : DiffUtil.ItemCallback<RecommendedAdsContainer>() {
    override fun areItemsTheSame(
        oldItem: RecommendedAdsContainer,
        newItem: RecommendedAdsContainer
    ): Boolean = oldItem.listid == newItem.listid

    override fun areContentsTheSame(
        oldItem: RecommendedAdsContainer,
        newItem: RecommendedAdsContainer
    ): Boolean = oldItem == newItem
}
