/*
 * Binds one banner row by loading its image over a placeholder and subscribing to throttled taps
 * on the root layout. A tap sends the GTM tag to both trackers, then opens the deep link if it is
 * non-empty, and otherwise opens mobileUrl in a web view. Each subscription is added to the shared
 * bag and is also kept in disposeClicks. This way, rebinding a recycled row cancels the previous
 * item's handler before it subscribes again.
 */
package app.homebanner

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.TopCategoryBannerItemBinding
import app.weltavo.clicks
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.homepage.HomeBanner
import com.melnotix.my.R
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import rx.extensions.disposeWith
import java.util.concurrent.TimeUnit

class BannerViewHolder(private val binding: TopCategoryBannerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The placeholder is fetched once per holder and reused on every bind.
     */
    private val placeholder =
        ContextCompat.getDrawable(itemView.context, R.drawable.img_banner_placeholder)

    /**
     * Disposes the click subscription made by the previous bind of this row.
     */
    private var disposeClicks: (() -> Unit)? = null

    fun bind(item: HomeBanner, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        item.mobileBanner?.let {
            ImageLoader.loadUrlImage(itemView.context, it, placeholder, binding.imageView)
        }

        // Without this, a recycled row would keep the old item's handler, and one tap would act
        // for both items.
        disposeClicks?.invoke()
        // Taps within 300 ms of the first are dropped; for example, taps at 0 and 150 ms trigger
        // one action.
        val clickSubscription = binding.rootLayout.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            // track the banner click
            item.tagGTM?.let { tagGTM ->
                newHomePageViewModel.trackGtmEvent(tagGTM)
                AnalyticsTracker().trackHomepageGtm(tagGTM)
            }

            // open DeepLink first
            item.deeplink?.let { deeplink ->
                if (deeplink.isNotEmpty()) {
                    newHomePageViewModel.openDeepLink(binding.rootLayout.context, deeplink)
                    // Returning here skips the web-view fallback; an empty deep link falls through
                    // to it.
                    return@subscribe
                }
            }

            // otherwise open the mobile URL in a web view
            item.mobileUrl?.let { webView ->
                if (webView.isNotEmpty()) newHomePageViewModel.openInWebView(webView)
            }
        }
        // The bag disposes this subscription if it is cleared before the row is rebound.
        clickSubscription.disposeWith(bag)
        disposeClicks = { clickSubscription.dispose() }
    }
}
