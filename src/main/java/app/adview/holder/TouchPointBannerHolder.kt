/*
 * Shows an optional promotional banner in an ad view row, either as a styled title, subtitle and
 * icon group or as a plain image, and both appear when both kinds of data are present. bind hides
 * both styles, then shows and fills each style whose data exists. Every click path, including HTML
 * links in the texts, ends in handleClick. handleClick reports the click to the listener and GTM,
 * then opens the deeplink if one is set and otherwise the web URL.
 */
package app.adview.holder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import listener.AdViewListener
import app.analytics.AnalyticsTracker
import app.databinding3.AdViewTouchpointBannerBinding
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.tracking.GtmTracker
import app.ui.util.ViewUtils
import com.bumptech.glide.Glide
import com.melnotix.model.adview.AdParams
import com.melnotix.model.adview.TouchPointBanner
import links.LinkOpener

class TouchPointBannerHolder(
    private val binding: AdViewTouchpointBannerBinding,
    private val onAdViewListener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(adParams: AdParams) {
        // Hide both banner styles first
        ViewUtils.hide(binding.composeGroup)
        ViewUtils.hide(binding.ivBanner)

        val touchPointBanner = adParams.touchPointBanner
        if (touchPointBanner == null) return

        // Handle compose banner (title/subtitle/icon style)
        touchPointBanner.composeBanner?.let { composeBanner ->
            ViewUtils.show(binding.composeGroup)

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that exception propagates out of bind.
            binding.tvTitle.setTextColor(Color.parseColor(composeBanner.titleColor))
            binding.tvSubTitle.setTextColor(Color.parseColor(composeBanner.subTitleColor))

            composeBanner.title?.let { title ->
                setupTextLink(binding.tvTitle, title, touchPointBanner)
            }
            composeBanner.subTitle?.let { subTitle ->
                setupTextLink(binding.tvSubTitle, subTitle, touchPointBanner)
            }

            // Tint the background shape with the banner colour
            composeBanner.backgroundColor?.let { bgColor ->
                val shapeDrawable = binding.divider.background as GradientDrawable
                // mutate gives this view its own drawable state, so the tint does not change other
                // views that use the same background resource.
                val mutatedDrawable = shapeDrawable.mutate() as GradientDrawable
                mutatedDrawable.setColor(Color.parseColor(bgColor))
            }

            composeBanner.icon?.let {
                // An empty icon string loads nothing and leaves rightIcon as it is.
                if (it.isNotEmpty()) {
                    Glide.with(itemView.context)
                        .load(composeBanner.icon)
                        .into(binding.rightIcon)
                }
            }

            ViewUtils.setSafeClickListener(binding.composeGroup) { handleClick(touchPointBanner) }
            ViewUtils.setSafeClickListener(binding.tvSubTitle) { handleClick(touchPointBanner) }
            ViewUtils.setSafeClickListener(binding.tvTitle) { handleClick(touchPointBanner) }
            // ivBanner gets this handler even when it stays hidden; the image branch below sets it
            // again when imageUrl is present.
            ViewUtils.setSafeClickListener(binding.ivBanner) { handleClick(touchPointBanner) }
        }

        // Handle image banner
        touchPointBanner.imageUrl?.let { url ->
            ViewUtils.show(binding.ivBanner)
            Glide.with(itemView.context)
                .load(url)
                .into(binding.ivBanner)
            ViewUtils.setSafeClickListener(binding.ivBanner) { handleClick(touchPointBanner) }
        }
    }

    /**
     * Tracking always runs first. A non-empty deeplink takes priority and ends the method even
     * when no activity can open it, so url is used only when deeplink is null or empty.
     */
    private fun handleClick(banner: TouchPointBanner) {
        trackGtmEvent(banner)

        banner.deeplink?.takeIf { it.isNotEmpty() }?.let { deeplink ->
            try {
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, deeplink.toUri()).apply {
                    // REORDER_TO_FRONT brings an already running instance of the target activity
                    // to the front of its task instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                })
            } catch (e: ActivityNotFoundException) {
                // No installed activity handles this deeplink; nothing is opened.
            }
            return
        }

        banner.url?.takeIf { it.isNotEmpty() }?.let { url ->
            AnalyticsTracker().trackUrlVisit(itemView.context, url)
            LinkOpener.openUrl(itemView.context, url.toUri())
        }
    }

    /**
     * Renders content as HTML with links. Each onEnabledChanged report from setHtmlWithLinks runs
     * the banner click, while onFlagChanged is ignored.
     */
    private fun setupTextLink(textView: AppCompatTextView, content: String, banner: TouchPointBanner) {
        InsertAdHelper.setHtmlWithLinks(
            textView,
            content,
            object : CheckFlagListener {
                override fun onFlagChanged(url: String, isChecked: Boolean) {}
                override fun onEnabledChanged(url: String, isEnabled: Boolean) {
                    handleClick(banner)
                }
            },
            false
        )
    }

    /**
     * The listener is notified on every click. The GTM event is sent only when tagGTM and its
     * action, category and label are all non-null.
     */
    private fun trackGtmEvent(banner: TouchPointBanner) {
        onAdViewListener.onTouchPointBannerClick(banner)

        banner.tagGTM?.let { tag ->
            tag.eventAction?.let { eventAction ->
                tag.eventCategory?.let { eventCategory ->
                    tag.eventLabel?.let { eventLabel ->
                        GtmTracker.trackEvent(
                            itemView.context,
                            eventAction,
                            eventCategory,
                            eventLabel
                        )
                    }
                }
            }
        }
    }
}
