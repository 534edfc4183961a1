/*
 * Shows one home-page item as two tappable tiles, the first entry of listSellFind on one and the
 * second on the other, and sends taps on each tile to the view model. bind first pushes the item
 * and view model into the layout's binding, then fills the four text views and subscribes the tap
 * streams. Each subscription is added to the DisposeBag passed in, so it lives until that bag is
 * disposed, and each call to bind adds one more pair.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.databinding3.SellFindItemBinding
import app.favourite.AppPrefs
import app.prefs.PrefsProvider
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.weltavo.clicks
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith

class HomeItemViewHolder(private val binding: SellFindItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Data, newHomePageViewModel: HomePageViewModel, bag: DisposeBag) {
        binding.apply {
            setItem(item)
            setViewModel(newHomePageViewModel)
            // This runs the layout's binding expressions now, before the text assignments below.
            executePendingBindings()
            // The first button (sell) fills the first tile, the second (find) the other.
            val buttons = item.attributes?.listSellFind
            // getOrNull keeps a list shorter than two from throwing; a missing entry sets the text
            // to null.
            tvTitle.text = buttons?.getOrNull(0)?.label
            tvLocation.text = buttons?.getOrNull(0)?.description
            tvPrice.text = buttons?.getOrNull(1)?.label
            tvTime.text = buttons?.getOrNull(1)?.description
        }
        bindClickListeners(item, newHomePageViewModel, bag)
    }

    private fun bindClickListeners(item: Data, homePageViewModel: HomePageViewModel, disposeBag: DisposeBag) {
        val context = binding.layoutTop.context
        // Only the first tap in any 300 ms window gets through, so a quick double tap opens the
        // screen once.
        binding.layoutTop.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    homePageViewModel.openSellFind(context, item)
                    item.tag?.let {
                        val sellFindGroup = item.attributes?.listSellFind?.getOrNull(0)
                        // A label "Sell Now" gives "sell_now_button"; a null label gives
                        // "null_button". Click tracking runs only when item.tag is set.
                        homePageViewModel.trackClick(it, "${sellFindGroup?.label?.lowercase()?.replace(" ", "_")}_button")
                    }
                    GtmTracker.setActionSource(EntrySource.SELL_ICON.value, EventAction.SIGNIN)
                    // The first tile's GTM tag is sent whether or not item.tag is set.
                    if (!item.attributes?.listSellFind.isNullOrEmpty())
                        item.attributes?.listSellFind?.get(0)?.tagGTM?.let { AnalyticsTracker().trackHomepageGtm(it) }
                    // Taps on both tiles raise the stored launch count.
                    AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))
                }.disposeWith(disposeBag)
        binding.layoutInfo.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe {
                    homePageViewModel.openSellFindSecond(context, item)
                    item.tag?.let {
                        val sellFindGroup = item.attributes?.listSellFind?.getOrNull(1)
                        homePageViewModel.trackClick(it, "${sellFindGroup?.label?.lowercase()?.replace(" ", "_")}_button")
                        // The second tile's GTM tag is sent only when item.tag is set and the list
                        // has at least two entries.
                        if (!item.attributes?.listSellFind.isNullOrEmpty() && item.attributes?.listSellFind?.size!! > 1)
                            item.attributes?.listSellFind?.get(1)?.tagGTM?.let { AnalyticsTracker().trackHomepageGtm(it) }
                    }
                    AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(context))
                }.disposeWith(disposeBag)
    }

}
