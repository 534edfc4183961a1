/*
 * Hosts the property landing screen: a navigation graph built in code, a toolbar search card and a
 * navigation drawer. Actions posted to PropertyLandingViewModel decide what happens next: reveal
 * the search card and go to the directory fragment, launch the location picker, or close search.
 * Submitted searches travel through SearchSuggestionViewModel as CloseSearchView states. On the
 * directory tab a keyword runs an in-place search through ApartmentDirectoryViewModel. On other
 * tabs the filter parameters are adjusted, written partly into the shared SearchQuery.searchParams
 * map and handed to ListingSearchActivity, after which this activity finishes. setupBinding must
 * run before the observers, because they use binding and navController.
 */
package com.melnotix.my.dash.ui.landing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.melnotix.my.dash.ui.building.BuildingLandingActivity
import app.analytics.AnalyticsTracker
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState
import app.auth2.BaseActivity
import app.common.NavigationDrawerToggle
import com.google.gson.Gson
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.UserAccount
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.PropertyLandingActionState
import com.melnotix.model.landing.PropertyLandingFilterActionState
import com.melnotix.model.landing.PropertyLandingFragmentName
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchFilterData
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.my.R
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel
import com.melnotix.my.dash.viewmodels.FilterViewModel
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModel
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.config.AdConfig
import app.databinding3.HomeDrawerBinding
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.common.NavigationDrawerHelper.getChatIntent
import kotlinx.coroutines.Job
import app.resources.Logger
import org.json.JSONObject
import app.analytics2.PropertyAnalytics
import tracking.AnalyticsUtil
import app.prefs.PrefsProvider
import analytics.search.SearchAnalytics
import app.favourite.AppPrefs
import app.favourite.circularReveal
import app.favourite.textWatcherFlow
import app.ui.util.hide
import app.ui.util.show

class PropertyLandingActivity : BaseActivity() {

    /**
     * Assigned in setupBinding, which onCreate calls first; reading any of these lateinit fields
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeDrawerBinding
    private lateinit var actionBarHelper: ToolbarHelper
    private lateinit var navigationDrawer: NavigationDrawerToggle
    /**
     * Taken from the NavHostFragment in setupBinding and given the graph from buildNavGraph;
     * onBackPressed and closeSearch pop its back stack.
     */
    private lateinit var navController: NavController

    /**
     * Each view model is created lazily through this activity's provider, so it survives
     * configuration changes, and any requester using this activity as owner and the same factory
     * gets the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(PropertyLandingViewModel::class.java) }
    private val suggestionViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(SearchSuggestionViewModel::class.java) }
    private val filterViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(FilterViewModel::class.java) }
    private val filterViewModel2 by lazy { ViewModelProvider(this, viewModelFactory).get(FilterViewModel2::class.java) }
    private val listingViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ApartmentDirectoryViewModel::class.java) }
    /**
     * Kept so onDestroy can cancel the coroutine that turns text changes into suggestion states.
     */
    private var searchTextJob: Job? = null

    /**
     * Last item picked in the location picker; it is replaced on every RESULT_OK and its key is
     * used to write to or remove from the filter maps.
     */
    private var selectedLocation: FilterSelectedValue = FilterSelectedValue()

    /**
     * Registered while the activity is constructed, since the Activity Result API requires
     * registration before the activity is started. Only RESULT_OK is handled, so a cancelled
     * picker leaves every filter untouched.
     */
    private val locationPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // Drops the previous region and subarea entries first, so a new pick does not sit
                // beside stale ones.
                filterViewModel2.filterValues.value?.apply {
                    if (this.containsKey("region")) {
                        remove("region")
                    }
                    if (this.containsKey("subarea")) {
                        remove("subarea")
                    }
                }
                // Both extras hold FilterSelectedValue as JSON. When the parentItem extra is
                // missing, Gson.fromJson on a null string returns null, so region can be null
                // below.
                val parentItemJson = it.data?.getStringExtra("parentItem")
                val region = Gson().fromJson(parentItemJson, FilterSelectedValue::class.java)
                val selectedItemJson = it.data?.getStringExtra("selectedItem")
                selectedLocation =
                    Gson().fromJson(selectedItemJson, FilterSelectedValue::class.java)

