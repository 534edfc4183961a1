/*
 * Binds one homepage feature row and turns taps on its four tiles into navigation and tracking.
 * bind sets the item and view model on the data binding, flushes it, then subscribes to each
 * tile's clicks, handing every subscription to the given DisposeBag. A tile click opens its
 * feature through the matching openFeature method, sends the tile's tagGTM when present, tracks
 * the click under the item's tag and the tile label, and increments the launch count in prefs. The
 * fourth tile reports differently when its icon is the safe-deal icon.
 */
package homepage2

import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.databinding3.FeatureBinding
import rx.extensions.disposeWith
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.tracking.ScreenName
import app.weltavo.clicks
import java.util.concurrent.TimeUnit

class HomeItemViewHolder(
    private val binding: FeatureBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        binding.setData(item)
        binding.setViewModel(newHomePageViewModel)
        // Applies the new values at once rather than on the next frame, so the row shows this item
        // before its next draw.
        binding.executePendingBindings()
        setupClicks(item, newHomePageViewModel, bag)
    }

    @SuppressLint("DefaultLocale")
    private fun setupClicks(data: Data, viewModel: HomePageViewModel, bag: DisposeBag) {
        // Taken from the tile view and captured by every click handler for navigation and for
        // reading prefs.
        val context = binding.sectionOne.context
        // Only the first click in any 300 ms window passes; taps at 0, 100 and 350 ms yield events
        // at 0 and 350.
        binding.sectionOne.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Index 0 belongs to sectionOne; the other tiles use indices 1 to 3 in order.
                data.attributes?.features?.get(0)?.tagGTM?.let { tagGTM ->
                    AnalyticsTracker().trackHomepageGtm(tagGTM)
                }
                viewModel.openFeatureFirst(context, data)
                // Tracking needs both a tag and a label; a label such as Post Ad is sent as
                // post_ad.
                data.tag?.let { tag ->

                    data.attributes?.features?.get(0)?.label?.lowercase()?.let {
                            sectionName ->

                        viewModel.trackClick(
                            tag, sectionName.replace(
                                " ",
                                "_"
                            )
                        )
                    }
                }
                // Runs on every accepted click, whether or not any tracking happened.
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))
            }.disposeWith(bag)


        binding.sectionTwo.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                data.attributes?.features?.get(1)?.tagGTM?.let { tagGTM ->
                    AnalyticsTracker().trackHomepageGtm(tagGTM)
                }
                viewModel.openFeatureSecond(context, data)
                data.tag?.let { tag ->

                    data.attributes?.features?.get(1)?.label?.lowercase()?.let {
                            sectionName ->

                        viewModel.trackClick(
                            tag, sectionName.replace(
                                " ",
                                "_"
                            )
                        )
                    }
                }
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))

            }.disposeWith(bag)
        binding.sectionThree.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                data.attributes?.features?.get(2)?.tagGTM?.let { tagGTM ->
                    AnalyticsTracker().trackHomepageGtm(tagGTM)
                }
                viewModel.openFeatureThird(context, data)
                data.tag?.let { tag ->
                    data.attributes?.features?.get(2)?.label?.lowercase()?.let {
                            sectionName ->

                        viewModel.trackClick(
                            tag,
                            sectionName.replace(" ", "_")
                        )
                    }
                }
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))

            }.disposeWith(bag)
        binding.sectionFour.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.openFeatureFourth(context, data)
                // A null icon compares unequal, so it takes the ordinary branch below.
                val icon = data.attributes?.features?.get(3)?.icon
                // The safe-deal tile reports its own interaction type and a fixed tracking key
                if (icon.equals("ic_safe_deal.svg", ignoreCase = true)) {
                    // These fields are written onto the item's own tagGTM before sending, so they
                    // stay on it afterwards; a null label leaves interactionType null and the
                    // description then ends in the text null.
                    data.attributes?.features?.get(3)?.tagGTM?.let { tagGTM ->
                        tagGTM.interactionType =
                            data.attributes?.features?.get(3)?.label?.let { label ->
                                viewModel.resolveLanvoMexKey(
                                    label
                                )
                            }
                        tagGTM.description = "Homepage Interaction -" +
                                tagGTM.interactionType
                        tagGTM.destinationUrl = EventLabel.NONE.value
                        AnalyticsTracker().trackHomepageGtm(tagGTM)
                    }
                    // Uses fixed screen-name values instead of the item tag and label, and runs
                    // even when tagGTM is null.
                    viewModel.trackClick(
                        ScreenName.NAVIGATION_HEADER.value,
                        ScreenName.SAFE_DEAL_TRANSACTIONS.value
                    )
                } else {
                    // Other icons track like the first three tiles, only after openFeatureFourth
                    // has already run.
                    data.attributes?.features?.get(3)?.tagGTM?.let { tagGTM ->
                        AnalyticsTracker().trackHomepageGtm(tagGTM)

                    }
                    data.tag?.let { tag ->
                        data.attributes?.features?.get(3)?.label?.lowercase()?.let {
                                sectionName ->

                            viewModel.trackClick(
                                tag,
                                sectionName.replace(" ", "_")
                            )
                        }
                    }
                }
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))
            }.disposeWith(bag)
    }
}
