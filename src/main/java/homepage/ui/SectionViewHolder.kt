/*
 * Binds one section to its row and handles taps on its square layout. On a tap it points the GTM
 * tag at the section's deeplink, tracks it, opens the deeplink and increments the stored launch
 * count.
 */
package homepage.ui

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.melnotix.model.homepage.Data
import com.melnotix.model.homepage.Section
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.databinding3.RandomItemBinding
import rx.extensions.disposeWith
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class SectionViewHolder(private val binding: RandomItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Section, newHomePageViewModel: HomePageViewModel, bag: DisposeBag, data: Data) {
        binding.setSection(item) // Bind the data
        binding.setViewModel(newHomePageViewModel)
        // Applies the bindings immediately, so a recycled row shows this section's data before it
        // is drawn.
        binding.executePendingBindings()
        // throttleFirst lets only the first tap in each 300 ms window through, so a double tap
        // opens the deeplink once.
        val subscription = binding.squareLayout.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            data.attributes?.tagGTM?.let { tagGTM ->
                tagGTM.destinationUrl = item.deeplink
                AnalyticsTracker().trackHomepageGtm(tagGTM)
            }
            newHomePageViewModel.openDeepLink(binding.squareLayout.context, item.deeplink.toString())
            AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(binding.squareLayout.context))
        }
        // The subscription is tied to the bag, so disposing the bag stops this click handling.
        subscription.disposeWith(bag)
    }
}
