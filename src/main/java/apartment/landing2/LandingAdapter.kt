/*
 * Shows a mixed landing feed in a RecyclerView, choosing a layout and holder for each item from
 * its type string. getItemViewType turns that string into a PropertyItemViewType ordinal.
 * onCreateViewHolder inflates the matching binding and builds the holder, adapting its callbacks
 * to the three functions passed to the constructor. onBindViewHolder casts the holder back and
 * fills it. The RecyclerView saved on attach is scrolled later by the expandable-grid callback.
 * onResult receives fresh lists through ResultCallback and hands them to the ListAdapter diff.
 */
package apartment.landing2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.GridListBinding
import app.databinding3.PropLandingItemBinding2
import app.databinding3.PropLandingItemExpandGridBinding
import app.databinding3.PropLandingQuickLinkBinding
import app.databinding3.PropResultNotFoundBinding
import app.favourite.ResultCallback
import app.landing.apartment.GenericViewHolder
import app.landing.apartment.PropertyLandingViewHolder
import app.landing.list.DynamicViewHolder
import androidx.navigation.NavController
import com.melnotix.model.landing.PropertyItemViewType
import com.melnotix.model.landing.PropertyLandingDynamic
import pl.LandingSectionViewHolder
import pl.SaleAndLetViewHolder
import pl.ValuesGridViewHolder

/**
 * All holders share the constructor functions. retrieveListingMetadata receives a category, the
 * view type of the section that asked, and the item. tagGa takes seven positional values, and each
 * section fills them in its own order.
 */
