/*
 * Binds the See All tile. A click, limited to the first within 300 ms, sends a GTM event with
 * interactionType see_all, opens data's deeplink, counts a launch and tracks see_all under data's
 * tag. The subscription is disposed with the caller's DisposeBag.
 */
package app.homepage.categories

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.SeeAllCategoryBinding
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.weltavo.clicks
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith

class SeeAllViewHolder(
    private val binding: SeeAllCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        newHomePageViewModel: HomePageViewModel,
        bag: DisposeBag,
        data: Data
    ) {
        binding.executePendingBindings()
        binding.container.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {

            data.attributes?.tagGTM?.let { tagGTM ->
                AnalyticsTracker().trackHomepageGtm(
                    gtm = tagGTM.copy().apply { interactionType = "see_all" }
                )
            }

            // toString on a null deeplink gives the text null, which is then passed to
            // openDeepLink.
            val deeplink = data.attributes?.deeplink.toString()

            newHomePageViewModel.openDeepLink(binding.container.context, deeplink)
            AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(binding.container.context))

            data.tag?.let { tag ->
                newHomePageViewModel.trackClick(tag, "see_all")
            }
        }.disposeWith(bag)
    }
}
