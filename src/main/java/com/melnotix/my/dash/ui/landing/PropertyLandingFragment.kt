/*
 * Runs a property landing screen: a tab strip mirrors a swipe-disabled view pager of landing tabs,
 * with a keyword box and a filter list above it, driven by four activity-scoped view models.
 * onViewCreated builds the pager, tab mediator, observers and click listeners, then requests the
 * landing page or applies the one already held. A landing response can first start an apartment
 * directory load, and the directory's success then applies the landing static data. Each page
 * change updates hints, the selected tab, filters, SearchQuery location params and analytics, and
 * stashes or restores filter values around the "directory" tab. selectedTabPair carries the
 * previous page position and tab id from one page change to the next.
 */
package com.melnotix.my.dash.ui.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.melnotix.core.utils.ImageLoader
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.ApartmentDirectorySearch
import com.melnotix.model.landing.PropertyLandingActionState
import com.melnotix.model.landing.PropertyLandingFilterActionState
import com.melnotix.model.landing.PropertyLandingFilterComponent
import com.melnotix.model.landing.PropertyLandingFragmentName
import com.melnotix.model.landing.PropertyLandingSearch
import com.melnotix.model.landing.PropertyLandingStatic
import com.melnotix.model.landing.apartment.ApartmentDirectoryActionState
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchFilterData
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModel
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel

import landing.adapter.PropertyLandingFilterAdapter

import app.analytics.AnalyticsTracker
import app.analytics.EventCategory
import app.analytics.PageName2
import app.analytics.EventLabel

import app.databinding3.PropertyCommonBinding

import apartment.directory.PropertyCommonFragmentDirections

import app.tracking.EventAction
import app.tracking.ScreenName
import app.tracking.GtmTracker

import app.ui.util.hide
import app.ui.util.LifecycleUtils.observeNonNull
import app.ui.util.show


import app.resources.Logger

import apartment.landing2.LandingPagerAdapter

import app.analytics2.PropertyAnalytics

class PropertyLandingFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so a call
     * made while no view exists does nothing.
     */
    private var binding: PropertyCommonBinding? = null
    /**
     * Its tabs list supplies the tab labels, search hints and selected tab, and is indexed by
     * pager position in the page callback and by selectDirectoryTab.
     */
    private var pagerAdapter: LandingPagerAdapter? = null
    private var filterAdapter: PropertyLandingFilterAdapter? = null
    /**
     * Created and attached in setupTabLayout, then detached and dropped in onDestroyView.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Copy of the filter values taken on entering the "directory" tab; it is restored into
     * filterViewModel and set to null when a later page change leaves that tab.
     */
    private var savedFilters: MutableMap<String, FilterSelectedValue>? = null
    /**
     * Passed with the item position to the filter fragment navigation action in
     * onFilterComponentSelected.
     */
    private var parentId: String = ""
    /**
     * Holds the position and tab id recorded at the end of the previous onPageSelected. Starting
     * at (-1, null) means the first page change counts as a position change, and
     * refreshDirectoryState then returns early because the stored id is null.
     */
    private var selectedTabPair: Pair<Int, String?> = Pair(-1, null)

    /**
     * Activity-scoped, so the page response, selected tab, title and category id outlive this
     * fragment's view and are the same instance for any fragment of the activity that uses
     * activityViewModels.
     */
    private val propertyLandingViewModel by activityViewModels<PropertyLandingViewModel>()

    private val apartmentDirectoryViewModel by activityViewModels<ApartmentDirectoryViewModel>()

    private val filterViewModel by activityViewModels<FilterViewModel2>()

    private val searchSuggestionViewModel by activityViewModels<SearchSuggestionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PropertyCommonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Adapters are removed from the pager and recycler view before the binding is dropped, so
        // the views no longer point at adapters this fragment is about to release.
        binding?.viewpagerMainMenu?.adapter = null
        binding?.viewpagerMainMenu?.unregisterOnPageChangeCallback(createPageChangeCallback())
        binding?.recyclerView?.adapter = null
        // The mediator is detached before being nulled so the tab layout stops following the
        // pager.
        tabMediator?.detach()
        tabMediator = null
        filterAdapter = null
        pagerAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come before setupTabLayout, because the mediator's label callback and
        // the page callback both read pagerAdapter, which setupViewPager creates.
        setupViews()
        setupTabLayout()
        observeViewModels()
        setupClickListeners()

        // When the activity-scoped view model already holds a page response, as after the view is
        // recreated, its static data is applied at once instead of loading the page again.
        if(!propertyLandingViewModel.hasPageResponse()) {
            propertyLandingViewModel.loadLandingPage()
        } else {
            applyPropertyLandingStatic(propertyLandingViewModel.getPageResponse().static)
        }
    }

    // region Search suggestion handling
    /**
     * Restores the landing banner and clears the keyword
     * when the previously selected tab was the apartment directory
     */
    private fun refreshDirectoryState() {
        // The tab id here is the one stored by the previous page selection, because onPageSelected
        // updates selectedTabPair only after calling this method.
        val (_, tabId) = selectedTabPair

        // If not on Apartment Directory, then ignore
        if(tabId != "directory") return

        // The landing banner replaces the directory banner that loadApartmentBanner put into the
        // same image view.
        if (propertyLandingViewModel.hasPageResponse()) {
            loadMobileBanner(propertyLandingViewModel.getPageResponse().static?.search?.firstOrNull())
        }

        // Passing null clears the keyword text, posts ClearSearchView and resets the directory URL
        // to null.
        applySearchSuggestion(null)
    }

    /**
     * Handle search suggestion state
     *
     * This method is called when the user selects a previous searching or typing a keyword
     */
    private fun searchSuggestionObserver(state: SearchSuggestionState) {
        // Only CloseSearchView is handled, and only while the selected tab is "directory"; on
        // other tabs the state is left unconsumed.
        when(state) {
            is SearchSuggestionState.CloseSearchView -> {
                // Only for the apartment directory tab
                if(propertyLandingViewModel.getSelectedTab()?.id == "directory") {
                    // This fills the keyword box first, so the searchWithFilters call below picks
                    // the keyword up as the building_name filter.
                    applySearchSuggestion(state.selectedSearchData)

                    // A recent keyword search triggers a new directory search
                    if(state.isRecentSearch && state.selectedSearchData.type == "keywords_withoutcat") {
                        searchWithFilters()
                    }

                    // Reset state after consuming
                    searchSuggestionViewModel.liveData.value = SearchSuggestionState.ActivityEmptyState
                }
            }
            else -> Unit // Noop
        }
    }

    /**
     * With search data, the keyword box and the directory URL both receive suggestKeyword; with
     * null, the box is cleared, ClearSearchView is set on the suggestion live data and the URL is
     * reset. Assigning liveData.value directly requires the main thread.
     */
    private fun applySearchSuggestion(selectedSearchData: SearchData?) {
        if (selectedSearchData != null) {
            binding?.keywordSearchView?.setText(selectedSearchData.suggestKeyword)
            apartmentDirectoryViewModel.setCurrentUrl(selectedSearchData.suggestKeyword)
        } else {
            binding?.keywordSearchView?.text?.clear()
            searchSuggestionViewModel.liveData.value = SearchSuggestionState.ClearSearchView
            apartmentDirectoryViewModel.setCurrentUrl(null)
        }
    }
    // endregion

    private fun applyPropertyLandingStatic(propertyLandingStatic: PropertyLandingStatic?) {
        // Uses only the first search entry. A non-empty deeplink message skips the banner, hints
        // and filters and selects the directory tab instead. The loader is hidden and the content
        // shown in every case, including a null static object or an empty search list.
        var directoryKeyword: String? = null
        propertyLandingStatic?.let { static ->
            if (static.search.isNullOrEmpty() || (static.search?.size ?: -1) <= 0) return@let

            // Handle tabs
            val propertyLandingSearch = static.search?.get(0)
            // Tabs are set before any tab selection below, so selectDirectoryTab and the page
            // callback can index the new list.
            updateTabsList(propertyLandingSearch)

            // Directory tab to select
            directoryKeyword = propertyLandingViewModel.messageLiveData.value

            // messageLiveData holds the deeplink text; selectDirectoryTab sets it back to null
            // after switching, so a later call takes this branch.
            if(directoryKeyword.isNullOrEmpty()) {
                 // Mobile banner
                loadMobileBanner(propertyLandingSearch)

                // Handle page hints
                updateSearchBoxHints(propertyLandingSearch)

                // Only when no tab has been chosen yet does the first tab become selected and any
                // held filter values get cleared; an existing selection is kept as it is.
                if (propertyLandingViewModel.getSelectedTab() == null) {
                    propertyLandingViewModel.setSelectedTab(
                        propertyLandingSearch?.tab?.firstOrNull()
                    )
                    filterViewModel.filterValues.value?.clear()
                }
                // Runs after the selected tab is settled, since refreshFilters looks that tab's
                // filter components up by id.
                refreshFilters()
            } else {
                // Select directory tab
                selectDirectoryTab(directoryKeyword)
            }
        }

        // Hide progress bar
        binding?.loaderIndicator?.hide()

        // Show content layout
        binding?.coordinator?.show()
    }

    // region Parsing static property landing
    private fun updateTabsList(propertyLandingSearch: PropertyLandingSearch?) {
        // The whole list is replaced and the adapter notified; TabLayoutMediator, attached with
        // its default auto-refresh, rebuilds the tabs when the adapter reports the change.
        pagerAdapter?.tabs = propertyLandingSearch?.tab?.toMutableList()
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun updateSearchBoxHints(propertyLandingSearch: PropertyLandingSearch?) {
        // Returns when the tab list is null or empty; otherwise the first tab's search_box
        // placeholder and button label are shown.
        if(propertyLandingSearch?.tab.isNullOrEmpty() || (propertyLandingSearch?.tab?.size?:-1) <= 0 ) return

        binding?.keywordSearchView?.hint = propertyLandingSearch?.tab?.get(0)?.filter?.search_box?.placeholder
        binding?.titleText?.text = propertyLandingSearch?.tab?.get(0)?.filter?.search_box?.searchButtonLabel
    }

    /**
     * Finds the selected tab by id inside the first search entry, hands its filter components and
     * the current values to the adapter, then copies a held "category" value into the title and
     * category id. If no tab id matches, the adapter receives null components.
     */
    private fun refreshFilters() {
        val propertyLandingStatic = propertyLandingViewModel.getPageResponse().static
        val tabFiltered = propertyLandingStatic
            ?.search
            ?.get(0)
            ?.tab
            ?.find { tab -> tab.id == propertyLandingViewModel.getSelectedTab()?.id }

        filterAdapter?.updateFilters(
            tabFiltered?.filter?.components,
            filterViewModel.filterValues.value
        )

        filterViewModel.filterValues.value?.let { filter ->
            filter["category"]?.let {
                // Blank category names and ids are skipped, so a partly filled category does not
                // overwrite an existing title or category id.
                if(!it.name.isNullOrEmpty()) {
                    propertyLandingViewModel.setTitle(it.name)
                }

                if(!it.id.isNullOrEmpty()) {
                    propertyLandingViewModel.setCategoryId(it.id.toString())
                }
            }
        }
    }
    // endregion

    /**
     * Selects the directory tab requested by a deeplink
     */
    private fun deeplinkObserver(directory: String?) {
        // Triggered by messageLiveData; selectDirectoryTab returns at once for a null or empty
        // value.
        selectDirectoryTab(directory)
    }

    /**
     * Handle filter actions
     */
    private fun filterObserver(state: PropertyLandingFilterActionState) {
        // A location chosen in the location screen is shown by rebuilding the filter list; other
        // filter states are ignored.
        when (state) {
            is PropertyLandingFilterActionState.OnSelectLocation -> {
                refreshFilters()
            }
            else -> Unit // Noop
        }
    }

    /**
     * Handle filter component selection
     *
     * @param selectedItem selected filter component
     * @param itemPosition position of the selected item
     */
    private fun onFilterComponentSelected(selectedItem: PropertyLandingFilterComponent, itemPosition: Int) {
        // The component is stored first, so the screen opened next can read it. The "region" and
        // "subarea" keys open the location screen through a LaunchFragment state carrying the
        // component as Gson JSON; every other key navigates to the filter fragment with the item
        // position and parentId.
        filterViewModel.setComponent(selectedItem).also {
            when(selectedItem.filter?.key) {
                "region",
                "subarea" -> {
                    propertyLandingViewModel.liveData
                        .postValue(
                            PropertyLandingActionState.LaunchFragment(
                                PropertyLandingFragmentName.PROPERTY_LANDING_FILTER_LOCATION,
                                Gson().toJson(selectedItem)
                            )
                        )
                }
                else -> {
                    PropertyCommonFragmentDirections.toFilterFragmentAction(itemPosition, parentId).also { action ->
                        findNavController().navigate(action)
                    }
                }
            }
        }
    }

    /**
     * Refreshes the filters after the select button was clicked
     */
    private fun observeFilterSelected(isSelectClicked: Boolean) {
        // The flag is written into this back stack entry's SavedStateHandle by the screen
        // navigated to. It is reset to false after handling so the same true value does not
        // refresh again when observed later; false values fall through untouched.
        if(isSelectClicked) {
            refreshFilters()

            // Reset the state
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.set("isSelectClicked", false)
        }
    }

    // region Setup View Pager
    private fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        // A new callback object is built on each call.
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Reads tabs[position], so the pager's page order has to match the tabs list
                // order.
                pagerAdapter?.tabs?.also { tabs ->
                    // Update search box
                    binding?.keywordSearchView?.hint = tabs[position]
                        .filter?.search_box?.placeholder

                    // Update search button label
                    binding?.titleText?.text = tabs[position]
                        .filter?.search_box?.searchButtonLabel

                    // Notify the filter view model when switching to another tab
                    val selectedTab = propertyLandingViewModel.getSelectedTab()
                    // The location filters are removed only when switching from one tab to a
                    // different tab, not on the first selection.
                    if (selectedTab != null && selectedTab != tabs[position]) {
                        filterViewModel.removeLocationFilters()
                    }

                    // The new tab is stored before tracking, title setting and refreshFilters, all
                    // of which read getSelectedTab.
                    propertyLandingViewModel.setSelectedTab(tabs[position])

                    // Sends the label of the tab just selected.
                    trackSearchNow()

                    // trackPageInteractions reads selectedTabPair, which still holds the previous
                    // tab at this point, so its directory branch applies when leaving the
                    // directory tab.
                    if (propertyLandingViewModel.isPageTrackingSkipped().not()) {
                        trackPageInteractions()
                    }

                    // Set category name and ID
                    if(propertyLandingViewModel.getSelectedTab()?.id == "sale") {
                        // Title and category id are fixed here only for the "sale" and "let" tabs;
                        // other tabs keep whatever values were set before.
                        propertyLandingViewModel.setTitle("All Properties For Sale")
                        propertyLandingViewModel.setCategoryId("2001")
                    } else if(propertyLandingViewModel.getSelectedTab()?.id == "let") {
                        propertyLandingViewModel.setTitle("All Properties For Rent")
                        propertyLandingViewModel.setCategoryId("2002")
                    }

                    // Handle apartment directory tab
                    if(propertyLandingViewModel.getSelectedTab()?.id == "directory") {
                        // toMutableMap copies the map before the live map is cleared, so the clear
                        // does not empty the stashed copy.
                        savedFilters = filterViewModel.filterValues.value?.toMutableMap()
                        filterViewModel.filterValues.value?.clear()

                        // The directory banner is shown only when a directory response is already
                        // held; otherwise apartmentDirectoryObserver shows it when the response
                        // arrives.
                        if(apartmentDirectoryViewModel.hasResponse()) {
                            val apartmentDirectoryStatic =
                                apartmentDirectoryViewModel.apartmentDirectoryResponse.static
                            loadApartmentBanner(apartmentDirectoryStatic?.search?.firstOrNull())
                        }
                    } else {
                        // Restore the filters saved when leaving the directory tab
                        val previousTabId = selectedTabPair.second
                        // Restoring happens only when the previous tab was "directory"; with no
                        // stash the values are cleared instead.
                        if(previousTabId == "directory") {
                            savedFilters?.let {
                                // A fresh copy is assigned so later edits to the filter values do
                                // not change the stash, which is then dropped.
                                filterViewModel.filterValues.value = it.toMutableMap()
                                savedFilters = null
                            } ?: filterViewModel.filterValues.value?.clear()
                        }
                    }

                    // Handle SearchQuery check null value and set key-value pairs
                    val filterData = filterViewModel.filterValues.value

                    // Mirrors the location filters into the global SearchQuery.searchParams: a
                    // held "region" or "subarea" writes its id as a string and a missing one
                    // removes the key, so one tab's location does not leak into another. With null
                    // filter values the params are left as they are.
                    filterData?.let { data ->
                        if (!data.containsKey("region")) {
                            SearchQuery.searchParams.remove("region")
                        } else {
                            SearchQuery.searchParams.put("region", filterViewModel.filterValues.value?.get("region")?.id.toString())
                        }
                        if (!data.containsKey("subarea")) {
                            SearchQuery.searchParams.remove("subarea")
                        } else {
                            SearchQuery.searchParams.put("subarea", filterViewModel.filterValues.value?.get("subarea")?.id.toString())
                        }
                    }

                    // Runs after the filter values are cleared, restored or mirrored above, so the
                    // list matches the new tab's state.
                    refreshFilters()

                    // Set synchronously through value, so observers see the switch before the
                    // directory reload that follows.
                    propertyLandingViewModel.getTabSwitched().value = true

                    // Reload directory results if needed
                    reloadDirectoryIfNeeded()

                    // Reset the directory state when the tab position changed
                    selectedTabPair.let { (savedTabPosition, _) ->
                        if (savedTabPosition != position) {
                            // Compares against the stored position. Since refreshDirectoryState
                            // checks the stored, previous tab id, the banner and keyword are reset
                            // only when leaving the directory tab.
                            refreshDirectoryState()
                        }
                    }

                    // Remember the selected tab
                    selectedTabPair = Pair(position, propertyLandingViewModel.getSelectedTab()?.id)
                }
            }
        }
    }
    // endregion

    // region View Setup
    private fun setupViews() {
        // Both adapters must exist before setupTabLayout and observeViewModels, which use them.
        setupViewPager()
        setupFilterList()
    }

    private fun setupViewPager() {
        pagerAdapter = LandingPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // With swiping off, pages change only through tab taps or setCurrentItem; keeping three
        // pages offscreen on each side keeps the child fragments of up to three tabs each way
        // alive.
        binding?.viewpagerMainMenu?.setUserInputEnabled(false)
        binding?.viewpagerMainMenu?.setOffscreenPageLimit(3)
        binding?.viewpagerMainMenu?.adapter = pagerAdapter
    }

    private fun setupFilterList() {
        // Only items with a non-null selectedFilterAttribute are forwarded; others are ignored.
        filterAdapter = PropertyLandingFilterAdapter(
            { selectedItem, itemPosition ->
                selectedItem.selectedFilterAttribute?.also { component ->
                    Logger.debug(
                        "selectedFilterAttribute: $component"
                    )

                    onFilterComponentSelected(
                        selectedItem = component,
                        itemPosition = itemPosition
                    )
                }
            }
        )

        binding?.recyclerView?.adapter = filterAdapter
    }

    private fun setupTabLayout() {
        // Tab labels come from pagerAdapter.tabs; while that list is null, the tab text is left
        // unset.
        binding?.tabLayout?.let { tabLayout ->
            binding?.viewpagerMainMenu?.let { viewPager ->
                tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    pagerAdapter?.tabs?.also { tabs ->
                        tab.text = tabs[position].label
                    }
                }.also { it.attach() }
            }
        }
        // Page changes, including the first page selected after the tabs are set, flow through
        // this callback.
        binding?.viewpagerMainMenu?.registerOnPageChangeCallback(createPageChangeCallback())
    }

    private fun openSearchScreen() {
        // Posts the current keyword text, or "" when none is available, as the argument for the
        // search screen.
        propertyLandingViewModel.liveData.postValue(
            PropertyLandingActionState.LaunchFragment(
                PropertyLandingFragmentName.PROPERTY_LANDING_SEARCH,
                binding?.keywordSearchView?.text?.toString() ?: ""
            )
        )
    }

    private fun setupClickListeners() {
        // The search-clicked flag is set before the launch state is posted.
        binding?.keywordSearchView?.setOnClickListener {
            propertyLandingViewModel.setSearchClicked(true)
            openSearchScreen()
        }
        binding?.titleText?.setOnClickListener {
            // On the directory tab the search runs in place and is reported to both analytics
            // trackers; on other tabs the cached location and filter params are cleared and the
            // listing search screen is launched.
            if (propertyLandingViewModel.getSelectedTab()?.id == "directory") {
                Logger.debug(
                    filterViewModel.filterValues.value.toString()
                )
                searchWithFilters()
                // Read after searchWithFilters; both trackers receive this keyword, the
                // "property_type" name and the full filter map.
                val keyword = binding?.keywordSearchView?.text.toString().ifBlank { "" }
                PropertyAnalytics().trackSearchSubmit(
                    context,
                    false,
                    keyword,
                    filterViewModel.filterValues.value?.get("property_type")?.name,
                    filterViewModel.filterValues.value
                )
                AnalyticsTracker().trackDirectorySearch(
                    keyword,
                    filterViewModel.filterValues.value?.get("property_type")?.name,
                    filterViewModel.filterValues.value
                )
            } else {
                Logger.debug(
                    filterViewModel.filterValues.value.toString()
                )
                SearchQuery.clearCacheSelectedLocation(it.context)
                SearchQuery.resetFilterParams()
                propertyLandingViewModel.liveData
                    .postValue(PropertyLandingActionState.LaunchFragment(PropertyLandingFragmentName.LISTING_SEARCH))
            }
        }
    }
    // endregion

    // region View Models
    private fun observeViewModels() {
        // Handle property landing state
        observeNonNull(viewLifecycleOwner, propertyLandingViewModel.liveData, ::propertyLandingObserver)

        // Handle apartment directory
        observeNonNull(viewLifecycleOwner, apartmentDirectoryViewModel.liveData, ::apartmentDirectoryObserver)

        // Handle property deeplink
        observeNonNull(viewLifecycleOwner, propertyLandingViewModel.messageLiveData, ::deeplinkObserver)

        // Handle search suggestion
        observeNonNull(viewLifecycleOwner, searchSuggestionViewModel.liveData, ::searchSuggestionObserver)

        // Handle filter fragment
        observeNonNull(viewLifecycleOwner, filterViewModel.liveData, ::filterObserver)

        // Get select form returned from select action
        findNavController().currentBackStackEntry?.savedStateHandle?.also {
            // The flag comes from the current back stack entry's SavedStateHandle; like the other
            // observers, it is bound to viewLifecycleOwner and ends with the view.
            it.getLiveData<Boolean>("isSelectClicked")?.also { state ->
                observeNonNull(viewLifecycleOwner, state, ::observeFilterSelected)
            }
        }
    }

    /**
     * When the landing data names a "directory" tab with a directoryApiUrl and no directory
     * response is held yet, the directory is loaded first, and applyPropertyLandingStatic runs
     * later from apartmentDirectoryObserver. Otherwise the static data is applied now.
     */
    private fun propertyLandingObserver(state: PropertyLandingActionState) {
        when (state) {
            is PropertyLandingActionState.SuccessResponse -> {
                Logger.debug("PropertyLandingActionState.SuccessResponse -> ${state.propertyLandingResponse}")

                val directoryApiUrl = state.propertyLandingResponse.static
                    ?.search
                    ?.firstOrNull()
                    ?.tab
                    ?.find { tab -> tab.id == "directory" }
                    ?.directoryApiUrl

                // Load the apartment directory first when it has not been loaded yet
                if (!apartmentDirectoryViewModel.hasResponse() && !directoryApiUrl.isNullOrEmpty()) {
                    apartmentDirectoryViewModel.loadPage(directoryApiUrl)
                } else {
                    applyPropertyLandingStatic(state.propertyLandingResponse.static)
                }
            }
            else -> Unit
        }
    }
    // endregion

    // region Apartment Directory
    private fun reloadDirectoryIfNeeded() {
        // Searches only on the directory tab, when a directory response exists but no apartment
        // attributes have been set yet.
        if (propertyLandingViewModel.getSelectedTab()?.id == "directory") {
            if (apartmentDirectoryViewModel.getApartmentAttributes() == null && apartmentDirectoryViewModel.hasResponse()) {
                searchWithFilters()
            }
        }
    }

    /**
     * The banner goes into the resetSearch image view; nothing happens when the landing search has
     * no mobile banner.
     */
    private fun loadMobileBanner(propertyLandingSearch: PropertyLandingSearch?) {
        val mobileBanner = propertyLandingSearch?.banners?.mobileBanner ?: return

        binding?.resetSearch?.let { imageView ->
            // Load the banner image
            ImageLoader.loadImage(context, mobileBanner, null, imageView)
        }
    }

    /**
     * Same target view as loadMobileBanner, fed from the directory response's attributes instead.
     */
    private fun loadApartmentBanner(propertyLandingSearch: ApartmentDirectorySearch?) {
        val mobileBanner = propertyLandingSearch?.attributes?.banners?.mobileBanner ?: return
        binding?.resetSearch?.let { imageView ->
            // Load the banner image
            ImageLoader.loadImage(context, mobileBanner, null, imageView)
        }
    }

    /**
     * A deeplink containing "property_directory" jumps to page 2 without animation, which runs
     * onPageSelected. For example, with 3 tabs it moves to the third page and clears the message;
     * with 2 tabs nothing changes and the message stays set.
     */
    private fun selectDirectoryTab(directory: String?) {
        if (directory.isNullOrEmpty()) return
        pagerAdapter?.tabs?.also { tabs ->
            val size = tabs.size
            when {
                directory.contains("property_directory") -> {
                    if (size > 2) {
                        binding?.viewpagerMainMenu?.setCurrentItem(2, false)
                        propertyLandingViewModel.messageLiveData.value = null
                    }
                }
            }
        }
    }

    /**
     * The landing static data, deferred in propertyLandingObserver until the directory loaded, is
     * applied first. The directory banner follows only when the directory tab is selected and the
     * response has a search entry.
     */
    private fun apartmentDirectoryObserver(state: ApartmentDirectoryActionState) {
        when(state) {
            is ApartmentDirectoryActionState.SuccessResponse -> {
                // Update property landing from apartment directory
                if(propertyLandingViewModel.hasPageResponse()) {
                    applyPropertyLandingStatic(propertyLandingViewModel.getPageResponse().static)
                }

                // Show the banner of the first directory entry on the directory tab
                val apartmentDirectoryStatic = state.apartmentDirectoryResponse.static
                val firstApartmentDirectoryLayout =
                    apartmentDirectoryStatic
                        ?.search
                        ?.firstOrNull()

                if(firstApartmentDirectoryLayout != null &&
                    propertyLandingViewModel.getSelectedTab()?.id == "directory") {
                    loadApartmentBanner(firstApartmentDirectoryLayout)
                }
            }
            else -> Unit
        }
    }
    // endregion

    // region Search with Filters
    private fun searchWithFilters() {
        // Each held filter becomes a key paired with its selected id, followed by the keyword as
        // building_name when it is not blank. For example, a "region" with id "5" and the text
        // "Tower" give [("region","5"), ("building_name","Tower")]. The URL and page limit come
        // from getAttributes.
        val filters = mutableListOf<SearchFilterData>()

        filterViewModel.filterValues.value?.forEach { (key, filterSelectedValue) ->
            val value = filterSelectedValue.id
            SearchFilterData(key, value).apply {
                filters.add(this)
            }
        }

        // Add the typed building name as a filter
        if (!binding?.keywordSearchView?.text.toString().isNullOrBlank()) {
            filters.add(
                SearchFilterData(
                    "building_name",
                    binding?.keywordSearchView?.text.toString()
                )
            )
        }

        apartmentDirectoryViewModel.searchItems(
            apartmentDirectoryViewModel.getAttributes()?.contentsUrl,
            apartmentDirectoryViewModel.getAttributes()?.appPageLimit,
            filters
        )
    }
    // endregion

    // region Analytics
    private fun trackPageInteractions() {
        // Uses the tab id stored before this page change, as noted at the call site. Nothing is
        // tracked when the property type is null or the fragment has no context.
        val (_, tabId) = selectedTabPair
        when (tabId) {
            "directory" -> {
                propertyLandingViewModel.getPropertyType()?.also { propertyType ->
                    context?.also { ctx ->
                        when (propertyType) {
                            // The directory section adds an event category and isOpenProps to the
                            // sell and rent interactions.
                            EventLabel.PROPERTY_SELL -> AnalyticsTracker().trackInteraction(
                                ctx,
                                pageName = EventLabel.PROPERTY_LANDING_PAGE_SELL.value,
                                propertyType = propertyType.value,
                                section = PageName2.APARTMENT_DIRECTORY,
                                action = "Apartment directory interactions - ${EventLabel.APARTMENT_FOR_SALE_TAB.value}",
                                filters = filterViewModel.labelValues,
                                isInteraction = true,
                                event = EventCategory.APARTMENT_DIRECTORY_INTERACTION.value,
                                isOpenProps = true
                            )

                            EventLabel.PROPERTY_RENT -> AnalyticsTracker().trackInteraction(
                                ctx,
                                pageName = EventLabel.PROPERTY_LANDING_PAGE_RENT.value,
                                propertyType = propertyType.value,
                                section = PageName2.APARTMENT_DIRECTORY,
                                action = "Apartment directory interactions - ${EventLabel.APARTMENT_FOR_RENT_TAB.value}",
                                filters = filterViewModel.labelValues,
                                isInteraction = true,
                                event = EventCategory.APARTMENT_DIRECTORY_INTERACTION.value,
                                isOpenProps = true
                            )
                            else -> {} // Noop
                        }
                    }
                }
            }

            else -> {
                propertyLandingViewModel.getPropertyType()?.also { propertyType ->
                    context?.also { ctx ->
                        when (propertyType) {
                            EventLabel.PROPERTY_SELL -> AnalyticsTracker().trackInteraction(
                                ctx,
                                pageName = EventLabel.PROPERTY_LANDING_PAGE_SELL.value,
                                propertyType = propertyType.value,
                                section = PageName2.PROPERTY_HOMEPAGE,
                                action = "Property homepage interactions - ${EventLabel.APARTMENT_FOR_SALE_TAB.value}",
                                filters = filterViewModel.labelValues,
                                isInteraction = true
                            )

                            EventLabel.PROPERTY_RENT -> AnalyticsTracker().trackInteraction(
                                ctx,
                                pageName = EventLabel.PROPERTY_LANDING_PAGE_RENT.value,
                                propertyType = propertyType.value,
                                section = PageName2.PROPERTY_HOMEPAGE,
                                action = "Property homepage interactions - ${EventLabel.APARTMENT_FOR_RENT_TAB.value}",
                                filters = filterViewModel.labelValues,
                                isInteraction = true
                            )

                            // Only the non-directory branch handles PROPERTY_DIRECTORY; it reports
                            // "none" as the property type.
                            EventLabel.PROPERTY_DIRECTORY -> AnalyticsTracker().trackInteraction(
                                ctx,
                                pageName = EventLabel.PROPERTY_APARTMENT_DIRECTORY.value,
                                propertyType = "none",
                                section = PageName2.PROPERTY_HOMEPAGE,
                                action = "Property homepage interactions - ${EventLabel.APARTMENT_DIRECTORY_TAB.value}",
                                filters = filterViewModel.labelValues,
                                isInteraction = true,
                                isOpenProps = true
                            )

                            else -> {} // Noop
                        }
                    }
                }
            }
        }
    }

    /**
     * Skipped when the fragment has no context or the selected tab has no label. The app.tracking
     * names are fully qualified because app.analytics names with the same simple names are
     * imported.
     */
    private fun trackSearchNow() {
        context?.also {
            propertyLandingViewModel.getSelectedTab()?.label?.also { label ->
                GtmTracker.trackPageWithLabels(
                    it,
                    app.tracking.PageName2.PROPERTY_HOMEPAGE.value,
                    EventAction.CLICK,
                    ScreenName.MAIN_SEARCH,
                    app.tracking.EventLabel.SEARCH_NOW.value,
                    label
                )
            }
        }
    }
    // endregion

}
