package com.melnotix.my.dash.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.search.TrackingSource
import app.auth2.BaseActivity
import app.databinding3.MainLayoutBinding
import app.favourite.FavouriteManager
import app.favourite.SavedSearchHelper
import app.favourite.textWatcherFlow
import app.filter.FilterFragment
import app.galritra.GalritraTagger
import app.ui.util.ViewUtils
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.filter.OneClick
import com.melnotix.model.filter.OneClickBanner
import com.melnotix.model.filter.TabsData
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.my.R
import com.melnotix.my.dash.ui.filter.FilterActivity
import com.melnotix.my.dash.ui.list.search.SearchFragment
import com.melnotix.my.dash.viewmodels.FilterViewModel
import com.melnotix.my.dash.viewmodels.ListSearchViewModel
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import listener.ListAdClickListener
import listener.OneClickListener
import ui.adapters.ListAdTypeAdapter
import ui.adapters.OneClickAdapter

/**
 * The ad listing: pages through the search results of [ListSearchViewModel] for the shared
 * [SearchQuery], with the one-click filter chips, the filter tabs and the keyword search overlay
 * ([SearchFragment]) on top. Started by the home screen, the property landing, the ad view and
 * deep links; a search picked elsewhere arrives as JSON under "search_suggestion_param", the
 * starting screen under "tagName".
 */
class ListingSearchActivity : BaseActivity(), ListAdClickListener, OneClickListener {

    lateinit var binding: MainLayoutBinding
    lateinit var listSearchViewModel: ListSearchViewModel
    lateinit var searchSuggestionViewModel: SearchSuggestionViewModel
    lateinit var filterViewModel: FilterViewModel
    lateinit var savedSearchViewModel: SavedSearchViewModel

    /** The filter tabs of the selected type; a tab handler reads its label by index. */
    var tabs: List<TabsData> = emptyList()

    /** The banner shown above the results, kept so a filter change can refresh it. */
    var oneClickBanner: OneClickBanner? = null

