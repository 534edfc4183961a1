/*
 * Binds one banner page: it loads the mobile image and turns taps into navigation. A tap stops the
 * slider, reports the GTM tag if there is one, and then opens the deep link or, failing that, the
 * mobile URL. Each bind replaces the previous click subscription of this row.
 */
package homepage.banner

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.SliderImageBinding
import app.weltavo.clicks
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.homepage.HomeBanner
import com.melnotix.my.R
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import rx.extensions.disposeWith
import java.util.concurrent.TimeUnit

class BannerViewHolder(private val binding: SliderImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Loaded once per holder and reused for every image load.
     */
    private val placeholderDrawable =
        ContextCompat.getDrawable(
            itemView.context,
            R.drawable.img_banner_placeholder
        )

    /**
     * Disposes the click subscription made by the previous bind of this row.
     */
    private var disposeClicks: (() -> Unit)? = null

    fun bind(
        item: HomeBanner,
        newHomePageViewModel: HomePageViewModel,
        bag: DisposeBag
    ) {
        val mobileBanner = item.mobileBanner
        // With no mobile image URL, no load is started.
        if (mobileBanner != null) {
            ImageLoader.loadUrlImage(
                itemView.context,
                mobileBanner,
                placeholderDrawable,
                binding.imageView
            )
        }
        // The throttle stops taps within 300 ms from opening the target twice.
        disposeClicks?.invoke()
        val clickSubscription = binding.cardView.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // The slider stops on every accepted tap, even when the banner has no link to
                // open.
                newHomePageViewModel.stopSlider()
                val tagGtm = item.tagGTM
                if (tagGtm != null) {
                    newHomePageViewModel.trackGtmEvent(tagGtm)
                    AnalyticsTracker().trackHomepageGtm(tagGtm)
                }
                val deeplink = item.deeplink
                val mobileUrl = item.mobileUrl
                // The deep link takes precedence over the mobile URL. When both are empty, the tap
                // only stops the slider and sends tracking.
                when {
                    !deeplink.isNullOrEmpty() -> {
                        newHomePageViewModel.openDeepLink(
                            binding.cardView.context,
                            deeplink
                        )
                    }

                    !mobileUrl.isNullOrEmpty() -> {
                        newHomePageViewModel.openInWebView(mobileUrl)
                    }
                }
            }
        // The subscription ends when the shared bag is disposed, or on the next bind of this row
        // through disposeClicks, whichever comes first.
        clickSubscription.disposeWith(bag)
        disposeClicks = { clickSubscription.dispose() }
    }
}
