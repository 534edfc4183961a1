/*
 * Fills one row for a published ad: binds the data, shows at most the first badge, dims the row
 * when the ad is disabled, loads the ad image and wires two clicks. bind resets rootLayout's alpha
 * and hides the badge card before deciding again. That way a holder reused by RecyclerView does
 * not keep a badge from an earlier row. Both click handlers turn the tap into a ManageAdEvent and
 * pass it to the onItemClick lambda from the caller. The event carries the holder's absolute
 * adapter position. A null item sends nothing.
 */
package app.dashboard.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ads.state.ManageAdEvent
import app.resources6.DrawableResources
import app.ui.binding2.PublishedAdItemBinding
import app.ui.util.ViewUtils
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnotix.model.ad_item.BadgeData
import com.melnotix.model.dashboard.MyPublishedAdData
import app.image.SvgRequestBuilder

class MyPublishedAdViewHolder(
    view: PublishedAdItemBinding,
    private val onItemClick: (ManageAdEvent) -> Unit
) : BaseViewHolder<MyPublishedAdData?, PublishedAdItemBinding>(view) {

    override fun bind(item: MyPublishedAdData?) {
        with(viewDataBinding) {
            setData(item)
            rootLayout.alpha = 1f

            // Hidden by default; bindBadge is the only place that shows it again.
            ViewUtils.hide(cvBadge)
            item?.let {
                val badges = it.adBadges?.listOfBadges
                if (!badges.isNullOrEmpty()) {
                    // Only index 0 is shown, and the disabled flag is passed so the badge card
                    // stays hidden on a disabled ad.
                    bindBadge(itemView.context, badges[0], item.isDisableAd)
                }
            }

            // When isDisableAd is null this call is skipped, and the views keep their current
            // alpha and enabled state.
            item?.isDisableAd?.let { isDisableAd ->
                setDisabledState(isDisableAd)
            }

            // Second call is the error image, using the same drawable as the placeholder
            SvgRequestBuilder.with(itemView.context)
                .load((item?.imageGridBaseurl) + (item?.image))
                .apply(RequestOptions().centerCrop())
                .placeholder(DrawableResources.ic_mudah_placeholder)
                .error(DrawableResources.ic_mudah_placeholder)
                .into(ivAd)

            // The views label sends OnClickManageAd. The root view sends OnItemClick.
            tvViewsLabel.setOnClickListener {
                onAdClick(item, this@MyPublishedAdViewHolder, it)
            }

            root.setOnClickListener {
                onStatsClick(item, this@MyPublishedAdViewHolder, it)
            }
        }
    }

    /**
     * True sets seven views to half opacity and disables rootLayout; false restores full opacity
     * and enables it.
     */
    private fun PublishedAdItemBinding.setDisabledState(isDisabled: Boolean) {
        ivAd.alpha = if (isDisabled) 0.5f else 1f
        tvPrice.alpha = if (isDisabled) 0.5f else 1f
        tvSubject.alpha = if (isDisabled) 0.5f else 1f
        tvDateLocation.alpha = if (isDisabled) 0.5f else 1f
        tvTotalAdViews.alpha = if (isDisabled) 0.5f else 1f
        cvBadge.alpha = if (isDisabled) 0.5f else 1f
        tvPriceLabel.alpha = if (isDisabled) 0.5f else 1f
        rootLayout.isEnabled = !isDisabled
    }

    /**
     * The position is read when the click happens rather than at bind time, so it matches the
     * row's place in the adapter at that moment.
     */
    private fun onAdClick(data: MyPublishedAdData?, holder: MyPublishedAdViewHolder, view: View) {
        data?.let { holder.onItemClick(ManageAdEvent.OnClickManageAd(holder.absoluteAdapterPosition, it)) }
    }

    private fun onStatsClick(data: MyPublishedAdData?, holder: MyPublishedAdViewHolder, view: View) {
        data?.let { holder.onItemClick(ManageAdEvent.OnItemClick(holder.absoluteAdapterPosition, it)) }
    }

    /**
     * Each badge field is applied only when it is non-null and non-empty, so a missing text or
     * colour leaves what the view already holds. Color.parseColor throws IllegalArgumentException
     * on a string it cannot parse, so textColour and backgroundColour must be colour strings such
     * as #RRGGBB.
     */
    private fun PublishedAdItemBinding.bindBadge(
        context: Context,
        badge: BadgeData?,
        isDisabled: Boolean?
    ) {
        ViewUtils.hide(cvBadge)
        // An empty icon string hides the icon view, while a null icon leaves its visibility
        // unchanged.
        badge?.icon?.let {
            if (it.isNotEmpty()) {
                Glide.with(context)
                    .load(it)
                    .into(ivBadgeIcon)
                ViewUtils.show(ivBadgeIcon)
            } else {
                ViewUtils.hide(ivBadgeIcon)
            }
        }
        badge?.text?.let {
            if (it.isNotEmpty()) {
                tvBadgeText.text = it
            }
        }
        badge?.textColour?.let {
            if (it.isNotEmpty()) {
                tvBadgeText.setTextColor(Color.parseColor(it))
            }
        }
        badge?.backgroundColour?.let {
            if (it.isNotEmpty()) {
                cvBadge.setCardBackgroundColor(Color.parseColor(it))
            }
        }
        // The card is shown only when isDisabled is false; a null flag leaves it hidden by the
        // hide call above.
        isDisabled?.let {
            if (it) {
                ViewUtils.hide(cvBadge)
            } else {
                ViewUtils.show(cvBadge)
            }
        }
    }

}
