/*
 * Binds one ad card in a profile list from CommonData<ListAd>, reading every value from its
 * attributes and the image base URL from its links. Clicking the card passes the ad to
 * adViewClick. The subject goes into locationView, the readable date into titleView and the photo
 * count into dateView. The price line, optional old price, seller-type icon, thumbnail and first
 * badge are set from the same ad. Colors and drawables are loaded once per holder in the fields
 * and reused on every bind.
 */
package app.profile.adapter2

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProProfileAdBinding
import app.favourite.bindBadge
import app.ui.util.ViewUtils
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.my.R

class ProfileAdCardViewHolder(
    private val binding: ProProfileAdBinding,
    private val adViewClick: (ListAd) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved once from the item view's context when the holder is created, so each bind only
     * swaps references.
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

    fun bind(profileAdItem: CommonData<ListAd>) {
        val listAdSource =
            profileAdItem.attributes
        binding.cardView.setOnClickListener {
            adViewClick(listAdSource)
        }
        binding.locationView.text = listAdSource.subject
        binding.titleView.text = listAdSource.readableDateLabel
        binding.dateView.text = listAdSource.imageCountLabel
        // imageCountBold picks black text on the highlighted background. Otherwise the text is
        // white on the plain photo-count background.
        if (listAdSource.imageCountBold) {
            binding.dateView.setTextColor(colorHighlighted)
            binding.dateView.background = iconHighlighted
        } else {
            binding.dateView.setTextColor(colorNormal)
            binding.dateView.background = iconPhotoCount
        }

        // For example, imageCount 0 hides the count view and 3 shows it.
        if (listAdSource.imageCount > 0) {
            ViewUtils.show(binding.dateView)
        } else {
            ViewUtils.hide(binding.dateView)
        }
        binding.priceView.text = listAdSource.adPriceLabel

        // The old price appears only when it is non-null, non-zero and priceMarkDown is set. In
        // every other case the view is made invisible.
        if (listAdSource.oldPrice != null && listAdSource.oldPrice != 0 && listAdSource.priceMarkDown) {
            ViewUtils.show(binding.countView)
            binding.countView.text = listAdSource.adOldPriceLabel
        } else {
            ViewUtils.makeInvisible(binding.countView)
        }

        if (listAdSource.priceMarkDown) {
            // Assigning the flag replaces any other paint flags on countView rather than adding to
            // them.
            binding.countView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Company ads get the verified icon when isStoreVerifiedAd is set, else the pro icon.
        // Non-company ads always get the private icon.
        val drawable =
            if (listAdSource.companyAd) {
                if (listAdSource.isStoreVerifiedAd) iconVerified else iconPro
            } else {
                iconPrivate
            }

        binding.statusIcon.setImageDrawable(drawable)

        // The request URL is imageGridBaseUrl with the image path appended. Nothing loads when the
        // image, links or base URL is null or empty. The category id is passed along as a string.
        listAdSource.image?.let { image ->
            profileAdItem.links?.let { links ->
                val baseUrl = links.imageGridBaseUrl
                if (baseUrl != null && baseUrl.isNotEmpty()) {
                    if (image.isNotEmpty()) {
                        val url = baseUrl + image
                        ImageLoader.loadCategoryPlaceholderImage(
                            itemView.context,
                            listAdSource.categoryId.toString(),
                            binding.thumbnailView,
                            url
                        )
                    }
                }
            }
        }
        // Only the first badge is used. A missing badge list or an empty one passes null to
        // bindBadge.
        binding.badgeBinding.bindBadge(
            itemView.context,
            listAdSource.adBadges?.listOfBadges?.firstOrNull()
        )
    }
}
