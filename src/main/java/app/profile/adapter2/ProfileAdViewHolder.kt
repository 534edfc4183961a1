/*
 * Binds a profile ad row in one of two layouts, chosen by the adType given at construction. Sold
 * ads show only the subject, the raw price and the sold date, and hide groupTwo. Any other type
 * fills the full card: a click handler that passes the ad to adViewClick, photo count, old price,
 * seller icon, thumbnail and first badge. A null adType leaves the row as it was. The fields load
 * colors and drawables once per holder.
 */
package app.profile.adapter2

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProfileAdItemBinding
import app.favourite.bindBadge
import app.ui.util.ViewUtils
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.my.R
import listing.AdListingType

class ProfileAdViewHolder(
    private val binding: ProfileAdItemBinding,
    private val adType: String?,
    private val adViewClick: (ListAd) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved once from the item view's context, so each bind only reuses these references.
     */
    private val colorNormal = ContextCompat.getColor(itemView.context, R.color.white_ffffff)
    private val colorHighlighted = ContextCompat.getColor(itemView.context, R.color.black_000000)
    private val iconHighlighted =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_photo_highlited)
    private val iconPhotoCount =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_photo_counts)
    private val iconPrivate = ContextCompat.getDrawable(itemView.context, R.drawable.ic_private)
    private val iconPro = ContextCompat.getDrawable(itemView.context, R.drawable.ic_pro)
    private val iconVerified =
        ContextCompat.getDrawable(itemView.context, R.drawable.ic_company_verified)

    fun bind(
        profileAdItem: CommonData<ListAd>
    ) {
        // adType is fixed per holder, so every row bound by one holder takes the same branch.
        adType?.let { type ->
            val listAdSource =
                profileAdItem.attributes
            // The sold branch sets no click listener, and it shows price instead of adPriceLabel.
            if (type == AdListingType.SOLD_ADS.value) {
                binding.textThree.text = listAdSource.subject
                binding.textTwo.text = listAdSource.price
                binding.textOne.text = listAdSource.soldAdDateLabel
                ViewUtils.hide(binding.groupTwo)
            } else {
                binding.cardView.setOnClickListener {
                    adViewClick(listAdSource)
                }
                binding.textThree.text = listAdSource.subject
                binding.textOne.text = listAdSource.readableDateLabel
                binding.textFour.text = listAdSource.imageCountLabel
                // A bold count gets black text on the highlighted background. Otherwise it gets
                // white text on the plain background.
                if (listAdSource.imageCountBold) {
                    binding.textFour.setTextColor(colorHighlighted)
                    binding.textFour.background = iconHighlighted
                } else {
                    binding.textFour.setTextColor(colorNormal)
                    binding.textFour.background = iconPhotoCount
                }

                // For example, imageCount 0 hides textFour and 2 shows it.
                if (listAdSource.imageCount > 0) {
                    ViewUtils.show(binding.textFour)
                } else {
                    ViewUtils.hide(binding.textFour)
                }
                binding.textTwo.text = listAdSource.adPriceLabel

                // The old price is shown only when it is non-null, non-zero and priceMarkDown is
                // true. Otherwise textFive is made invisible.
                if (listAdSource.oldPrice != null && listAdSource.oldPrice != 0 && listAdSource.priceMarkDown) {
                    ViewUtils.show(binding.textFive)
                    binding.textFive.text = listAdSource.adOldPriceLabel
                } else {
                    ViewUtils.makeInvisible(binding.textFive)
                }

                // This assignment replaces any other paint flags on textFive rather than adding to
                // them.
                if (listAdSource.priceMarkDown) {
                    binding.textFive.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                }

                // Company ads use the verified icon when isStoreVerifiedAd is set, otherwise the
                // pro icon. Private sellers get the private icon.
                val drawable =
                    if (listAdSource.companyAd) {
                        if (listAdSource.isStoreVerifiedAd) iconVerified else iconPro
                    } else {
                        iconPrivate
                    }

                binding.imageThree.setImageDrawable(drawable)

                // The thumbnail URL is imageGridBaseUrl followed by the image path. Loading is
                // skipped if the image, links or base URL is null or empty.
                listAdSource.image?.let { image ->
                    profileAdItem.links?.let { links ->
                        val baseUrl = links.imageGridBaseUrl
                        if (baseUrl != null && baseUrl.isNotEmpty()) {
                            if (image.isNotEmpty()) {
                                val url = baseUrl + image
                                ImageLoader.loadCategoryPlaceholderImage(
                                    itemView.context,
                                    listAdSource.categoryId.toString(),
                                    binding.imageOne,
                                    url
                                )
                            }
                        }
                    }
                }
                // Only the first entry of listOfBadges is shown. If the badge data is absent or
                // empty, null is passed.
                binding.includeBadge.bindBadge(
                    itemView.context,
                    listAdSource.adBadges?.listOfBadges?.firstOrNull()
                )
            }
        }
    }
}