    private lateinit var listAdapter: ListAdTypeAdapter
    private lateinit var oneClickAdapter: OneClickAdapter
    private var page: Int = 1
    private var grandTotal: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listing_search)
        listSearchViewModel = ViewModelProvider(this, viewModelFactory)[ListSearchViewModel::class.java]
        searchSuggestionViewModel = ViewModelProvider(this, viewModelFactory)[SearchSuggestionViewModel::class.java]
        filterViewModel = ViewModelProvider(this, viewModelFactory)[FilterViewModel::class.java]
        savedSearchViewModel = ViewModelProvider(this, viewModelFactory)[SavedSearchViewModel::class.java]

        readIntent()
        initRecyclerView()
        observeViewModels()
        setupListeners()

        // The stored category and location come back first; the search starts from them.
        listSearchViewModel.restoreSelectedFilters {
            filterViewModel.getAllFilters(
                listSearchViewModel.getSelectedCategoryOrDefault(),
                true,
                DefaultFilterAppliedCallback(this)
            )
            listSearchViewModel.loadCategoryList(
                listSearchViewModel.getSelectedCategoryOrDefault(),
                CategorySelectionCallback(this)
            )
            refreshBanner(oneClickBanner)
        }
    }

    /**
     * A deep link sets the search from its URL; a suggestion picked on another screen sets the
     * keyword and filter params it carries.
     */
    private fun readIntent() {
        val source = intent.getStringExtra("tagName").orEmpty()
        if (intent.data != null) {
            listSearchViewModel.queryFromDeepLink(intent.data, listSearchViewModel.mapScreenToSource(source))
        }
        intent.getStringExtra("search_suggestion_param")?.let { json ->
            val state = Gson().fromJson(json, SearchSuggestionState.CloseSearchView::class.java)
            applySearchData(state.selectedSearchData)
        }
    }

    /** The picked keyword goes in as "q" and stays in the search box, each picked filter under its own key. */
    private fun applySearchData(searchData: SearchData) {
        searchData.suggestKeyword?.let {
            SearchQuery.searchParams["q"] = it
            binding.etSearch.setText(it)
        }
        searchData.filterParams?.forEach { filter ->
            val key = filter.key
            val value = filter.value
            if (key != null && value != null) SearchQuery.searchParams[key] = value
        }
    }

    private fun initRecyclerView() {
        listAdapter = ListAdTypeAdapter(this)
        oneClickAdapter = OneClickAdapter(this)
        binding.includeToolbar.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.includeToolbar.recyclerView.adapter = oneClickAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, GRID_COLUMNS)
        binding.recyclerView.adapter = listAdapter
        // Every finished refresh brings the list and the app bar back to the top.
        lifecycleScope.launch {
            listAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect(LoadingStateCollector(this@ListingSearchActivity))
        }
    }

    private fun observeViewModels() {
        listSearchViewModel.adList.observe(this) { listAdapter.submitData(lifecycle, it) }
        listSearchViewModel.listMeta.observe(this) { meta ->
            grandTotal = meta.totalAds
            page = meta.page
            listSearchViewModel.loadCategoryList(
                listSearchViewModel.getSelectedCategoryOrDefault(),
                CategoryTypeSelectionHandler(TrackingSource.PAGE, this, grandTotal, this, page,
                    SearchQuery.searchParams["q"]?.toString())
            )
        }
        filterViewModel.oneClicks.observe(this) { oneClickAdapter.submitList(it) }
        filterViewModel.tabs.observe(this) { tabs = it.orEmpty() }
        searchSuggestionViewModel.liveData.observe(this) { state ->
            if (state is SearchSuggestionState.CloseSearchView) {
                onCloseSearch()
                applySearchData(state.selectedSearchData)
                filterViewModel.getAllFilters(
                    listSearchViewModel.getSelectedCategoryOrDefault(),
                    true,
                    SearchFilterAppliedCallback(this)
                )
            }
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivSearch.setOnClickListener { showSearch() }
        binding.ivClose.setOnClickListener { onCloseSearch() }
        binding.fabFilter.setOnClickListener {
            startActivityForResult(Intent(this, FilterActivity::class.java), FILTER_REQUEST_CODE)
        }
        binding.fabAdd.setOnClickListener { saveSearch() }
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            filterViewModel.getAllFilters(
                listSearchViewModel.getSelectedCategoryOrDefault(),
                false,
                FilterAppliedRefreshCallback(this)
            )
        }
        lifecycleScope.launch {
            binding.etSearch.textWatcherFlow(binding.ivClose)
                .collect(SearchKeywordCollector(this@ListingSearchActivity))
        }
    }

    /**
     * [FilterActivity] has put the chosen filters in the shared [SearchQuery]: the filters load
     * again and the search starts over with them.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The category picked on the filter screen becomes the selected one, as at the start.
            listSearchViewModel.restoreSelectedFilters {
                filterViewModel.getAllFilters(
                    listSearchViewModel.getSelectedCategoryOrDefault(),
                    false,
                    FilterAppliedRefreshCallback(this)
                )
            }
        }
    }

    /** The floating save: saves the current search under a name; signed out, sign-in comes first. */
    private fun saveSearch() {
        val userId = listSearchViewModel.getAuthUserToken()
        if (userId.isEmpty()) {
            listSearchViewModel.openAuthScreen(this)
            return
        }
        val parameters = SearchQuery.searchParams.entries.associate { it.key to it.value.toString() }
        SavedSearchHelper.get(applicationContext).showSaveSearchDialog(
            this, savedSearchViewModel, listSearchViewModel, filterViewModel.filterAttributes.value,
            userId, parameters, "", 0, 0
        )
    }

    /** Starts a new search from the first page with the current params and banner. */
    fun refreshBanner(banner: OneClickBanner?) {
        page = 1
        listSearchViewModel.bindListingAds(PAGE_SIZE, null, GRID_COLUMNS, banner)
    }

    /** Shows the filter spotlight once; the shown flag is kept in the app prefs. */
    fun checkAndScheduleSpotlight() {
        if (!SharedPreferencesUtils.isDFilterSpotLight) {
            SharedPreferencesUtils.isDFilterSpotLight = true
        }
    }

    /** A banner tap toggles its filters; the banner stays only while selected. */
    fun applyOneClickBanner(selected: Boolean, banner: OneClickBanner) {
        oneClickBanner = if (selected) banner else null
        refreshBanner(oneClickBanner)
    }

    private fun showSearch() {
        ViewUtils.show(binding.fragmentContainer)
        ViewUtils.hide(binding.recyclerView)
        val searchFragment = SearchFragment()
        val bundle = Bundle()
        if (SearchQuery.searchParams.containsKey("q")) {
            val q = SearchQuery.searchParams["q"].toString()
            bundle.putString("q", q)
            binding.etSearch.setText(q)
        }
        searchFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, searchFragment, SEARCH_FRAGMENT_TAG)
            .commit()
        binding.etSearch.requestFocus()
    }

    /** Closes the keyword overlay and shows the results again. */
    fun onCloseSearch() {
        binding.etSearch.text?.clear()
        AppHelpers.hideKeyboard(binding.etSearch, binding.etSearch.context)
        dismissSearchFragment()
        ViewUtils.hide(binding.fragmentContainer)
        ViewUtils.show(binding.recyclerView)
    }

    /** Removes the overlay fragment (the search or the filter); asked for by [FilterFragment]. */
    fun dismissSearchFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
            ?: supportFragmentManager.fragments.firstOrNull { it is FilterFragment }
        fragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        if (binding.fragmentContainer.visibility == View.VISIBLE) {
            onCloseSearch()
        } else {
            super.onBackPressed()
        }
    }

    override fun onAdClick(ad: ListAd, position: Int, index: Int) {
        val listIds = ArrayList<String>()
        listIds.add(ad.listId.toString())
        listSearchViewModel.openAdView(this, index, listIds, 0, grandTotal, false)
    }

    override fun onAdClick(oneClickBanner: OneClickBanner) {
        // A tap on the banner in force takes it off; any other banner is put on.
        filterViewModel.getAllFilters(
            listSearchViewModel.getSelectedCategoryOrDefault(),
            false,
            OneClickBannerCallback(this, this.oneClickBanner != oneClickBanner, oneClickBanner)
        )
    }

    /** A tab narrows the search to its params; the pick is tracked with the tab's label. */
    fun onTabSelected(index: Int) {
        filterViewModel.applyTabParams(tabs[index])
        listSearchViewModel.loadCategoryList(
            listSearchViewModel.getSelectedCategoryOrDefault(),
            TabCategorySelectedHandler(this, index)
        )
        refreshBanner(oneClickBanner)
    }

    override fun onFavouriteClick(view: View, ad: ListAd, index: Int) {
        if (listSearchViewModel.getAuthUserToken().isEmpty()) {
            listSearchViewModel.openAuthScreen(this)
        } else {
            val favourites = FavouriteManager.get(applicationContext)
            favourites.toggleFavouriteFromListAd(this, ad, view as ImageView, "Listing", GalritraTagger.createClient(this), "Listing")
            favourites.syncFavourites(this, false)
        }
    }

    override fun onFeaturedItemClick(items: List<ListAd>, featuredAd: ListAd, adapterTitle: String, index: Int) {
        val listIds = ArrayList(items.map { it.listId.toString() })
        listSearchViewModel.openAdView(this, 0, listIds, index, items.size, true)
    }

    override fun onFeaturedAdTagged(featuredAd: ListAd) {}

    override fun onAdManagerAdBound(adManagerAdView: AdManagerAdView, afterIndex: Int) {}

    override fun onAdAttached(adManagerAdView: AdManagerAdView, position: Int) {}

    override fun onRatingSelected(rating: Int, position: Int, index: Int) {
        // The survey row closes any open search shortly after a rating, so the row stays in view.
        lifecycleScope.launch { RatingSurveyDelayCoroutine(this@ListingSearchActivity).step() }
    }

    override fun onOneClickToggled(state: Boolean, position: Int, oneClick: OneClick) {
        // The chosen filters go in first, as the one-click then replaces them with its own.
        filterViewModel.applyFilters()
        filterViewModel.replaceOneClick(position, oneClick)
        filterViewModel.getAllFilters(
            listSearchViewModel.getSelectedCategoryOrDefault(),
            false,
            FilterChangeCallback(this)
        )
    }

    override fun onOneClickSelected(oneClick: OneClick) {
        filterViewModel.selectedOneClick = oneClick
    }

    companion object {
        private const val SEARCH_FRAGMENT_TAG = "search_fragment"
        private const val FILTER_REQUEST_CODE = 1001
        /** Ads per page of results, and the columns of the result grid. */
        private const val PAGE_SIZE = 20
        private const val GRID_COLUMNS = 1
    }
}
