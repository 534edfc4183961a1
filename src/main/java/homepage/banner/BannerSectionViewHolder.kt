/*
 * Binds one home page banner section: a ViewPager2 slider of banners with a tab-based page
 * indicator. On the first bind that has banners it builds the adapter and a page callback, and
 * later binds reuse both. The callback restarts the view model's slider timer on every page
 * change. It reads the latest bound item, so each bind has to store the item before the list is
 * submitted.
 */
package homepage.banner

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.ItemHomeBannerBinding
import app.favourite.setMargins
import app.ui.util.ViewUtils
import app.ui.util.dpToPx
import com.google.android.material.tabs.TabLayoutMediator
import com.melnotix.model.homepage.Data
import com.melnotix.my.R
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel

class BannerSectionViewHolder(private val binding: ItemHomeBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once with the adapter, then removed and registered again on every bind.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var adapter: BannerAdapter? = null
    /**
     * Read by the page callback so it sees the banners of the latest bind, not those of the first
     * one.
     */
    private var boundItem: Data? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private var mediator: TabLayoutMediator? = null

    fun bind(
        item: Data,
        newHomePageViewModel: HomePageViewModel,
        bag: DisposeBag
    ) {
        val attributes = item.attributes
        if (attributes != null) {
            val banners = attributes.banners
            // When attributes or banners are null, the bind changes nothing and the views keep
            // their earlier state.
            if (banners != null) {
                // The copy gives submitList a new list instance on every bind.
                val mutableList = banners.toMutableList()
                boundItem = item
                if (adapter == null) {
                    val newAdapter = BannerAdapter(newHomePageViewModel, bag)
                    adapter = newAdapter
                    binding.sliderView.adapter = newAdapter
                    binding.sliderView.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    // Set only on the first bind. For example, 4 banners keep 4 pages off screen,
                    // and a later bind with a different count does not change this.
                    binding.sliderView.offscreenPageLimit = if (mutableList.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else mutableList.size
                    pageCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Every page change restarts the slider timer. A single banner never
                            // starts it. This size is the list of the most recent bind.
                            val currentAttributes = boundItem?.attributes
                            if (currentAttributes != null && (currentAttributes.banners?.size ?: 0) > 1) {
                                newHomePageViewModel.startSlider(
                                    binding.sliderView,
                                    currentAttributes.sliderTimer
                                )
                            }
                        }
                    }
                }
                // Unregistering first keeps the one callback from being registered twice across
                // repeated binds.
                pageCallback?.let {
                    binding.sliderView.unregisterOnPageChangeCallback(it)
                    binding.sliderView.registerOnPageChangeCallback(it)
                }
                adapter?.onResult(mutableList)
                // scrollTo counts from 1 and 0 means no jump. For example, scrollTo 2 with 3
                // banners selects item 1, while scrollTo 5 with 3 banners is ignored.
                if (attributes.scrollTo != 0 && attributes.scrollTo <= mutableList.size) {
                    binding.sliderView.setCurrentItem(attributes.scrollTo - 1, false)
                }
                // The indicator is shown only when there is more than one banner, which matches
                // the callback's rule for starting the slider.
                if (mutableList.size > 1) {
                    ViewUtils.show(binding.pageIndicator)
                    mediator?.detach()
                    mediator = TabLayoutMediator(binding.pageIndicator, binding.sliderView) { _, _ -> }.also { it.attach() }
                } else {
                    ViewUtils.hide(binding.pageIndicator)
                }
                // Section id 0 gets a white background and 16dp top padding, and id 3 gets a 16dp
                // bottom margin. Other ids leave the container unchanged.
                when (item.id) {
                    0 -> {
                        binding.container.apply {
                            setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_ffffff))
                            setPadding(0, 16.dpToPx(), 0, 0)
                        }
                    }

                    3 -> {
                        binding.container.setMargins(
                            left = 0,
                            top = 0,
                            right = 0,
                            bottom = 16.dpToPx()
                        )
                    }
                }

            }
        }
    }
}
