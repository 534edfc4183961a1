/*
 * Renders the home page as a RecyclerView list of sections, mapping each Data item by its type
 * string to one of nine view types. getItemViewType picks the view type, and onCreateViewHolder
 * inflates the matching binding into a holder. onBindViewHolder then casts the holder back and
 * binds it with the shared view model and dispose bag. New lists arrive through onResult and are
 * diffed by HomeDiffCallback before display. The constants must match across all three methods,
 * because binding casts the holder using the view type it recomputes.
 */
package app.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FeatureBinding
import app.databinding3.HomeSearchBarItemBinding
import app.databinding3.ItemExtraBinding
import app.databinding3.ItemHomeBannerBinding
import app.databinding3.ItemTopCategoryBannerBinding
import app.databinding3.SellFindItemBinding
import app.databinding3.TitleAndListBinding
import app.databinding3.TitleAndListItemBinding
import app.databinding3.TitleListRandomBinding
import app.favourite.ResultCallback
import app.homeextra.ItemExtraViewHolder
import com.melnotix.model.homepage.AttributeType
import com.melnotix.model.homepage.Data
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import homepage.search.SearchGroupViewHolder
import homepage.banner.BannerSectionViewHolder
import homepage2.HomeItemViewHolder
import app.dashboard.adapter.HomeSectionViewHolder
import homepage3.HomeCategoriesViewHolder

/**
 * Several holder classes share a simple name across packages, so the imported name and the fully
 * qualified name point to different classes. For example, BannerSectionViewHolder and
 * app.homebanner.BannerSectionViewHolder are distinct.
 */
internal class HomeAdapter(
    private val newHomePageViewModel: HomePageViewModel,
    private val bag: DisposeBag
) : ListAdapter<Data, RecyclerView.ViewHolder>(HomeDiffCallback()), ResultCallback<List<Data>> {
    /**
     * RecyclerView view-type ids. They must be distinct, and every value getItemViewType can
     * return needs a branch in both onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val TYPE_HOME_BANNER = 0
        const val TYPE_FEATURES_BANNER = 1
        const val TYPE_SELL_FIND = 2
        const val TYPE_CATEGORIES_GRID = 3
        const val TYPE_DYNAMIC_PRODUCT_CAROUSEL = 4
        const val TYPE_EXTRA_INFO = 5
        const val TYPE_RANDOM_PRODUCT_CAROUSEL = 6
        const val TYPE_TOP_CATEGORIES = 7
        const val TYPE_HOME_SEARCH_BAR = 8
    }

    /**
     * Any type string not listed here falls back to TYPE_EXTRA_INFO, so unknown sections are shown
     * with ItemExtraViewHolder instead of failing.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.type) {
            AttributeType.TYPE_HOME_BANNER.type -> TYPE_HOME_BANNER
            AttributeType.FEATURES.type -> TYPE_FEATURES_BANNER
            AttributeType.SELL_FIND.type -> TYPE_SELL_FIND
            AttributeType.CATEGORIES_GRID.type -> TYPE_CATEGORIES_GRID
            AttributeType.DYNAMIC.type -> TYPE_DYNAMIC_PRODUCT_CAROUSEL
            AttributeType.EXTRA_INFO.type -> TYPE_EXTRA_INFO
            AttributeType.RANDOM.type -> TYPE_RANDOM_PRODUCT_CAROUSEL
            AttributeType.TOP_CATEGORIES.type -> TYPE_TOP_CATEGORIES
            AttributeType.TYPE_HOME_SEARCH_BAR.type -> TYPE_HOME_SEARCH_BAR
            else -> TYPE_EXTRA_INFO
        }
    }

    /**
     * Called with a fresh section list. submitList diffs it against the current list in the
     * background and dispatches only the changed rows.
     */
    override fun onResult(data: List<Data>) {
        submitList(data)
    }

    /**
     * The view type is recomputed from the item at this position, so the cast must match the
     * holder that onCreateViewHolder built for that same type. A mismatch throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            TYPE_HOME_BANNER -> (holder as BannerSectionViewHolder).bind(item, newHomePageViewModel, bag)
            TYPE_FEATURES_BANNER -> (holder as HomeItemViewHolder).bind(item, newHomePageViewModel, bag)
            // This is app.home.HomeItemViewHolder, not the imported homepage2 class used for
            // features.
            TYPE_SELL_FIND -> (holder as app.home.HomeItemViewHolder).bind(item, newHomePageViewModel, bag)
            TYPE_CATEGORIES_GRID -> (holder as HomeCategoriesViewHolder).bind(
                item,
                newHomePageViewModel,
                bag
            )

            // The dynamic carousel uses homepage.section.HomeSectionViewHolder. The random
            // carousel below uses the imported app.dashboard.adapter class instead.
            TYPE_DYNAMIC_PRODUCT_CAROUSEL -> (holder as homepage.section.HomeSectionViewHolder).bind(
                item,
                newHomePageViewModel,
                bag
            )

            // The extra-info holder's bind takes no dispose bag, unlike every other section.
            TYPE_EXTRA_INFO -> (holder as ItemExtraViewHolder).bind(item, newHomePageViewModel)

            TYPE_RANDOM_PRODUCT_CAROUSEL -> {
                (holder as HomeSectionViewHolder).bind(item, newHomePageViewModel, bag)
                // Marks the random carousel holder as non-recyclable. While the flag holds,
                // RecyclerView will not return it to the pool for reuse at another position.
                holder.setIsRecyclable(false)
            }

            TYPE_TOP_CATEGORIES -> {
                (holder as app.homebanner.BannerSectionViewHolder).bind(item, newHomePageViewModel, bag)
            }

            TYPE_HOME_SEARCH_BAR -> {
                (holder as SearchGroupViewHolder).bind(item, newHomePageViewModel, bag)
            }
        }
    }

    /**
     * Each branch inflates its binding with attachToParent false, because RecyclerView attaches
     * the item view itself. The trailing else builds a home banner holder only for view-type
     * values outside the nine constants.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HOME_BANNER -> BannerSectionViewHolder(
                ItemHomeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_FEATURES_BANNER -> HomeItemViewHolder(
                FeatureBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_SELL_FIND -> app.home.HomeItemViewHolder(
                SellFindItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_CATEGORIES_GRID -> HomeCategoriesViewHolder(
                TitleAndListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_DYNAMIC_PRODUCT_CAROUSEL -> homepage.section.HomeSectionViewHolder(
                TitleAndListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_EXTRA_INFO -> ItemExtraViewHolder(
                ItemExtraBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_RANDOM_PRODUCT_CAROUSEL -> HomeSectionViewHolder(
                TitleListRandomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_TOP_CATEGORIES -> app.homebanner.BannerSectionViewHolder(
                ItemTopCategoryBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_HOME_SEARCH_BAR -> SearchGroupViewHolder(
                HomeSearchBarItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> BannerSectionViewHolder(
                ItemHomeBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
