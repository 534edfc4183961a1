/*
 * Shows the apartment-not-found screen as a scrolling list of landing items that come from the
 * activity-scoped ApartmentDirectoryViewModel. onCreateView inflates the layout and pads the
 * bottom of the list. onViewCreated then builds the adapter, fills it from a stored response if
 * there is one, and observes the view model's live data for later lists. The adapter's callbacks
 * send metadata loading back to the view model and send click labels to two analytics trackers.
 * onDestroyView drops the adapter and the binding so nothing keeps the destroyed view.
 */
package com.melnotix.my.dash.ui.landing

import app.analytics.CategoryNormalizer
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics2.PropertyAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melnotix.model.landing.PropertyItemViewType
import com.melnotix.model.landing.PropertyLandingDynamic
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel
import app.databinding3.ApartmentNotFoundBinding
import apartment.landing2.LandingAdapter
import app.ui.util.LifecycleUtils.observeNonNull
import app.listing.PropertyBuildingTracker

/**
 * This fragment is used for the apartment not found screen
 */
class ApartmentNotFoundFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; if it is null, setupAdapter silently leaves
     * the list without an adapter.
     */
    private var binding: ApartmentNotFoundBinding? = null
    /**
     * Scoped to the activity, so a response already loaded by the hosting activity or a sibling
     * fragment is visible here.
     */
    private val viewModel: ApartmentDirectoryViewModel by activityViewModels()
    private var adapter: LandingAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ApartmentNotFoundBinding.inflate(inflater, container, false).apply {
            recyclerView.apply {
                // Turning off clipping lets items draw into the bottom padding, so the last item
                // can scroll clear of the 56dp gap instead of being cut off.
                clipToPadding = false
                isNestedScrollingEnabled = true
                setPadding(
                    0,
                    0,
                    0,
                    this@ApartmentNotFoundFragment.resources.getDimensionPixelSize(R.dimen.dp_56)
                )
            }
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list's adapter is cleared before the binding is dropped so the recycler view stops
        // referencing the adapter.
        adapter = null
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, because the observer submits through a safe
        // call and would drop any list delivered while the adapter is null.
        setupAdapter()
        observeDynamicItems()
    }

    private fun setupAdapter() {
        adapter = LandingAdapter(
            navController = findNavController(),
            categoryId = null,
            retrieveListingMetadata = { url, listType, data ->
                viewModel.loadItemAttributes(url, listType, data)
            },
            tagGtm = { _, eventLabel -> trackLabelClick(eventLabel) },
            tagGa = { _, eventLabel, _, _, _, searchType, position ->
                trackTabClick(eventLabel, searchType, position)
            },
        ).apply {
            binding?.recyclerView?.adapter = this
            // Seeds the list at once from the stored response so content shows without waiting;
            // the live data observer replaces it on the next emission.
            if (viewModel.hasResponse()) {
                viewModel.apartmentDirectoryResponse.dynamic?.let {
                    submitList(it)
                }
            }
        }
    }

    private fun observeDynamicItems() {
        observeNonNull(
            owner = viewLifecycleOwner,
            liveData = viewModel.getDynamicItemsLiveData(),
            observer = ::propertyListingObserver
        )
    }

    private fun propertyListingObserver(items: List<PropertyLandingDynamic>) {
        adapter?.submitList(items)
    }

    private fun trackTabClick(eventLabel: String, searchType: String, position: Int) {
        // Puts spaces around every pipe left after cleaning, e.g. "Rent|Condo" becomes "Rent |
        // Condo".
        val cleanDescription = CategoryNormalizer.instance.cleanDescription(eventLabel).replace("|", " | ")
        // Only clicks whose position equals the TYPE_POPULAR_PROPERTY ordinal are tracked; other
        // positions send nothing.
        if (position == PropertyItemViewType.TYPE_POPULAR_PROPERTY.ordinal) {
            // Matching ignores case, so "RENT" counts as rent, while any other value, including an
            // empty string, is reported as the sale tab.
            if (searchType.equals("rent", ignoreCase = true)) {
                PropertyBuildingTracker().trackApartmentDirectoryClick(
                    interactionType = EventLabel.CLICK_RENT_TAB,
                    actionStep = cleanDescription,
                    pageType = PageName2.APARTMENT_DIRECTORY,
                    description = EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_TABS
                )
            } else {
                PropertyBuildingTracker().trackApartmentDirectoryClick(
                    interactionType = EventLabel.CLICK_SALE_TAB,
                    actionStep = cleanDescription,
                    pageType = PageName2.APARTMENT_DIRECTORY,
                    description = EventLabel.APARTMENT_DIRECTORY_DESCRIPTION_TABS
                )
            }
        }
    }

    /**
     * Track if user click on each button.
     */
    private fun trackLabelClick(eventLabel: String) {
        // No event is sent while the fragment is detached and context is null.
        context?.let { PropertyAnalytics().trackLabelClick(it, eventLabel) }
    }
}
