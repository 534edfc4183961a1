/*
 * Binds one featured ad inside a featured row: image or category placeholder, title, price label,
 * badge and tap handling. A tap forwards the row's full list and title along with this ad and its
 * index. The tagging callback runs at most once per ListAd object, because its flag is stored on
 * the ad itself and not on the holder.
 */
package adlist

import android.content.res.TypedArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FeaturedAdItemBinding
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.ad_item.ListAd
import com.melnotix.my.R
import app.favourite.bindBadge
import listener.ListAdClickListener

class FeaturedAdViewHolder constructor(
    private val listener: ListAdClickListener,
    private val binding: FeaturedAdItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private val placeholderImages: TypedArray =
        itemView.context.resources.obtainTypedArray(R.array.placeholder_category_ads)

    /**
     * The listener is called only when both the list and the title are non-null, and otherwise the
     * tap is ignored.
     */
    private fun onItemClick(
        items: List<ListAd>?,
        adapterTitle: String?,
        featuredAd: ListAd,
        index: Int,
        view: View?
    ) {
        items?.let {
            adapterTitle?.let {
                listener.onFeaturedItemClick(items, featuredAd, adapterTitle, index)
            }
        }
    }

    fun bind(adapterTitle: String?, index: Int, featuredAd: ListAd, items: List<ListAd>?) {

        if (featuredAd.imageGridUrl.isNullOrBlank()) {
            // Fall back to the placeholder of the ad's category group
            val catGroup = featuredAd.categoryId / 1000
            // Same grouping as the grid cell: categoryId 12040 gives group 12 and reads index 11
            // if the array has at least 12 entries, or falls back to the generic drawable
            // otherwise.
            val imageId = if (catGroup > 0 && placeholderImages.length() >= catGroup) {
                placeholderImages.getResourceId(catGroup - 1, 0)
            } else {
                R.drawable.img_cat_grid_others
            }
            ImageLoader.loadResource(
                itemView.context,
                imageId,
                binding.image
            )
        } else {
            ImageLoader.loadCategoryImage(
                itemView.context,
                featuredAd.categoryId.toString(),
                binding.image,
                featuredAd.imageGridUrl
            )
        }
        binding.titleText.text = featuredAd.subject
        binding.subtitleText.text = featuredAd.adPriceLabel
        binding.root.setOnClickListener { view ->
            onItemClick(items, adapterTitle, featuredAd, index, view)
        }
        // The flag is set before the callback. Rebinding the same object, for example after
        // scrolling back, does not tag it again, but a new ListAd instance would.
        if (!featuredAd.taggingIsSend) {
            featuredAd.taggingIsSend = true
            listener.onFeaturedAdTagged(featuredAd)
        }
        // Only the first badge is used, and a missing or empty list gives null.
        val adWorksBadgesList = featuredAd.adBadges?.listOfBadges
        val adWorksBadge =
            if (adWorksBadgesList != null) adWorksBadgesList.firstOrNull() else null
        binding.badge.bindBadge(itemView.context, adWorksBadge)
    }
}
