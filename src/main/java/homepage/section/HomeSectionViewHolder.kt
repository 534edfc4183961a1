/*
 * Binds one home-page section: a header (title, optional underlined helper link, optional more
 * text) above a three-column grid of ads shown by a HomeFeedAdapter. bind first calls
 * initAdapterOnce, which builds a new adapter only when the holder gets a different Data object,
 * submits its ads and, for placeholder ads, starts getDynamicData. That fetch runs on an IO
 * thread, stores the resolved ads on the Data and gives them to the adapter current when it
 * started. The DisposeBag passed in owns the fetch subscription.
 */
package homepage.section

import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.dynamicdata.Ad
import com.melnotix.model.dynamicdata.getAdList
import com.melnotix.model.homepage.Attributes
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import app.favourite.AppUtils
import app.databinding3.TitleAndListBinding
import rx.extensions.disposeWith
import ui.homefeed.HomeFeedAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import links.LinkOpener
import app.ui.util.ViewUtils

class HomeSectionViewHolder(private val binding : TitleAndListBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by setupAdapter, so it stays null until the first bind.
     */
    var adapter : HomeFeedAdapter? = null
        private set
    private var boundData : Data? = null
    fun bind(item : Data, newHomePageViewModel : HomePageViewModel, bag: DisposeBag) {
        // The adapter and its data are set when this holder is bound to a different section;
        // rebinding the same section updates just the header views.
        initAdapterOnce(item, newHomePageViewModel, bag)
        // Holders are recycled, so these header views are reset here; otherwise a previous
        // section's subtitle, click listener or more text could stay visible.
        binding.subtitleView.visibility = View.GONE
        binding.subtitleView.setOnClickListener(null)
        binding.moreView.visibility = View.GONE
        binding.setData(item)
        // Applies the binding at once so the views set by hand below are not overwritten by a
        // later pending binding pass.
        binding.executePendingBindings()
        item.attributes?.let { attributes ->
            //handle background
            attributes.bgColor?.let { bgColor ->
                if (bgColor.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse; only the empty case is skipped.
                    binding.container.setBackgroundColor(Color.parseColor(bgColor))
                }
            }
            // The helper title is shown, underlined and made clickable only when its text is
            // non-empty.
            if (attributes.helperTitle?.text?.isNotEmpty() == true) {
                binding.subtitleView.run {
                    text = attributes.helperTitle?.text
                    paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    ViewUtils.show(this)
                    setOnClickListener {
                        openHelperTitle(attributes, newHomePageViewModel, this@HomeSectionViewHolder, it)
                    }
                }
            }
            // titleHtml takes precedence over title; when it is used, the text is trimmed and
            // bottom-aligned.
            if (attributes.titleHtml.isNullOrEmpty()) {
                attributes.title?.let {
                    binding.titleView.text = AppUtils.fromHtml(it)
                }
            } else {
                binding.titleView.run {
                    text = AppUtils.fromHtml(attributes.titleHtml).trim()
                    gravity = Gravity.BOTTOM
                }
            }
            attributes.subTitle?.let { subTitle ->
                if (subTitle.isNotEmpty()) {
                    binding.moreView.run {
                        text = AppUtils.fromHtml(subTitle)
                        ViewUtils.show(this)
                    }
                }
            }
        }
    }

    /**
     * Tracks the helper title's GTM tag when present, then opens its deeplink if non-empty,
     * otherwise its mobileUrl if non-empty; with neither, only the tracking happens.
     */
    private fun openHelperTitle(attributes : Attributes, newHomePageViewModel: HomePageViewModel, holder : HomeSectionViewHolder, view : View) {
        attributes.helperTitle?.tagGTM.let {
            if (it != null) {
                newHomePageViewModel.trackGtmEvent(it)
            }
        }
        val deeplink = attributes.helperTitle?.deeplink
        if (deeplink != null && deeplink.isNotEmpty()) {
            newHomePageViewModel.openDeepLink(holder.itemView.context, deeplink)
        } else {
            val mobileUrl = attributes.helperTitle?.mobileUrl
            if (!mobileUrl.isNullOrEmpty()) {
                LinkOpener.openUrl(holder.itemView.context, Uri.parse(mobileUrl))
            }
        }
    }

    /**
     * Fetches ads from the meta eagleApiUrl joined with the section's eagleUrl; a failed fetch is
     * ignored, leaving the list as first submitted.
     */
    private fun getDynamicData(homePageViewModel: HomePageViewModel, data: Data, bag: DisposeBag) {
        // Captured before subscribing so the result reaches the adapter built for this data, even
        // if a rebind replaces adapter before the fetch completes.
        val target = adapter
        homePageViewModel.homePageRepository.getDynamicData(homePageViewModel.homePage.value?.meta?.eagleApiUrl + data.attributes?.eagleUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    data.attributes?.let { attribute ->
                        getAdList(it, attribute.totalItems)
                    } ?: emptyList()
                }
                .subscribe({ ads ->
                    data.ad = data.attributes?.let { attribute ->
                        ads?.let { adsArray ->
                            getAdList(attribute.totalItems, adsArray.toMutableList()).toMutableList()
                        }
                    }
                    // The resolved ads are kept on data, so binding this Data again after the
                    // holder has shown another section submits them; an empty or null result
                    // leaves the adapter's list unchanged.
                    if (data.ad.isNullOrEmpty().not()) {
                        target?.onResult(data.ad as MutableList<Ad>)
                    }
                }, {})
                .disposeWith(bag)
    }

    private fun setupAdapter(data: Data, homePageViewModel: HomePageViewModel, bag: DisposeBag) {
        adapter = HomeFeedAdapter(homePageViewModel, bag, data)
        binding.itemList.adapter = adapter
        // Disables nested scrolling so the grid moves with the outer list instead of scrolling on
        // its own.
        binding.itemList.isNestedScrollingEnabled = false
    }

    private fun initAdapterOnce(data: Data, homePageViewModel : HomePageViewModel, bag: DisposeBag) {
        if (adapter == null) {
            // The layout manager is created only on the first bind and kept for all later
            // sections.
            binding.itemList.layoutManager = GridLayoutManager(binding.itemList.context, 3)
        }
        // Identity, not equality: a new Data instance with equal content still rebuilds the
        // adapter.
        if (boundData !== data) {
            boundData = data
            setupAdapter(data, homePageViewModel, bag)
            adapter?.submitList(data.ad)
            // a first ad with list id "-2" means the ads still have to be fetched
            if (data.ad.isNullOrEmpty().not() && data.ad?.firstOrNull()?.listId == "-2") getDynamicData(homePageViewModel, data, bag)
        }
    }
}
