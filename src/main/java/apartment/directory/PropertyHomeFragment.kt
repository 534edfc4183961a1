/*
 * Shows the property landing page as a RecyclerView list whose content comes from a view model
 * shared with the hosting activity. When the view is created, the fragment reads the page type
 * from its arguments, builds a LandingAdapter and then starts observing the view model. The
 * adapter gets three callbacks: one asks the view model to load a list, one records tab clicks and
 * one records item clicks. New item lists go straight into the adapter, and a true loading flag
 * scrolls the list to the top. When the view is destroyed, the adapter and binding are dropped so
 * nothing outlives the view.
 */
package apartment.directory

import app.analytics.AnalyticsTracker
import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.melnotix.model.landing.PropertyItemViewType
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModel
import app.databinding3.PropertyLandingPageBinding
import androidx.navigation.fragment.findNavController
import apartment.landing2.LandingAdapter
import app.tracking.GtmTracker
import app.ui.util.LifecycleUtils

class PropertyHomeFragment : Fragment() {

    private var binding: PropertyLandingPageBinding? = null
    private var adapter: LandingAdapter? = null

    /**
     * Scoped to the activity, so any other fragment in the same activity that asks for this view
     * model gets the same instance and its LiveData.
     */
    private val viewModel by activityViewModels<PropertyLandingViewModel>()

    private var pageType: String? = null

    companion object Factory {
        /**
         * The "page_type" key must match the key that onViewCreated reads back; a null page type
         * is stored as-is and read back as null.
         */
        fun newInstance(pageType: String?): PropertyHomeFragment {
            val fragment = PropertyHomeFragment()
            val bundle = Bundle()
            bundle.putString("page_type", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter gets the pageType value at construction, so this must run after the arguments
     * are read in onViewCreated. The first lambda reads pageType each time it is called. The click
     * callback drops its sixth argument and passes viewType through so trackPropertyClick can tell
     * ad lists apart.
     */
    private fun setupAdapter() {
        adapter = LandingAdapter(
            findNavController(),
            pageType,
            { url, listType, data ->
                viewModel.loadListForType(
                    url,
                    listType,
                    data,
                    pageType
                )
            },
            { category, label ->
                trackTabEvent(category, label)
            },
            { interactionType, label, price, category, buildingName, _, viewType ->
                trackPropertyClick(
                    interactionType,
                    label,
                    price,
                    category,
                    buildingName,
                    viewType
                )
            }
        )
        binding?.recyclerView?.adapter = adapter
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch the binding after it is cleared.
        LifecycleUtils.observeNonNull(viewLifecycleOwner, viewModel.dynamicLiveData, ::propertyListingObserver)

        LifecycleUtils.observeNonNull(viewLifecycleOwner, viewModel.loadingLiveData, ::isScrollToTopObserver)
    }

    private fun trackPropertyClick(
        interactionType: String,
        label: String,
        price: String,
        category: String,
        buildingName: String,
        viewType: Int
    ) {
        // With no property type from the view model, neither the analytics event nor the deeplink
        // info is recorded.
        val property = viewModel.getPropertyType()
        property?.let {
            context?.let { context ->
                AnalyticsTracker().trackItemInteraction(
                    context = context,
                    interactionType = interactionType,
                    label = CategoryNormalizer.cleanDescription(label),
                    itemCategory2 = it.value,
                    price = price,
                    pageType = PageName2.PROPERTY_HOMEPAGE,
                    description = EventLabel.PROPERTY_HOMEPAGE_INTERACTION_DESCRIPTION.value,
                    category = category
                )
            }

            // viewType is compared with enum ordinals, so the adapter must pass
            // PropertyItemViewType ordinals. The two ad list types record the same deeplink info,
            // and every other type records nothing.
            when (viewType) {
                PropertyItemViewType.TYPE_COMMON_AD_LIST.ordinal -> PageTrackingState.getInstance()
                    ?.setDeeplinkInfo(
                        pageType = PageName2.PROPERTY_HOMEPAGE,
                        interaction = EventLabel.ADVIEW_INTERACTION
                    )

                PropertyItemViewType.TYPE_FEATURED_ADS_LIST.ordinal -> PageTrackingState.getInstance()
                    ?.setDeeplinkInfo(
                        pageType = PageName2.PROPERTY_HOMEPAGE,
                        interaction = EventLabel.ADVIEW_INTERACTION
                    )
            }
        }
    }

    private fun trackTabEvent(eventAction: String, eventLabel: String) {
        // Nothing is sent when the fragment has no context or the view model has no selected tab
        // with a label; the tab label becomes the last tracking argument.
        context?.let { context ->
            viewModel.getSelectedTab()?.label?.let {
                GtmTracker.trackClickEvent(
                    context,
                    app.tracking.PageName2.PROPERTY_HOMEPAGE,
                    eventAction,
                    eventLabel,
                    it
                )
            }
        }
    }

    /**
     * The loading flag doubles as a one-shot scroll-to-top signal. It is reset to false after
     * scrolling so it does not fire again, and false values are ignored.
     */
    private fun isScrollToTopObserver(isScrollToFirst: Boolean) {
        if(isScrollToFirst) {
            binding?.recyclerView?.scrollToPosition(0)
            viewModel.loadingLiveData.postValue(false)
        }
    }

    private fun propertyListingObserver(dynamicItems: List<PropertyLandingDynamic>) {
        adapter?.submitList(dynamicItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PropertyLandingPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The RecyclerView is detached from the adapter before the binding is cleared, so the view
        // does not keep the adapter and its fragment-capturing callbacks.
        adapter = null
        binding?.recyclerView?.adapter = null
        pageType = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments pageType stays null, and that null is what the adapter and list
        // loading receive.
        arguments?.let {
            pageType = it.getString("page_type")
        }

        setupAdapter()
        observeViewModel()
    }
}
