/*
 * Binds one home-feed ad tile through data binding and turns taps on ads with a usable listing id
 * into tracking and navigation. Taps are throttled to one per 300 ms. Each tap sends the section's
 * GTM tag and fills the ad's listId into the section's adview deeplink, which it opens and tracks.
 * It also stores the section's search deeplink, logs a click with the 1-based position and bumps
 * the launch counter. The shared DisposeBag owns the click subscription.
 */
package ui.homefeed

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DynamicItemBinding
import app.favourite.AppPrefs
import app.favourite.AppUtils
import app.analytics.AnalyticsTracker
import app.prefs.getPrefs
import app.weltavo.clicks
import com.melnotix.model.common.TagGTM
import com.melnotix.model.dynamicdata.Ad
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import rx.extensions.disposeWith
import java.util.concurrent.TimeUnit

class AdViewHolder(private val binding: DynamicItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  /**
   * Set to ad.gridImage on every bind.
   */
  val bigThumbnailUrl: MutableLiveData<String> = MutableLiveData()

  fun bind(
    newHomePageViewModel: HomePageViewModel,
    bag: DisposeBag,
    data: Data,
    ad: Ad
  ) {
    bigThumbnailUrl.value = ad.gridImage
    binding.setAd(ad)
    binding.setAdListener(this)
    binding.executePendingBindings()


    // Items without a real listing id get no click handling
    if (ad.listId.isNullOrBlank() ||
      ad.listId == "-1" ||
      ad.listId == "-2"
    ) return

    val viewDisposable = binding.squareLayout.clicks()
      .throttleFirst(300, TimeUnit.MILLISECONDS)
      .subscribe { unit ->
        data.attributes?.tagGTM?.let { tagGtm: TagGTM ->
          // Call to GTM
          AnalyticsTracker().trackHomepageGtm(tagGtm)
        }

        val deeplink = data.attributes?.adviewDeeplink?.let { deeplink ->
          AppUtils.fillListingId(deeplink, ad.listId!!)
        }
        val searchQueryDeeplink = data.attributes?.deeplink.orEmpty()
        AppPrefs.lastSearchQuery = searchQueryDeeplink
        deeplink?.let {
          newHomePageViewModel.openDeepLink(binding.squareLayout.context, deeplink)
          newHomePageViewModel.trackAdView(deeplink)
        }

        data.tag?.let {
          // Example: tag "deals", listId "42" and adapterPosition 0 give "deals | 42 |
          // Position_1".
          newHomePageViewModel.trackClick(
            it,
            "${data.tag} | ${ad.listId} | Position_${adapterPosition.plus(1)}"
          )
        }

        (AppPrefs::incrementLaunchCount)(binding.squareLayout.context.getPrefs())
      }
    viewDisposable.disposeWith(bag)
  }
}
