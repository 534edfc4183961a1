/*
 * Fills one grid cell from a ListAd: texts, price, seller icon, main image or category
 * placeholder, favourite heart, car-specific year line and the first ad badge. Colours, icons and
 * the placeholder array are looked up once when the holder is built and reused on every bind.
 * Views are set on both branches of most conditions so a recycled cell does not keep the previous
 * ad's look. Clicks go to ListAdClickListener with the position and index given to the latest
 * bind, and the heart's state comes from FavouriteManager at bind time.
 */
package adlist

import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AdGridItemBinding
import app.favourite.FavouriteManager
import app.favourite.bindBadge
import app.ui.util.ViewUtils
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.ad_item.ListAd
import com.melnotix.my.R
import com.melnotix.my.configs.Constants
import listener.ListAdClickListener

class AdItemViewHolder constructor(
    private val listener: ListAdClickListener,
    private val binding: AdGridItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Placeholder drawables indexed by category group minus one, read once per holder and shared
     * by every bind.
     */
    private val placeholderImages: TypedArray =
        itemView.context.resources.obtainTypedArray(R.array.placeholder_category_ads)
    /**
     * Colours are resolved once here so bind does not look them up again for each ad.
     */
    private val highlightColor = ContextCompat.getColor(itemView.context, R.color.yellow_fffccc)
    private val whiteColor = ContextCompat.getColor(itemView.context, R.color.white_ffffff)
    private val blackColor = ContextCompat.getColor(itemView.context, R.color.black_000000)
    /**
     * Each icon is loaded once per holder and the same instance is set on every bind that needs
     * it.
     */
    private val photoHighlightedIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_photo_highlited
    )
    private val photoCountIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_photo_counts
    )
    private val privateIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_private
    )
    private val proIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_pro
    )
    private val verifiedIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_company_verified
    )
    private val favoriteOnIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_favorite_on
    )
    private val favoriteOffIcon: Drawable? = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.ic_favorite_off
    )

    /**
     * Forwards a row tap with the position and index captured when the click listener was set in
     * bind.
     */
    private fun onItemClick(ad: ListAd, position: Int, index: Int, view: View) {
        listener.onAdClick(ad, position, index)
    }

    /**
     * Passes imageThird, the heart view, rather than the tapped view, so the listener gets the
     * icon it may need to update.
     */
    private fun onFavouriteClick(ad: ListAd, index: Int, view: View) {
        listener.onFavouriteClick(binding.imageThird, ad, index)
    }

    /**
     * A null ad changes nothing, so the cell keeps whatever the previous bind left in it.
     */
    fun bind(position: Int, index: Int, ad: ListAd?) {
        ad?.apply {
            binding.textFavorites.text = this.subject
            binding.textTitle.text = this.imageCountLabel
            // Bold count shows black text on the highlighted background, otherwise white text on
            // the normal count background.
            if (this.imageCountBold) {
                binding.textTitle.setTextColor(blackColor)
                binding.textTitle.background = photoHighlightedIcon
            } else {
                binding.textTitle.setTextColor(whiteColor)
                binding.textTitle.background = photoCountIcon
            }
            // The count label appears only with two or more images: a count of 1 or 0 hides it.
            if (this.imageCount > 1) {
                ViewUtils.show(binding.textTitle)
            } else {
                ViewUtils.hide(binding.textTitle)
            }

            binding.textViews.text = this.adPriceLabel
            // The old price needs all three conditions: for example, oldPrice 0 with priceMarkDown
            // true still hides it.
            if (this.oldPrice != null && this.oldPrice != 0 && this.priceMarkDown) {
                ViewUtils.show(binding.textPrice)
                binding.textPrice.text = this.adOldPriceLabel
            } else {
                ViewUtils.hide(binding.textPrice)
            }
            // Company and verified gives verifiedIcon, company and not verified gives proIcon, and
            // any non-company ad gives privateIcon.
            binding.imageSecond.setImageDrawable(if (this.companyAd) if (this.isStoreVerifiedAd) verifiedIcon else proIcon else privateIcon)

            binding.rootLayout.setBackgroundColor(if (this.hasPsHighlight) highlightColor else whiteColor)
            // A null, empty or whitespace-only URL takes the placeholder path.
            if (this.imageGridUrl.isNullOrBlank()) {
                // Fall back to the placeholder of the ad's category group
                val catGroup = this.categoryId / 1000
                // Example: categoryId 3005 gives group 3, which needs at least 3 entries and reads
                // index 2. A categoryId of 500 gives group 0, and a group past the array's end
                // also falls back to the generic drawable.
                val imageId = if (catGroup > 0 && placeholderImages.length() >= catGroup) {
                            placeholderImages.getResourceId(catGroup - 1, 0)
                        } else {
                            R.drawable.img_cat_grid_others
                        }
                ImageLoader.loadResource(
                    itemView.context,
                    imageId,
                    binding.imageFirst)
            } else {
                // With a usable URL, the category id is passed as a string together with the URL.
                ImageLoader.loadCategoryImage(
                    itemView.context,
                    this.categoryId.toString(),
                    binding.imageFirst,
                    this.imageGridUrl
                )
            }
            // Favourite state is read only now, so a change made elsewhere shows after the next
            // bind.
            binding.imageThird.setImageDrawable(if (FavouriteManager.isFavourite(this.listId)) favoriteOnIcon else favoriteOffIcon)
            // Strike-through is applied only for marked-down ads.
            if (this.priceMarkDown) {
                binding.textPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.textDate.text = this.readableDateLabel

            // Listeners are replaced on every bind so the lambdas capture this ad, position and
            // index and not those of an earlier ad.
            binding.root.setOnClickListener {
                onItemClick(this, position, index, it)
            }
            binding.imageThird.setOnClickListener {
                onFavouriteClick(this, index, it)
            }

            // In the cars category the car subject label replaces the subject set above. The year
            // line needs condition one and a non-empty year, and the badge also needs
            // yearVerified.
            if (this.categoryId == Constants.CARS_CATEGORY_ID) {
                binding.textFavorites.text = this.subjectCarCategoryLabel
                if (this.isConditionIdOne && this.manufacturedYear.isNotEmpty()) {
                    ViewUtils.show(binding.textArea)
                    binding.textArea.text = this.manufacturedYear
                    if (this.yearVerified)
                        ViewUtils.show(binding.imageBadge)
                    else
                        ViewUtils.hide(binding.imageBadge)
                } else {
                    ViewUtils.hide(binding.textArea)
                    ViewUtils.hide(binding.imageBadge)
                }
            } else {
                // Hidden for every other category so a recycled cell does not keep a car's year.
                ViewUtils.hide(binding.textArea)
                ViewUtils.hide(binding.imageBadge)
            }

            // Only the first badge is shown. A null or empty badge list passes null to bindBadge.
            val adWorksBadgesList = this.adBadges?.listOfBadges
            val adWorksBadge = if (adWorksBadgesList != null) adWorksBadgesList.firstOrNull() else null
            binding.adInfo.bindBadge(itemView.context, adWorksBadge)
        }
    }
}
