/*
 * Binds the footer row that leads to a whole homepage section. It shows the section's
 * moreButtonText when present. A tap, throttled to one per 300 ms, sends a see-all variant of the
 * section's GTM tag, opens the section deeplink, logs a click labelled with the tag and bumps the
 * launch counter. Disposal of the subscription goes through the shared DisposeBag.
 */
package ui.homefeed

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.SeeAllRandomBinding
import app.favourite.AppPrefs
import app.prefs.getPrefs
import app.weltavo.clicks
import com.melnotix.model.common.TagGTM
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import rx.extensions.disposeWith
import java.util.concurrent.TimeUnit

class SeeAllViewHolder(private val binding: SeeAllRandomBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    newHomePageViewModel: HomePageViewModel,
    bag: DisposeBag,
    data: Data
  ) {
    binding.executePendingBindings()

    // Show "See All" text, if present in the response
    data.attributes?.moreButtonText?.let {
      binding.seeAllText.text = it
    }

    val layoutDisposable = binding.container.clicks()
      .throttleFirst(300, TimeUnit.MILLISECONDS)
      .subscribe { unit ->
        data.attributes?.tagGTM?.let { tagGTM: TagGTM ->
          val gtm = tagGTM.copy().also {
            it.interactionType = "${it.interactionType}_see_all"
            it.description = "${it.description}_see_all"
          }
          // Call to GTM
          AnalyticsTracker().trackHomepageGtm(gtm)
        }

        data.attributes?.deeplink?.let {
          newHomePageViewModel.openDeepLink(binding.container.context, it)
        }

        data.tag?.let {
          newHomePageViewModel.trackClick(it, "${data.tag} | see_all")
        }

        (AppPrefs::incrementLaunchCount)(binding.container.context.getPrefs())
      }
    layoutDisposable.disposeWith(bag)
  }
}
