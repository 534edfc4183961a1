/*
 * Binds one category tile. On a click it opens a deeplink, counts a launch and sends click and GTM
 * tracking. Only the first click within 300 ms is handled, and the subscription goes into the
 * caller's DisposeBag, which decides when it ends.
 */
package app.homepage.categories

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.ItemCategoryBinding
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.weltavo.clicks
import com.melnotix.model.homepage.CategoriesGrid
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith

class CategoryViewHolder(
    private val binding: ItemCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("DefaultLocale")
    fun bind(
        item: CategoriesGrid,
        newHomePageViewModel: HomePageViewModel,
        bag: DisposeBag,
        data: Data
    ) {
        binding.setCategoriesGrid(item)
        binding.setViewModel(newHomePageViewModel)
        // Applies both variables at once instead of on the next frame, so a recycled tile shows
        // the new item immediately.
        binding.executePendingBindings()

        binding.rootLayout
            .clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {

                // A non-blank item.link is used as it is. Otherwise the link is built from data's
                // deeplink, category key and item.id. For example, deeplink x, key cat, id 5 and
                // extraParam a=b give x?cat=5&a=b. A null value appears in the string as the text
                // null.
                val deeplink: String = when {
                    item.link?.isBlank() == false -> {
                        item.link ?: ""
                    }

                    else -> {
                        "${data.attributes?.deeplink}" +
                                "?${data.attributes?.categoryKey}=${item.id}" +
                                "&${item.extraParam}"
                    }
                }
                newHomePageViewModel.openDeepLink(
                    context = binding.rootLayout.context,
                    deeplink = deeplink
                )

                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(binding.rootLayout.context))

                data.tag?.let { tag ->
                    item.label?.let {
                        // The label is lowercased, spaces become underscores and & becomes and, so
                        // "Home & Garden" becomes home_and_garden.
                        newHomePageViewModel.trackClick(tag, it.lowercase().replace(" ", "_").replace("&", "and"))
                    }
                }

                trackGridClick(item, data)
            }.disposeWith(bag)
    }

    // The property directory tile is tracked as an interaction, every other tile as a GTM event
    private fun trackGridClick(grid: CategoriesGrid, data: Data) {
        if (!grid.link.isNullOrBlank() && grid.link == "exampleapp://property_directory") {
            data.attributes?.tagGTM?.let {
                AnalyticsTracker().trackHomepageInteraction(
                    gtm = it,
                    interactionType = grid.label
                )
            }
        } else {
            data.attributes?.tagGTM?.let {
                AnalyticsTracker().trackHomepageGtm(
                    gtm = it.copy().apply { interactionType = grid.label }
                )
            }
        }
    }
}