class LandingAdapter(
    private val navController: NavController,
    private val categoryId: String?,
    private val retrieveListingMetadata: (String, PropertyItemViewType, PropertyLandingDynamic) -> Unit,
    private val tagGtm: (eventName: String, clickLabel: String) -> Unit,
    private val tagGa: (
        event: String, action: String, paramsId: String,
        itemId: String, creative: String, promotion: String, viewType: Int,
    ) -> Unit,
) : ListAdapter<PropertyLandingDynamic,
    RecyclerView.ViewHolder>(
    ApartmentDiffCallback(),
),
    ResultCallback<List<PropertyLandingDynamic>> {
    /**
     * Set in onAttachedToRecyclerView and read only by the expandable-grid scroll callback, so
     * that callback must not run before the adapter is attached.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * For example, an item whose type equals the value of TYPE_GRID yields TYPE_GRID.ordinal. A
     * null type, or a string matching no entry, yields TYPE_COMMON_AD_LIST.ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        // Unknown or missing types fall back to the common ad list
        return getItem(position).type?.let { type ->
            PropertyItemViewType.values().firstOrNull { it.value == type }?.ordinal
        } ?: PropertyItemViewType.TYPE_COMMON_AD_LIST.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for the same ordinal, so
     * both when blocks must gain a branch together when a type is added. TYPE_SEARCH_NOT_FOUND has
     * no branch here, so its view stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterItem = getItem(position)
        when (getItemViewType(position)) {
            PropertyItemViewType.TYPE_QUICK_LINK.ordinal -> {
                val quickLinkViewHolder = holder as DynamicViewHolder
                quickLinkViewHolder.bind(adapterItem, categoryId)
            }
            PropertyItemViewType.TYPE_POPULAR_PROPERTY.ordinal -> {
                val popularPropertyHolder = holder as PropertyLandingViewHolder
                // This holder's bind takes a non-null category, so a null categoryId is passed as
                // an empty string.
                popularPropertyHolder.bind(adapterItem, categoryId ?: "")
            }
            PropertyItemViewType.TYPE_COMMON_AD_LIST.ordinal -> {
                val commonAdHolder = holder as LandingSectionViewHolder
                commonAdHolder.bindSection(adapterItem, categoryId)
            }
            PropertyItemViewType.TYPE_FEATURED_ADS_LIST.ordinal -> {
                val featuredAdsHolder = holder as SaleAndLetViewHolder
                featuredAdsHolder.bind(adapterItem, categoryId)
            }
            // The lambda reads the holder's position when it runs, not at bind time.
            PropertyItemViewType.TYPE_EXPANDABLE_GRID.ordinal -> {
                // The fully qualified name selects the property.landing class, which is a
                // different class from the imported PropertyLandingViewHolder used for popular
                // properties.
                val expandableAdsHolder = holder as property.landing.PropertyLandingViewHolder
                expandableAdsHolder.bind(
                    adapterItem, categoryId,
                ) {
                    // absoluteAdapterPosition is NO_POSITION once the holder is no longer tied to
                    // an item, for example after removal, and the scroll is skipped then.
                    val current = holder.absoluteAdapterPosition
                    if (current != RecyclerView.NO_POSITION) recyclerView.scrollToPosition(current)
                }
            }
            PropertyItemViewType.TYPE_GRID.ordinal -> {
                val gridViewHolder = holder as ValuesGridViewHolder
                gridViewHolder.bind(adapterItem, categoryId)
            }
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView adds them itself. Every
     * tagGa adapter passes viewType as the last argument, which marks the section that sent the
     * event. Any ordinal without a branch below throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PropertyItemViewType.TYPE_QUICK_LINK.ordinal -> {
                DynamicViewHolder(
                    binding = PropLandingQuickLinkBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    tagGTM = { eventAction, clickLabel ->
                        tagGtm(eventAction, clickLabel)
                    },
                    tagGA = { event, action, paramsId, itemId ->
                        tagGa(event, action, paramsId, itemId, "", "", viewType)
                    },
                )
            }
            PropertyItemViewType.TYPE_POPULAR_PROPERTY.ordinal -> {
                PropertyLandingViewHolder(
                    binding = PropLandingItemBinding2.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    navController = navController,
                    retrieveListingMetadata = { categoryId, data ->
                        retrieveListingMetadata(
                            categoryId, PropertyItemViewType.TYPE_POPULAR_PROPERTY, data,
                        )
                    },
                    tagGTM = { eventAction, clickLabel ->
                        tagGtm(eventAction, clickLabel)
                    },
                    tagGA = { buildingName, searchType, label, interactionType, price ->
                        tagGa(
                            interactionType, label,
                            price, "2020", buildingName, searchType,
                            viewType,
                        )
                    },
                )
            }
            PropertyItemViewType.TYPE_COMMON_AD_LIST.ordinal -> {
                LandingSectionViewHolder(
                    binding = GridListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    retrieveListingMetadata = { category, data ->
                        retrieveListingMetadata(
                            category, PropertyItemViewType.TYPE_COMMON_AD_LIST, data,
                        )
                    },
                    tagGTM = { label, action ->
                        tagGtm(label, action)
                    },
                    tagGA = { interactionType, label, price, categoryId ->
                        tagGa(interactionType, label, price, categoryId, "", "", viewType)
                    },
                )
            }
            // Featured ads inflate the same GridListBinding as the common list. Only the holder
            // class and the view type given to retrieveListingMetadata differ.
            PropertyItemViewType.TYPE_FEATURED_ADS_LIST.ordinal -> {
                SaleAndLetViewHolder(
                    binding = GridListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    retrieveListingMetadata = { category, data ->
                        retrieveListingMetadata(
                            category, PropertyItemViewType.TYPE_FEATURED_ADS_LIST, data,
                        )
                    },
                    tagGTM = { label, action ->
                        tagGtm(label, action)
                    },
                    tagGA = { interactionType, label, price, categoryId ->
                        tagGa(interactionType, label, price, categoryId, "", "", viewType)
                    },
                )
            }
            PropertyItemViewType.TYPE_EXPANDABLE_GRID.ordinal -> {
                property.landing.PropertyLandingViewHolder(
                    binding = PropLandingItemExpandGridBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    retrieveListingMetadata = { category, data ->
                        retrieveListingMetadata(
                            category, PropertyItemViewType.TYPE_EXPANDABLE_GRID, data,
                        )
                    },
                    tagGTM = { label, action ->
                        tagGtm(label, action)
                    },
                    tagGA = { event, creative ->
                        tagGa(event, creative, "none", "2000", "", "", viewType)
                    },
                )
            }
            // The grid section also uses GridListBinding and forwards tagging the same way as the
            // expandable grid.
            PropertyItemViewType.TYPE_GRID.ordinal -> {
                ValuesGridViewHolder(
                    binding = GridListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                    retrieveListingMetadata = { category, data ->
                        retrieveListingMetadata(
                            category, PropertyItemViewType.TYPE_GRID, data,
                        )
                    },
                    tagGTM = { label, action ->
                        tagGtm(label, action)
                    },
                    tagGA = { event, creative ->
                        tagGa(event, creative, "none", "2000", "", "", viewType)
                    },
                )
            }
            PropertyItemViewType.TYPE_SEARCH_NOT_FOUND.ordinal -> {
                GenericViewHolder(
                    binding = PropResultNotFoundBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false,
                    ),
                )
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * The list is copied into a new MutableList before it is submitted. After the diff is
     * committed, positions 1 through the end are marked changed, which rebinds them even when the
     * diff judged them equal. With 5 items, positions 1 to 4 (count 4) are rebound, and position 0
     * is left to the diff alone.
     */
    override fun onResult(data: List<PropertyLandingDynamic>) {
        val currentList = data.toMutableList()
        submitList(currentList) { notifyItemRangeChanged(1, currentList.size - 1) }
    }
}
