/*
 * Binds the footer "see all" row. It shows the custom button text when one exists. On a tap it
 * tracks a copied GTM tag with "_see_all" suffixes, opens the page deeplink, records a click under
 * data.tag and increments the launch count.
 */
package homepage.ui

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.databinding3.SeeAllRandomBinding
import rx.extensions.disposeWith
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class SeeAllViewHolder(private val binding: SeeAllRandomBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(newHomePageViewModel: HomePageViewModel, bag: DisposeBag, data: Data) {
        binding.executePendingBindings()
        data.attributes?.run {
            // When moreButtonText is null, the label keeps whatever text it already had.
            moreButtonText?.run {
                binding.seeAllText.text = this
            }
        }
        val subscription = binding.container.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            // The suffixes are written onto the copy() result. For example, interactionType
            // "banner" becomes "banner_see_all", and a null value becomes "null_see_all" through
            // the string template.
            data.attributes?.tagGTM?.copy()?.apply {
                this.interactionType = "${this.interactionType}_see_all"
                this.description = "${this.description}_see_all"
                this.destinationUrl = data.attributes?.deeplink
            }?.also {
                AnalyticsTracker().trackHomepageGtm(it)
            }

            val deeplink = data.attributes?.deeplink
            // Without a deeplink nothing opens, but tracking and the launch count still run.
            deeplink?.run {
                newHomePageViewModel.openDeepLink(binding.container.context, this)
            }
            data.tag?.run {
                // The tracked label is the tag followed by " | see_all", for example "deals |
                // see_all".
                newHomePageViewModel.trackClick(this, "$this | see_all")
            }
            AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(binding.container.context))
        }
        subscription.disposeWith(bag)
    }
}