                // Creates an empty insertion-ordered map when none exists, so the apply block
                // below always has a map to write into.
                if (filterViewModel2.filterValues.value == null) {
                    filterViewModel2.filterValues.value = LinkedHashMap()
                }

                filterViewModel2.filterValues.value?.apply {
                    // With a region key, both the region and the chosen item are stored under
                    // their own keys. Without one, the chosen item's key is removed from both the
                    // filter map and SearchQuery.searchParams, so that location no longer filters
                    // either.
                    region?.key?.let {
                        this[it] = region
                        this[selectedLocation.key] = selectedLocation
                    } ?: run {
                        remove(selectedLocation.key)
                        SearchQuery.searchParams.remove(selectedLocation.key)
                    }
                }

                filterViewModel2.removeLocationFilters()
                // postValue delivers OnSelectLocation on the main thread after this callback
                // returns, so observers see the map already updated.
                filterViewModel2.liveData.postValue(PropertyLandingFilterActionState.OnSelectLocation())
                Logger.d(selectedLocation.toString())
            }
        }
    }

    /**
     * setupBinding comes first because it assigns binding and navController, which the observers
     * and listeners registered next rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        handleDeepLink(intent)
        observeLandingActions()
        observeSearchSuggestions()
        setupSearchListeners()

        // Page metadata and login state are sent once per creation; onResume does its own screen
        // tracking on every resume.
        GtmTracker.trackPageMetadata(
            this,
            app.tracking.PageName2.PROPERTY_HOMEPAGE.value
        )

        GtmTracker.trackVisitorIdentifier(
            this,
            UserAccount.userData.isUserLogin()
        )
    }

    /**
     * Called from setupBinding once the content view exists. The listener callbacks are empty, so
     * only the navigation icon click below has an effect.
     */
    private fun setupActionBar() {
        actionBarHelper = ToolbarHelper(this).apply { setToolbar(R.id.actionbar) }
        actionBarHelper.setActionListener(object : ToolbarHelper.ToolbarActionListener {
            override fun onTextContainerClick() {}

            override fun onDrawerToggle(isOpen: Boolean) {}

            override fun onSubtitleClick() {}

            override fun onTitleClick() {
            }
        })
        actionBarHelper.setHomeIndicator(true)

        navigationDrawer = actionBarHelper.setupDrawer(R.id.drawer_layout, R.id.left_drawer, false)
        // Toggles the drawer on each click and logs the click whether it opens or closes the
        // drawer.
        actionBarHelper.toolbar.setNavigationOnClickListener {
            if (navigationDrawer.isDrawerOpen()) {
                navigationDrawer.closeDrawer()
            } else {
                navigationDrawer.openDrawer()
            }
            AdInteractionTracker.logNavigationEvent(
                PageName2.MENU.value,
                AnalyticsEventLabel.NAVIGATION_HEADER.value,
                nuAuthManager.userId,
                "Navigation Header - menu"
            )
        }

    }


    /**
     * Handles only LaunchFragment actions. For a search launch the tab decides: directory passes
     * the action's data as prefill text, a null tab does nothing, and any other tab opens the
     * directory with no prefill.
     */
    private fun observeLandingActions() {
        viewModel.liveData.observe(this) { action ->
            when (action) {
                is PropertyLandingActionState.LaunchFragment -> {
                    when (action.fragmentName) {
                        PropertyLandingFragmentName.PROPERTY_LANDING_SEARCH -> {
                            when (viewModel.getSelectedTab()?.id) {
                                "directory" -> {
                                    openPropertyDirectory(action.data)
                                }

                                null -> {
                                }

                                else -> {
                                    openPropertyDirectory()
                                }
                            }
                        }

                        PropertyLandingFragmentName.PROPERTY_LANDING_FILTER_LOCATION -> {
                            openFilterLocation(action.data)
                        }

                        PropertyLandingFragmentName.LISTING_SEARCH -> {
                            // The category is narrowed by tab only while it is still 2000: sale
                            // becomes 2001 with the sale title, let becomes 2002 with the rent
                            // title, and any other category is kept.
                            if (viewModel.getCategoryId() == "2000") {
                                when (viewModel.getSelectedTab()?.id) {
                                    "sale" -> {
                                        viewModel.setTitle("All Properties For Sale")
                                        viewModel.setCategoryId("2001")
                                    }

                                    "let" -> {
                                        viewModel.setTitle("All Properties For Rent")
                                        viewModel.setCategoryId("2002")
                                    }

                                    else -> {
                                    }
                                }

                            }
                            // The category and type go into the shared SearchQuery.searchParams
                            // map; a tab other than sale or let leaves any earlier type value in
                            // place.
                            SearchQuery.searchParams["category"] = viewModel.getCategoryId()
                            when (viewModel.getSelectedTab()?.id) {
                                "sale" -> {
                                    SearchQuery.searchParams["type"] = "sale"
                                }

                                "let" -> {
                                    SearchQuery.searchParams["type"] = "let"
                                }

                                else -> {
                                }
                            }
                            // An empty but non-null keyword still passes the suggestKeyword !=
                            // null check in observeSearchSuggestions, so on a non-directory tab
                            // this starts ListingSearchActivity and finishes this activity.
                            suggestionViewModel.setState(
                                SearchSuggestionState.CloseSearchView(
                                    SearchData(suggestKeyword = "")
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
                else -> Unit
            }
        }
        // Create the remaining view models up front
        filterViewModel2
        listingViewModel
    }

    /**
     * Handles the two final suggestion states. Every CloseSearchView first closes the search card,
     * which also pops the nav back stack, then branches on the selected tab.
     */
    private fun observeSearchSuggestions() {
        suggestionViewModel.liveData.observe(this) { response ->
            when (response) {
                is SearchSuggestionState.CloseSearchView -> {
                    closeSearch()
                    when (viewModel.getSelectedTab()?.id) {
                        "directory" -> {
                            // Directory marks the view model not initialized and other tabs mark
                            // it initialized; onResume resets it to false either way.
                            viewModel.setInitialized(false)
                            // The search is skipped only for a recent search of type
                            // keywords_withoutcat; every other combination reaches the keyword
                            // check below.
                            if (!response.isRecentSearch || response.selectedSearchData.type != "keywords_withoutcat") {
                                if (!response.selectedSearchData.suggestKeyword.isNullOrBlank()) {
                                    setSearchText(response.selectedSearchData)
                                    // Without suggestion filterParams, the current selections are
                                    // copied as key/id pairs and the keyword is added as
                                    // building_name. For example, one property_type selection plus
                                    // the keyword Tower gives [property_type=id,
                                    // building_name=Tower]. With filterParams, only prop_id
                                    // entries are kept.
                                    var filterData: MutableList<SearchFilterData>? = mutableListOf()
                                    if (response.selectedSearchData.filterParams.isNullOrEmpty()) {
                                        filterViewModel.selectedValues.value?.forEach { entry ->
                                            filterData?.add(
                                                SearchFilterData(
                                                    entry.key,
                                                    entry.value.id
                                                )
                                            )
                                        }
                                        filterData?.add(
                                            SearchFilterData(
                                                "building_name",
                                                response.selectedSearchData.suggestKeyword
                                            )
                                        )
                                    } else {
                                        // Clearing the selections here means the analytics calls
                                        // below get a null type and an empty selection map for
                                        // suggestion-driven searches.
                                        filterViewModel.selectedValues.value?.clear()
                                        filterData = response.selectedSearchData.filterParams?.filter {
                                            it.key == "prop_id"
                                        }?.toMutableList()
                                    }
                                    // contentsUrl and appPageLimit come from the directory view
                                    // model's attributes; both are null if those attributes are
                                    // not loaded.
                                    listingViewModel.searchItems(
                                        listingViewModel.getAttributes()?.contentsUrl,
                                        listingViewModel.getAttributes()?.appPageLimit,
                                        filterData
                                    )

                                    PropertyAnalytics().trackSearchSubmit(
                                        context = this,
                                        isSuggestion = response.isSuggestionDataAvailable,
                                        keyword = response.selectedSearchData.suggestKeyword,
                                        type = filterViewModel.selectedValues.value?.get("property_type")?.name,
                                        selectedFilters = filterViewModel.selectedValues.value
                                    )
                                    AnalyticsTracker().trackDirectorySearch(
                                        response.selectedSearchData.suggestKeyword,
                                        filterViewModel.selectedValues.value?.get("property_type")?.name,
                                        filterViewModel.selectedValues.value
                                    )
                                } else {
                                    // A blank keyword empties the field and the current URL, then
                                    // reloads the list with no filter data.
                                    setSearchText(null)
                                    listingViewModel.searchItems(
                                        listingViewModel.getAttributes()?.contentsUrl,
                                        listingViewModel.getAttributes()?.appPageLimit
                                    )
                                }
                            }
                        }
                        else -> {
                            viewModel.setInitialized(true)
                            // When there are no filterParams and the keyword is null, nothing
                            // launches; only the state reset at the end of this branch runs.
                            if (!response.selectedSearchData.filterParams.isNullOrEmpty() || response.selectedSearchData.suggestKeyword != null) {
                                if (response.selectedSearchData.filterParams.isNullOrEmpty()) {
                                    // An empty list replaces a null one so the find and add calls
                                    // below have a list to work on.
                                    response.selectedSearchData.filterParams = arrayListOf()
                                }

                                val old_category_item =
                                    response.selectedSearchData.filterParams?.find { filterParams ->
                                        filterParams.key == "type"
                                    }

                                val region_item =
                                    response.selectedSearchData.filterParams?.find { filterParams ->
                                        filterParams.key == "region"
                                    }

                                when {
                                    (!response.isRecentSearch || response.selectedSearchData.type == "keywords_withoutcat") &&
                                        response.selectedSearchData.label.isNullOrEmpty() -> {
                                        // This branch covers a non-recent or keyword-only search
                                        // with no label: the type filter is forced to the tab's
                                        // value, either by updating an existing entry or by
                                        // appending one. For example, tab value X with [region=A]
                                        // becomes [region=A, type=X].
                                        if (old_category_item != null) {
                                            old_category_item.value = viewModel.getSelectedTab()?.value
                                            // find returns only the first type entry, so
                                            // replaceAll sets the tab value on any further type
                                            // entries as well.
                                            response.selectedSearchData.filterParams?.replaceAll {
                                                if (it.key == "type") {
                                                    it.value = viewModel.getSelectedTab()?.value
                                                    it
                                                } else {
                                                    it
                                                }
                                            }
                                        } else {
                                            response.selectedSearchData.filterParams?.add(
                                                SearchFilterData(
                                                    "type",
                                                    viewModel.getSelectedTab()?.value
                                                )
                                            )
                                        }
                                    }
                                    else -> {
                                        // Labelled or other recent searches drop category from
                                        // searchParams; all_cat also drops price and monthly_rent.
                                        if (response.selectedSearchData.type == "all_cat") {
                                            SearchQuery.searchParams.remove("price")
                                            SearchQuery.searchParams.remove("monthly_rent")
                                        }
                                        SearchQuery.searchParams.remove("category")
                                    }
                                }

                                // Only fresh searches that are not keyword-only are saved here;
                                // submitSearchKeyword saves keyword-only ones itself on
                                // non-directory tabs.
                                if (response.isRecentSearch.not() && response.selectedSearchData.type != "keywords_withoutcat") {
                                    suggestionViewModel.addRecentSearch(response.selectedSearchData)
                                }

                                // Without a region filter, the cached selected location is
                                // cleared.
                                region_item ?: run {
                                    SearchQuery.clearCacheSelectedLocation(this)
                                }

                                // subarea is removed both when it is absent and when it holds the
                                // literal text "null".
                                if (SearchQuery.searchParams["subarea"] == null || SearchQuery.searchParams["subarea"] == "null") {
                                    SearchQuery.searchParams.remove("subarea")
                                }

                                // The whole state goes as Gson JSON in search_suggestion_param,
                                // tagged with this class name. finish() removes this screen, so
                                // Back from the results does not return here.
                                val propertyLandingIntent = Intent(this, ListingSearchActivity::class.java)
                                propertyLandingIntent.putExtra("search_suggestion_param", Gson().toJson(response))
                                    .putExtra("tagName", PropertyLandingActivity::class.java.name)
                                startActivity(propertyLandingIntent)
                                finish()
                            }
                            // Replacing the state with setValue stops a re-subscribing observer
                            // from replaying the close and navigating again; this also runs when
                            // nothing was launched.
                            suggestionViewModel.liveData.value = SearchSuggestionState.ActivityEmptyState
                        }
                    }
                }
                is SearchSuggestionState.ClearSearchView -> {
                    // Empties the field and the current URL, then resets the state so the clear is
                    // not replayed.
                    setSearchText(null)
                    suggestionViewModel.liveData.value = SearchSuggestionState.ActivityEmptyState
                }
                else -> Unit
            }
        }
    }

    /**
     * Each filter entry is sent as its own extra, named by its key with the value as JSON, beside
     * filterValue; the result comes back in locationPickerLauncher. Posting null clears the
     * LaunchFragment action, so a re-delivered last value cannot reopen the picker.
     */
    private fun openFilterLocation(data: String?) {
        val intent = Intent(this, PropertyLandingFilterLocationActivity::class.java)
        intent.putExtra("filterValue", data)
        filterViewModel2.filterValues.value?.entries?.forEach {
            intent.putExtra(it.key, Gson().toJson(it.value))
        }
        locationPickerLauncher.launch(
            intent
        )
        viewModel.liveData.postValue(null)
    }

    /**
     * Reveals the search card and moves from the landing fragment to the directory fragment with a
     * bundle of title, optional q and navigation_from. Directory always sets 2020 with its title;
     * sale and let narrow only an empty or 2000 category.
     */
    private fun openPropertyDirectory(data: String? = null) {
        val jsonObject = JSONObject()
        val gson = Gson()
        // Filter attributes reach analytics as a JSONObject built from their Gson JSON, or as an
        // empty object when none are loaded; sendFilterAttributesAnalytics below makes the same
        // setConfig call.
        val filterJson = filterViewModel.filterAttributes.value?.let {
            JSONObject(gson.toJson(it))
        } ?: jsonObject
        AnalyticsTracker.setConfig(filterJson)
        SearchAnalytics().trackListingPageView(this)
        sendFilterAttributesAnalytics()
        val bundle = Bundle()
        when (viewModel.getSelectedTab()?.id) {
            "directory" -> {
                viewModel.setTitle("Apartment / Condominium")
                viewModel.setCategoryId("2020")
            }
            "sale" -> {
                if (viewModel.getCategoryId().isNullOrEmpty() || viewModel.getCategoryId() == "2000") {
                    viewModel.setTitle("All Properties For Sale")
                    viewModel.setCategoryId("2001")
                }
            }
            "let" -> {
                if (viewModel.getCategoryId().isNullOrEmpty() || viewModel.getCategoryId() == "2000") {
                    viewModel.setTitle("All Properties For Rent")
                    viewModel.setCategoryId("2002")
                }
            }
            else -> {
            }
        }

        SearchQuery.searchParams["category"] = viewModel.getCategoryId()

        when (viewModel.getSelectedTab()?.id) {
            "sale" -> {
                SearchQuery.searchParams["type"] = "sell"
            }

            "let" -> {
                SearchQuery.searchParams["type"] = "let"
            }

            else -> {
            }
        }

        // Categories listed in the apartment_properties array get the building hint; others get a
        // hint formatted with the current title.
        val apartmentProperties = resources.getStringArray(R.array.apartment_properties)
        if (apartmentProperties.contains(viewModel.getCategoryId())) {
            binding.etSearch.hint = getString(R.string.list_search_hint_category_building)
        } else {
            binding.etSearch.hint = getString(R.string.list_search_hint_category, viewModel.getTitle())
        }
        // Focus clears the hint and shows the keyboard; losing focus restores the hint and hides
        // the keyboard. The hint test runs again at that point because the category can change
        // while this listener stays attached.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etSearch.hint = ""
                AppHelpers.showKeyboard(this)
            } else {
                if (apartmentProperties.contains(viewModel.getCategoryId())) {
                    binding.etSearch.hint = getString(R.string.list_search_hint_category_building)
                } else {
                    binding.etSearch.hint = getString(R.string.list_search_hint_category, viewModel.getTitle())
                }
                AppHelpers.hideKeyboard(v, v.context)
            }
        }
        bundle.putString("category", viewModel.getTitle())

        // An existing q search param takes priority over data; data prefills the field only on the
        // directory tab and only when it is not blank.
        if (SearchQuery.searchParams.containsKey("q")) {
            val q_value = SearchQuery.searchParams["q"].toString()
            bundle.putString("q", q_value)
            binding.etSearch.setText(q_value)
        } else {
            if (viewModel.getSelectedTab()?.id == "directory" && !data.isNullOrBlank()) {
                binding.etSearch.setText(data)
            }
        }

        // The reveal's callback hides the toolbar so the search card takes its place; closeSearch
        // reverses this.
        binding.cvSearch.circularReveal(true) {
            binding.actionBar.toolbar.hide()
        }

        binding.etSearch.requestFocus()
        // Puts the cursor after any prefilled text; a null text gives position 0.
        binding.etSearch.setSelection(binding.etSearch.text?.length ?: 0)

        if (viewModel.getSelectedTab()?.id == "directory") {
            bundle.putString("navigation_from", "v1")
        }
        // Navigates only from the landing destination, so a repeated request while the directory
        // is showing does not push a second copy.
        val currentDestination = findNavController(R.id.propertyLandingHostFragment).currentDestination
        if (currentDestination != null && currentDestination.id == R.id.propertyCommonFragment) {
            findNavController(R.id.propertyLandingHostFragment).navigate(
                R.id.action_propertyCommonFragment_to_searchFragment,
                bundle
            )
        }
    }

    private fun sendFilterAttributesAnalytics() {
        val jsonObject = JSONObject()
        val gson = Gson()
        val filterJson = filterViewModel.filterAttributes.value?.let {
            JSONObject(gson.toJson(it))
        } ?: jsonObject
        AnalyticsTracker.setConfig(filterJson)
    }

    /**
     * Clearing SearchQuery.searchParams on creation keeps parameters from an earlier screen out of
     * this one's searches.
     */
    private fun setupSearchListeners() {
        SearchQuery.searchParams.clear()

        binding.ivCloseSearch.setOnClickListener {
            closeSearch()
        }

        binding.ivClearEdit.setOnClickListener {
            clearSearchText()
        }

        // launchWhenCreated collects only while the lifecycle is at least CREATED; each emitted
        // text becomes a CurrentSearchKeyword state.
        searchTextJob = lifecycleScope.launchWhenCreated {
            binding.etSearch.textWatcherFlow(binding.ivClearEdit)
                .collect { query ->
                    suggestionViewModel.setState(SearchSuggestionState.CurrentSearchKeyword(query.toString()))
                }
        }

        binding.etSearch.setOnEditorActionListener { searchInputView, actionId, event ->
            when (actionId) {
                // The IME search action and a hardware Enter key-up run the same analytics setup
                // before submitting. Returning true consumes the action, while other actions
                // return false and fall through to default handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    AnalyticsUtil.onFilterApplied()
                    SearchAnalytics.setKeywordTrackPending(false)
                    SearchAnalytics.setSearchType("none")
                    AnalyticsTracker.setEnabled(true)
                    PageTrackingState.obtainInstance().setPageInfo(
                        page = PageName2.AD_LIST.value,
                        description = "Search - " + AnalyticsEventLabel.SEARCH_TYPE_MAIN.value,
                        search = AnalyticsEventLabel.SEARCH_TYPE_MAIN.value,
                        trackingEnabled = true,
                    )

                    submitSearchKeyword()
                    true
                }
                else -> false
            }
        }

        // Because only ACTION_UP of Enter is checked, one key press submits once rather than on
        // both the down and up events.
        binding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP &&
                keyCode == KeyEvent.KEYCODE_ENTER
            ) {

                AnalyticsUtil.onFilterApplied()
                SearchAnalytics.setKeywordTrackPending(false)
                AnalyticsTracker.setEnabled(true)
                SearchAnalytics.setSearchType("none")
                PageTrackingState.obtainInstance().setPageInfo(
                    page = PageName2.AD_LIST.value,
                    description = "Search - " + AnalyticsEventLabel.SEARCH_TYPE_MAIN.value,
                    search = AnalyticsEventLabel.SEARCH_TYPE_MAIN.value,
                    trackingEnabled = true,
                )

                submitSearchKeyword()
                return@setOnKeyListener true
            }

            false
        }
    }

    /**
     * Sends the trimmed text as keywords_withoutcat SearchData and saves it as recent on
     * non-directory tabs, because observeSearchSuggestions skips saving that type. Null text sends
     * nothing. A blank string is still sent: the directory tab then reloads unfiltered, and other
     * tabs open ListingSearchActivity.
     */
    private fun submitSearchKeyword() {
        binding.etSearch.text?.let {
            SearchData(suggestKeyword = it.toString().trim()).apply {
                type = "keywords_withoutcat"
                if (viewModel.getSelectedTab()?.id != "directory") {
                    suggestionViewModel.addRecentSearch(this)
                }
                suggestionViewModel.setState(SearchSuggestionState.CloseSearchView(this))
            }
        }
    }

    /**
     * If the view model still holds a PROPERTY_LANDING_SEARCH launch when the activity is created
     * again, the top nav entry is popped and the action cleared so the observer does not navigate
     * a second time.
     */
    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property_landing)
        binding.lifecycleOwner = this
        setupActionBar()
        val fragment = supportFragmentManager.findFragmentById(R.id.propertyLandingHostFragment) as NavHostFragment
        navController = fragment.navController
        navController.graph = buildNavGraph()
        if (viewModel.liveData.value is PropertyLandingActionState.LaunchFragment) {
            val action = viewModel.liveData.value as PropertyLandingActionState.LaunchFragment
            if (action.fragmentName == PropertyLandingFragmentName.PROPERTY_LANDING_SEARCH) {
                navController.popBackStack()
                viewModel.liveData.value = null
            }
        }
    }

    /**
     * The landing starts the graph; its search opens the apartment directory, and both open the
     * filter sheet and, from a building's row, the building's page.
     */
    private fun buildNavGraph(): NavGraph {
        // The destinations come from the controller's own navigators, so the graph can only be
        // built after navController is assigned. DialogFragmentNavigator shows the filter as a
        // dialog, and ActivityNavigator starts the building page as an activity.
        val provider = navController.navigatorProvider
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        val landing = fragments.createDestination().apply {
            id = R.id.propertyCommonFragment
            setClassName(PropertyLandingFragment::class.java.name)
            putAction(R.id.action_propertyCommonFragment_to_searchFragment, NavAction(R.id.searchFragment))
            putAction(R.id.action_propertyCommonFragment_to_filterFragment, NavAction(R.id.filterFragment))
        }
        val directory = fragments.createDestination().apply {
            id = R.id.searchFragment
            setClassName(ApartmentDirectoryFragment::class.java.name)
            putAction(R.id.action_to_apartmentDirectoryFilter, NavAction(R.id.filterFragment))
        }
        val filter = provider.getNavigator(DialogFragmentNavigator::class.java).createDestination().apply {
            id = R.id.filterFragment
            setClassName(PropertyLandingFilterFragment::class.java.name)
        }
        val building = provider.getNavigator(ActivityNavigator::class.java).createDestination().apply {
            id = R.id.buildingLandingActivity
            setComponentName(ComponentName(this@PropertyLandingActivity, BuildingLandingActivity::class.java))
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(landing)
            addDestination(directory)
            addDestination(filter)
            addDestination(building)
            // Because this action is defined on the graph rather than on one destination, any
            // destination in the graph can use it.
            putAction(R.id.action_propertyCommonFragment_to_buildingLandingActivity, NavAction(R.id.buildingLandingActivity))
            setStartDestination(R.id.propertyCommonFragment)
        }
    }

    /**
     * Keeps the field and the current URL in step: a SearchData sets both to its keyword, and null
     * clears both.
     */
    private fun setSearchText(searchData: SearchData?) {
        if (searchData != null) {
            binding.etSearch.setText(searchData.suggestKeyword)
            listingViewModel.setCurrentUrl(searchData.suggestKeyword)
        } else {
            binding.etSearch.text?.clear()
            listingViewModel.setCurrentUrl(null)
        }
    }

    /**
     * Clears only the field; the listing view model's current URL is left as it was.
     */
    private fun clearSearchText() {
        binding.etSearch.text?.clear()
    }

    /**
     * Pops the nav stack first and falls back to the default only when nothing was popped. A
     * visible search card is then closed with false, so closeSearch does not pop a second time.
     */
    override fun onBackPressed() {
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
        if (binding.cvSearch.visibility == View.VISIBLE) {
            closeSearch(false)
        }
    }

    /**
     * The chat badge item is added only when chat is enabled. For a logged-in user the badge is
     * shown only when the count is above 0, and a null count is treated as 0.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (AdConfig.isChatEnabled) {
            menuInflater.inflate(R.menu.home_menu, menu)
            val menuItem = menu.findItem(R.id.badge)
            val rootChat = menuItem.actionView
            badgeView = rootChat?.findViewById<TextView>(R.id.badgeUnreadChat)
            if (!UserAccount.userData.isUserLogin()) {
                badgeView?.visibility = View.GONE
            } else {
                if ((badgeCount?.value ?: 0) > 0) {
                    badgeView?.visibility = View.VISIBLE
                    updateBadgeCount(badgeCount?.value ?: 0)
                }
            }

            // Each tap logs the inbox click, records the action source, opens chat and increments
            // the stored launch count.
            rootChat?.setOnClickListener {
                GtmTracker.trackEnumLabelEvent(
                    it.context,
                    EventAction.CLICK,
                    ScreenName.NAVIGATION_HEADER,
                    EventLabel.INBOX
                )
                GtmTracker.setActionSource(
                    EntrySource.CHAT_ICON_ACTION_BAR.value,
                    EventAction.SIGNIN
                )
                startActivity(getChatIntent(this@PropertyLandingActivity))
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(baseContext))
            }
            menu.findItem(R.id.badge).isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clears the text, hides the keyboard and shows the toolbar before animating the card out. The
     * default also pops the nav stack, leaving the directory fragment; onBackPressed passes false
     * because it has already popped.
     */
    private fun closeSearch(isDirectoryFilter: Boolean = true) {
        clearSearchText()
        AppHelpers.hideKeyboard(binding.etSearch, binding.etSearch.context)
        binding.actionBar.toolbar.show()
        binding.cvSearch.circularReveal(false) {
            binding.cvSearch.hide()
        }
        if (isDirectoryFilter) {
            navController.popBackStack()
        }
    }

    /**
     * A null intent, missing extras or a missing deep_link key all give an empty string, so
     * messageLiveData always receives a non-null value; onNewIntent calls this again for later
     * intents.
     */
    private fun handleDeepLink(intent: Intent?) {
        val message = if (intent?.extras != null) {
            intent.extras?.getString("deep_link") ?: ""
        } else {
            ""
        }

        viewModel.messageLiveData.value = message
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Resets the initialized flag and records the screen view on every resume, not only on
     * creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setInitialized(false)
        AnalyticsTracker().trackScreen(applicationContext, PageName2.PROPERTY_HOMEPAGE, itemCategory = "2000")
    }

    /**
     * Cancels the text collector before the superclass tears down the lifecycle.
     */
    override fun onDestroy() {
        searchTextJob?.cancel()
        super.onDestroy()
    }


}
