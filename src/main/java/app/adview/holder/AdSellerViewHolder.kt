/*
 * Fills the seller section of an ad view from an AdSellerInfo. It sets the date and location
 * texts, the avatar with a private or pro icon, the verified badge and label, the underlined
 * seller-name link, the online indicators and an optional building-name link. Clicks on the seller
 * name and the building name are passed to AdViewListener. Every visibility is set on both
 * branches because a recycled holder keeps the state of its previous seller.
 */
package app.adview.holder

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.analytics.EventLabel
import app.databinding3.SellerDetailAdBinding
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.adview.AdSellerInfo
import com.melnotix.my.R

class AdSellerViewHolder(
    private val binding: SellerDetailAdBinding,
    private val onAdViewListener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The color and the drawables are resolved once per holder, not on every bind.
     */
    private val blueColor = ContextCompat.getColor(itemView.context, R.color.blue_2db2e2)
    private val proDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_pro)

    private val privateDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_private)

    fun bindSeller(adSellerInfo: AdSellerInfo, adId: String, listId: String) {
        binding.sellerName.text = adSellerInfo.adDate
        binding.sellerLocation.text = adSellerInfo.getLocation()

        // The drawable passed with the avatar URL depends on isPrivateAd: the private icon when it
        // is true, the pro icon otherwise.
        ImageLoader.loadUrlImage(
            itemView.context, adSellerInfo.avatarUrl,
            if (adSellerInfo.isPrivateAd) privateDrawable else proDrawable,
            binding.adViewSellerTypeIcon
        )
        // Only parentCategoryGroup 2 picks the agent text, and any other value gets the company
        // text. The text is set even when the label is hidden below.
        binding.adViewVerifiedText.setText(
            if (adSellerInfo.parentCategoryGroup == 2) R.string.agent_id_verified
            else R.string.company_id_verified
        )



        if (adSellerInfo.isVerifiedStore) {
            binding.adViewVerifiedText.show()
            binding.adviewProfileBadgeIcon.show()
        } else {
            binding.adViewVerifiedText.hide()
            binding.adviewProfileBadgeIcon.hide()
        }

        // Seller name, shown as an underlined bold link
        binding.actionText.text = adSellerInfo.sellerName
        binding.actionText.setTextColor(blueColor)
        binding.actionText.setTypeface(null, Typeface.BOLD)
        // Assigning the flags replaces any existing paint flags rather than adding underline to
        // them.
        binding.actionText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.actionText.textSize = 12f
        binding.actionText.setOnClickListener { onAdViewListener.onSellerProfileClick(adSellerInfo) }

        //Handle ic online status
        if (adSellerInfo.onlineStatus) {
            binding.sellerIcon.visibility = View.VISIBLE
            binding.onlineStatusLabel.visibility = View.VISIBLE
        } else {
            binding.sellerIcon.visibility = View.GONE
            binding.onlineStatusLabel.visibility = View.GONE
        }

        bindBuildingName(adSellerInfo, adId, listId)

        // Applies the pending binding changes right away, so the row is drawn with this seller's
        // values and not the previous ones.
        binding.executePendingBindings()
    }

    private fun bindBuildingName(adSellerInfo: AdSellerInfo, adId: String, listId: String) {
        // An empty name hides the row. Any non-empty name, even a blank one, shows it as an
        // underlined link.
        if (adSellerInfo.buildingName.isEmpty()) {
            binding.tvBuildingName.visibility = View.GONE
        } else {
            binding.tvBuildingName.visibility = View.VISIBLE
            binding.tvBuildingName.text = adSellerInfo.buildingName
            binding.tvBuildingName.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.tvBuildingName.setSafeClickListener {
                onAdViewListener.onBuildingClick(
                    adSellerInfo,
                    adId,
                    listId,
                    EventLabel.BUILDING_NAME_IN_LOCATION
                )
            }
        }
    }

}
