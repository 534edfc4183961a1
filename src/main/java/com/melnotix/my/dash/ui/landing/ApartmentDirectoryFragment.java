package com.melnotix.my.dash.ui.landing;

import navigation.ApartmentDirectoryFragmentDirections;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import pager.ApartmentDirectoryPagerAdapter;

import viewmodel.LandingViewModel;
import viewmodel.SearchSuggestionViewModel;
import viewmodel.SearchViewModel;

import databinding.FragmentPropertyCommonBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.melnotix.model.User;
import com.melnotix.model.UserAccount;
import com.melnotix.model.filter.FilterSelectedValue;
import com.melnotix.model.landing.ApartmentDirectoryAttributes;
import com.melnotix.model.landing.ApartmentDirectorySearch;
import com.melnotix.model.landing.ApartmentDirectoryStatic;
import com.melnotix.model.landing.PropertyLandingAttributes;
import com.melnotix.model.landing.PropertyLandingBanners;
import com.melnotix.model.landing.PropertyLandingComponentFilter;
import com.melnotix.model.landing.PropertyLandingFilter;
import com.melnotix.model.landing.PropertyLandingFilterActionState;
import com.melnotix.model.landing.PropertyLandingFilterComponent;
import com.melnotix.model.landing.PropertyLandingFragmentName;
import com.melnotix.model.landing.PropertyLandingSearchBox;
import com.melnotix.model.landing.PropertyLandingTab;
import com.melnotix.model.landing.apartment.ApartmentDirectoryActionState;
import com.melnotix.model.listing.SearchQuery;
import com.melnotix.model.listing.search.SearchData;
import com.melnotix.model.listing.search.SearchFilterData;
import com.melnotix.model.listing.search.SearchSuggestionState;
import com.melnotix.my.R;

import filters.PropertyLandingFilterAdapter;

import tracking.SearchAnalyticsTracker;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import logging.Logger;

import common.ItemClick;

import analytics.AnalyticsTracker;
import analytics.ScreenName;

import extensions.LiveDataUtils;
import extensions.ViewUtils;

import session.UserSessionManager;

/**
 * Landing screen for the apartment directory: a search box with suggestions, a row of filter
 * chips, tabbed pages and a banner, driven by three activity-scoped view models. The view-bound
 * fields are nulled in onDestroyView, so every use checks them for null first.
 */
public final class ApartmentDirectoryFragment extends Fragment {
    /**
     * Scoped to the host activity through the store and factory owners, so the landing data and
     * selected filters outlive this fragment's view. Any other fragment asking the activity store
     * for the same class gets the same instance.
     */
    private final Lazy<LandingViewModel> landingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LandingViewModel.class), new LandingViewModelStoreOwner(this), new LandingViewModelFactoryOwner(this));
    private final Lazy<SearchViewModel> searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new SearchViewModelStoreOwner(this), new SearchViewModelFactoryOwner(this));
    private final Lazy<SearchSuggestionViewModel> suggestionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchSuggestionViewModel.class), new SuggestionViewModelStoreOwner(this), new SuggestionViewModelFactoryOwner(this));
    private FragmentPropertyCommonBinding binding;
    private PropertyLandingFilterAdapter filterAdapter;
    private ApartmentDirectoryPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Never reassigned in this class, so the filter navigation action always receives this initial
     * value.
     */
    private String pageKey = "";

    /**
     * Emptied in onDestroyView; nothing in this class adds to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ApartmentDirectoryFragment() {
        super(R.layout.fragment_property_common);
    }

    /**
     * Static entry points so the observer reference classes, which sit outside this class, can
     * reach the private handlers.
     */
    public static final void dispatchApartmentDirectoryState(ApartmentDirectoryFragment fragment, ApartmentDirectoryActionState state) {
        fragment.handleApartmentDirectoryState(state);
    }

    public static final void dispatchFilterState(ApartmentDirectoryFragment fragment, PropertyLandingFilterActionState state) {
        fragment.handleFilterState(state);
    }

    public static final void dispatchFilterComponentSelected(ApartmentDirectoryFragment fragment, PropertyLandingFilterComponent component, int position) {
        fragment.onFilterComponentSelected(component, position);
    }

    public static final void dispatchSearchSuggestionState(ApartmentDirectoryFragment fragment, SearchSuggestionState state) {
        fragment.handleSearchSuggestion(state);
    }

    /**
     * Only a location pick redraws the chips; other filter actions are ignored here.
     */
    private final void handleFilterState(PropertyLandingFilterActionState filterActionState) {
        if (filterActionState instanceof PropertyLandingFilterActionState.OnSelectLocation) {
            refreshFilters();
        }
    }

    /**
     * Runs when the suggestion screen closes. A non-blank keyword fills the search box and fetches
     * filtered contents. A null or blank keyword clears the box and fetches unfiltered contents.
     */
    private final void handleSearchSuggestion(SearchSuggestionState suggestionState) {
        if (suggestionState instanceof SearchSuggestionState.CloseSearchView) {
            SearchSuggestionState.CloseSearchView state = (SearchSuggestionState.CloseSearchView) suggestionState;
            if (!(state.getSelectedSearchData().getSuggestKeyword() == null || StringsKt.isBlank(state.getSelectedSearchData().getSuggestKeyword()))) {
                applySuggestion(state.getSelectedSearchData());
                List list = new ArrayList();
                Collection filterParams = state.getSelectedSearchData().getFilterParams();
                boolean noFilterParams = false;
                // With no filter params, the keyword is searched as a building name on top of the
                // current chip selection. For example, a selected property_type plus the keyword
                // gives two entries.
                if (filterParams == null || filterParams.isEmpty()) {
                    noFilterParams = true;
                }
                if (noFilterParams) {
                    Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getSelectedFilters().getValue();
                    if (selectedFilters != null) {
                        for (Map.Entry<String, FilterSelectedValue> entry : selectedFilters.entrySet()) {
                            list.add(new SearchFilterData(entry.getKey(), entry.getValue().getId()));
                        }
                    }
                    list.add(new SearchFilterData("building_name", state.getSelectedSearchData().getSuggestKeyword()));
                } else {
                    // The suggestion brings its own filters: drop the selected ones and keep only the property id
                    Map<String, FilterSelectedValue> selectedFilters2 = getSearchViewModel().getSelectedFilters().getValue();
                    if (selectedFilters2 != null) {
                        selectedFilters2.clear();
                    }
                    // Redraws the chips so they show the now empty selection.
                    refreshFilters();
                    Iterable suggestionParams = state.getSelectedSearchData().getFilterParams();
                    if (suggestionParams == null) {
                        list = null;
                    } else {
                        Collection propertyIdParams = new ArrayList();
                        for (Object param : suggestionParams) {
                            // Only prop_id entries are kept; any other key the suggestion carries
                            // is dropped.
                            if (Intrinsics.areEqual(((SearchFilterData) param).getKey(), "prop_id")) {
                                propertyIdParams.add(param);
                            }
                        }
                        list = CollectionsKt.toList(propertyIdParams);
                    }
                }
                LandingViewModel landingViewModel2 = getLandingViewModel();
                PropertyLandingAttributes attributes = getLandingViewModel().getAttributes();
                String contentsUrl = attributes == null ? null : attributes.getContentsUrl();
                PropertyLandingAttributes attributes2 = getLandingViewModel().getAttributes();
                landingViewModel2.fetchContents(contentsUrl, attributes2 == null ? null : attributes2.getAppPageLimit(), list);
                SearchAnalyticsTracker searchAnalyticsTracker = new SearchAnalyticsTracker();
                Context context = getContext();
                boolean isSuggestionDataAvailable = state.isSuggestionDataAvailable();
                String suggestKeyword = state.getSelectedSearchData().getSuggestKeyword();
                String propertyType = null;
                FilterSelectedValue filterSelectedValue = null;
                // Both trackers get the property_type chip's display name, or null when that chip
                // is not selected. The map they receive is the one after any clearing above.
                Map<String, FilterSelectedValue> selectedFilters3 = getSearchViewModel().getSelectedFilters().getValue();
                String propertyType2 = null;
                if (!(selectedFilters3 == null || (filterSelectedValue = selectedFilters3.get("property_type")) == null)) {
                    propertyType = filterSelectedValue.getName();
                }
                searchAnalyticsTracker.trackSearch(context, isSuggestionDataAvailable, suggestKeyword, propertyType, getSearchViewModel().getSelectedFilters().getValue());
                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                String suggestKeyword2 = state.getSelectedSearchData().getSuggestKeyword();
                FilterSelectedValue filterSelectedValue2 = null;
                Map<String, FilterSelectedValue> selectedFilters4 = getSearchViewModel().getSelectedFilters().getValue();
                if (!(selectedFilters4 == null || (filterSelectedValue2 = selectedFilters4.get("property_type")) == null)) {
                    propertyType2 = filterSelectedValue2.getName();
                }
                analyticsTracker.trackSearchEvent(suggestKeyword2, propertyType2, getSearchViewModel().getSelectedFilters().getValue());
            } else {
                applySuggestion((SearchData) null);
                LandingViewModel landingViewModel3 = getLandingViewModel();
                PropertyLandingAttributes attributes3 = getLandingViewModel().getAttributes();
                String contentsUrl2 = attributes3 == null ? null : attributes3.getContentsUrl();
                PropertyLandingAttributes attributes4 = getLandingViewModel().getAttributes();
                // The filter list is left to its default.
                LandingViewModel.fetchContents$default(landingViewModel3, contentsUrl2, attributes4 == null ? null : attributes4.getAppPageLimit(), null, 4, null);
            }
            // Resetting to null keeps a re-subscribing observer from replaying this close; null
            // matches no branch above.
            getSuggestionViewModel().getSuggestionLiveData().setValue(null);
        }
    }

    /**
     * Mirrors the chosen keyword into the search box and the landing view model; null clears both.
     */
    private final void applySuggestion(SearchData searchData) {
        AppCompatEditText input;
        Editable text;
        if (searchData != null) {
            FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
            if (!(fragmentPropertyCommonBinding == null || (input = fragmentPropertyCommonBinding.searchInput) == null)) {
                input.setText(searchData.getSuggestKeyword());
            }
            getLandingViewModel().setSearchKeyword(searchData.getSuggestKeyword());
            return;
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (!(fragmentPropertyCommonBinding2 == null || (input = fragmentPropertyCommonBinding2.searchInput) == null || (text = input.getText()) == null)) {
            text.clear();
        }
        getLandingViewModel().setSearchKeyword((String) null);
    }

    /**
     * Search button: sends every selected chip, plus the typed text as building_name, then logs
     * the search.
     */
    private final void onSearchClick(View view) {
        AppCompatEditText appCompatEditText;
        Editable text;
        AppCompatEditText appCompatEditText2;
        Editable text2;
        AppCompatEditText appCompatEditText3;
        Editable text3;
        Logger.INSTANCE.debug(String.valueOf(getSearchViewModel().getSelectedFilters().getValue()));
        List<SearchFilterData> filterList = new ArrayList<>();
        Map<String, FilterSelectedValue> selectedFilter = getSearchViewModel().getSelectedFilters().getValue();
        if (selectedFilter != null) {
            for (Map.Entry<String, FilterSelectedValue> entry : selectedFilter.entrySet()) {
                filterList.add(new SearchFilterData(entry.getKey(), entry.getValue().getId()));
            }
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        // Blank or whitespace-only text adds no building_name filter.
        if (!StringsKt.isBlank(String.valueOf((fragmentPropertyCommonBinding == null || (appCompatEditText3 = fragmentPropertyCommonBinding.searchInput) == null || (text3 = appCompatEditText3.getText()) == null) ? null : text3.toString()))) {
            FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
            filterList.add(new SearchFilterData("building_name", String.valueOf((fragmentPropertyCommonBinding2 == null || (appCompatEditText2 = fragmentPropertyCommonBinding2.searchInput) == null || (text2 = appCompatEditText2.getText()) == null) ? null : text2.toString())));
        }
        LandingViewModel landingViewModel2 = getLandingViewModel();
        PropertyLandingAttributes attributes = getLandingViewModel().getAttributes();
        String contentsUrl = attributes == null ? null : attributes.getContentsUrl();
        PropertyLandingAttributes attributes2 = getLandingViewModel().getAttributes();
        landingViewModel2.fetchContents(contentsUrl, attributes2 == null ? null : attributes2.getAppPageLimit(), filterList);
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding3 = this.binding;
        String searchText = String.valueOf((fragmentPropertyCommonBinding3 == null || (appCompatEditText = fragmentPropertyCommonBinding3.searchInput) == null || (text = appCompatEditText.getText()) == null) ? null : text.toString());
        // Analytics gets "none" instead of an empty keyword.
        if (StringsKt.isBlank(searchText)) {
            searchText = "none";
        }
        SearchAnalyticsTracker searchAnalyticsTracker = new SearchAnalyticsTracker();
        Context context = getContext();
        FilterSelectedValue filterSelectedValue = null;
        Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getSelectedFilters().getValue();
        String propertyType = null;
        String propertyType2 = null;
        if (!(selectedFilters == null || (filterSelectedValue = selectedFilters.get("property_type")) == null)) {
            propertyType = filterSelectedValue.getName();
        }
        // A typed search always passes false here, while the suggestion path passes the state's
        // own flag.
        searchAnalyticsTracker.trackSearch(context, false, searchText, propertyType, getSearchViewModel().getSelectedFilters().getValue());
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        FilterSelectedValue filterSelectedValue2 = null;
        Map<String, FilterSelectedValue> selectedFilters2 = getSearchViewModel().getSelectedFilters().getValue();
        if (!(selectedFilters2 == null || (filterSelectedValue2 = selectedFilters2.get("property_type")) == null)) {
            propertyType2 = filterSelectedValue2.getName();
        }
        analyticsTracker.trackSearchEvent(searchText, propertyType2, getSearchViewModel().getSelectedFilters().getValue());
    }

    /**
     * Tapping the input posts a request to open the search screen with the current text; the
     * button runs the search in place.
     */
    private final void setupClickListeners() {
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        TextView textView = null;
        AppCompatEditText appCompatEditText = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.searchInput;
        if (appCompatEditText != null) {
            appCompatEditText.setOnClickListener(v -> onSearchInputClick(this, v));
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (!(fragmentPropertyCommonBinding2 == null || (textView = fragmentPropertyCommonBinding2.searchButton) == null)) {
            textView.setOnClickListener(v -> onSearchButtonClick(this, v));
        }
    }

    private static final void onSearchInputClick(ApartmentDirectoryFragment fragment, View v) {
        fragment.launchSearch();
    }

    private static final void onSearchButtonClick(ApartmentDirectoryFragment fragment, View v) {
        fragment.onSearchClick(v);
    }

    private final void setupAdapters() {
        setupViewPager();
        setupRecyclerView();
    }

    /**
     * All three handlers are bound with this fragment as owner and reached through the reference
     * classes.
     */
    private final void observeViewModels() {
        ApartmentDirectoryFragment apartmentDirectoryFragment = this;
        LiveDataUtils.observe(apartmentDirectoryFragment, getLandingViewModel().getActionLiveData(), new ApartmentDirectoryObserverReference(this));
        LiveDataUtils.observe(apartmentDirectoryFragment, getSuggestionViewModel().getSuggestionLiveData(), new SearchSuggestionObserverReference(this));
        LiveDataUtils.observe(apartmentDirectoryFragment, getSearchViewModel().getActionLiveData(), new FilterObserverReference(this));
    }

    /**
     * Must run after setupViewPager: attaching a mediator to a pager with no adapter throws, and
     * configureTab reads its labels from pagerAdapter.
     */
    private final void setupTabLayout() {
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        TabLayout tabLayout = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.tabLayout;
        if (tabLayout != null) {
            FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
            ViewPager2 viewPager2 = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.viewPager;
            if (viewPager2 != null) {
                // Kept in a field so onDestroyView can detach it.
                this.tabMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> configureTab(this, tab, position));
                TabLayoutMediator tabLayoutMediator = this.tabMediator;
                tabLayoutMediator.attach();
            }
        }
    }

    /**
     * position indexes the adapter's tab list, so that list must be at least as long as the page
     * count.
     */
    private static final void configureTab(ApartmentDirectoryFragment fragment, TabLayout.Tab tab, int position) {
        ApartmentDirectoryPagerAdapter apartmentDirectoryPagerAdapter = fragment.pagerAdapter;
        List<PropertyLandingTab> tabConfig = apartmentDirectoryPagerAdapter == null ? null : apartmentDirectoryPagerAdapter.getTabs();
        if (tabConfig != null) {
            tab.setText(tabConfig.get(position).getLabel());
        }
    }

    /**
     * After a successful load, copies the login flag into the session store, and the user id only
     * when logged in. It then resets the search location to the ads_search_municipality_all
     * string.
     */
    private final void resetUserState() {
        Context context = getContext();
        if (context != null) {
            User user2 = UserAccount.Companion.getUserData();
            UserSessionManager.Companion.setLoggedIn(context, user2.isUserLogin());
            if (user2.isUserLogin()) {
                UserSessionManager.Companion.setUserId(context, user2.getUserId());
            }
            SearchQuery.Companion companion = SearchQuery.Companion;
            String string = getString(R.string.ads_search_municipality_all);
            companion.resetLocation(string);
        }
    }

    /**
     * Loads the mobile banner only when every link from the search config down to the URL is
     * present; otherwise the image is left as it was.
     */
    private final void bindBanner(ApartmentDirectorySearch searchConfig) {
        PropertyLandingBanners propertyLandingBanners;
        String banner;
        ApartmentDirectoryAttributes attributes;
        if (searchConfig != null && (attributes = searchConfig.getAttributes()) != null && (propertyLandingBanners = attributes.getBanners()) != null && (banner = propertyLandingBanners.getMobileBanner()) != null) {
            FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
            AppCompatImageView appCompatImageView = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.bannerImage;
            if (appCompatImageView != null) {
                ImageLoader.INSTANCE.load(getContext(), appCompatImageView, banner);
            }
        }
    }

    /**
     * The chips come from the first tab of the first search config in the cached landing data,
     * marked with the current selection. Nothing happens before static data exists.
     */
    private final void refreshFilters() {
        ApartmentDirectoryAttributes attributes;
        List<ApartmentDirectorySearch> search;
        PropertyLandingFilter filter;
        if (getLandingViewModel().hasStaticData()) {
            ApartmentDirectoryStatic staticData = getLandingViewModel().getLandingData().getStatic();
            List<PropertyLandingTab> tab = null;
            ApartmentDirectorySearch searchConfig = (staticData == null || (search = staticData.getSearch()) == null) ? null : (ApartmentDirectorySearch) CollectionsKt.firstOrNull(search);
            if (!(searchConfig == null || (attributes = searchConfig.getAttributes()) == null)) {
                tab = attributes.getTab();
            }
            PropertyLandingTab tab2 = tab == null ? null : (PropertyLandingTab) CollectionsKt.first(tab);
            PropertyLandingFilterAdapter propertyLandingFilterAdapter = this.filterAdapter;
            if (propertyLandingFilterAdapter != null) {
                propertyLandingFilterAdapter.submitFilters((tab2 == null || (filter = tab2.getFilter()) == null) ? null : filter.getComponents(), getSearchViewModel().getSelectedFilters().getValue());
            }
        }
    }

    /**
     * The tab list is copied before the adapter gets it, so later changes to the config's list do
     * not reach it. notifyDataSetChanged then rebuilds the pages, and the attached mediator
     * redraws the tab labels.
     */
    private final void updateTabs(ApartmentDirectorySearch searchConfig) {
        List tabs;
        ApartmentDirectoryPagerAdapter apartmentDirectoryPagerAdapter = this.pagerAdapter;
        if (apartmentDirectoryPagerAdapter != null) {
            ApartmentDirectoryAttributes attributes = searchConfig == null ? null : searchConfig.getAttributes();
            if (attributes == null) {
                tabs = null;
            } else {
                tabs = attributes.getTab();
            }
            apartmentDirectoryPagerAdapter.setTabs(tabs == null ? null : CollectionsKt.toList(tabs));
        }
        ApartmentDirectoryPagerAdapter apartmentDirectoryPagerAdapter2 = this.pagerAdapter;
        if (apartmentDirectoryPagerAdapter2 != null) {
            apartmentDirectoryPagerAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * The hint and button label come from the first tab's search box. With no tabs both keep their
     * current values; with no search box both are cleared.
     */
    private final void updateSearchHint(ApartmentDirectorySearch searchConfig) {
        ApartmentDirectoryAttributes attributes;
        List<PropertyLandingTab> tabList;
        PropertyLandingTab firstTab;
        PropertyLandingSearchBox search_box;
        PropertyLandingFilter filter;
        PropertyLandingFilter filter2;
        PropertyLandingSearchBox search_box2;
        List<PropertyLandingTab> tabs = (searchConfig == null || (attributes = searchConfig.getAttributes()) == null) ? null : attributes.getTab();
        if (tabs != null && !tabs.isEmpty()) {
            int i = -1;
            if (!(searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null)) {
                i = tabList.size();
            }
            if (i > 0) {
                FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
                EditText hint = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.searchInput;
                if (hint != null) {
                    hint.setHint((searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null || (firstTab = tabList.get(0)) == null || (filter2 = firstTab.getFilter()) == null || (search_box2 = filter2.getSearch_box()) == null) ? null : search_box2.getPlaceholder());
                }
                FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
                TextView text = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.searchButton;
                if (text != null) {
                    text.setText((searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null || (firstTab = tabList.get(0)) == null || (filter = firstTab.getFilter()) == null || (search_box = filter.getSearch_box()) == null) ? null : search_box.getSearchButtonLabel());
                }
            }
        }
    }

    /**
     * Chip taps with null data are ignored; the rest go to onFilterComponentSelected with the
     * tapped position.
     */
    private final void setupRecyclerView() {
        final class FilterClickListener extends Lambda implements Function2 {
            public final void onItemClick(ItemClick<PropertyLandingFilterComponent> data, int position) {
                PropertyLandingFilterComponent component = data.getData();
                if (component != null) {
                    ApartmentDirectoryFragment fragment = ApartmentDirectoryFragment.this;
                    Logger.INSTANCE.debug("selectedFilterAttribute: " + component);
                    ApartmentDirectoryFragment.dispatchFilterComponentSelected(fragment, component, position);
                }
            }

            @Override
            public Object invoke(Object data, Object position) {
                onItemClick((ItemClick) data, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            FilterClickListener() {
                super(2);
            }
        }
        FilterClickListener clickListener = new FilterClickListener();
        this.filterAdapter = new PropertyLandingFilterAdapter(clickListener);
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        RecyclerView recyclerView = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.filterRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.filterAdapter);
        }
    }

    /**
     * The pages are child fragments tied to the view lifecycle, so they go away with the view
     * rather than with the fragment.
     */
    private final void setupViewPager() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        String simpleName = ApartmentDirectoryFragment.class.getSimpleName();
        ApartmentDirectoryPagerAdapter apartmentDirectoryPagerAdapter = new ApartmentDirectoryPagerAdapter(childFragmentManager, lifecycle, simpleName);
        this.pagerAdapter = apartmentDirectoryPagerAdapter;
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        ViewPager2 viewPager2 = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(apartmentDirectoryPagerAdapter);
        }
        // Pages change only through the tabs, not by swiping
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        ViewPager2 viewPager22 = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.viewPager;
        if (viewPager22 != null) {
            viewPager22.setUserInputEnabled(false);
        }
    }

    /**
     * Only a successful response is handled; every other state on this LiveData is ignored here.
     */
    private final void handleApartmentDirectoryState(ApartmentDirectoryActionState actionState) {
        if (actionState instanceof ApartmentDirectoryActionState.SuccessResponse) {
            Logger.INSTANCE.debug(Intrinsics.stringPlus("PropertyLandingActionState.SuccessResponse -> ", ((ApartmentDirectoryActionState.SuccessResponse) actionState).getPropertyLandingResponse()));
            bindStaticData(((ApartmentDirectoryActionState.SuccessResponse) actionState).getPropertyLandingResponse().getStatic());
            resetUserState();
        }
    }

    /**
     * Even without a search config, the progress bar is hidden and the content shown.
     */
    private final void bindStaticData(ApartmentDirectoryStatic staticData) {
        if (!(staticData == null || staticData.getSearch() == null)) {
            List<ApartmentDirectorySearch> search = staticData.getSearch();
            ApartmentDirectorySearch searchConfig = search == null ? null : (ApartmentDirectorySearch) CollectionsKt.firstOrNull(search);
            updateTabs(searchConfig);
            bindBanner(searchConfig);
            updateSearchHint(searchConfig);
            // Clearing comes after the tabs are built and before the chips are redrawn, so a fresh
            // response always starts with no chip selected.
            Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getSelectedFilters().getValue();
            if (selectedFilters != null) {
                selectedFilters.clear();
            }
            refreshFilters();
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        ProgressBar progressBar = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.progressBar;
        if (progressBar != null) {
            ViewUtils.hide(progressBar);
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        CoordinatorLayout coordinatorLayout = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.contentLayout;
        if (coordinatorLayout != null) {
            ViewUtils.show(coordinatorLayout);
        }
    }

    private final LandingViewModel getLandingViewModel() {
        return (LandingViewModel) this.landingViewModel.getValue();
    }

    private final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }

    private final SearchSuggestionViewModel getSuggestionViewModel() {
        return (SearchSuggestionViewModel) this.suggestionViewModel.getValue();
    }

    /**
     * Records the selection before leaving this screen. Nothing happens while the activity is gone
     * or finishing.
     */
    private final void onFilterComponentSelected(PropertyLandingFilterComponent filter, int index) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            getSearchViewModel().selectFilter(filter);
            PropertyLandingComponentFilter searchFilter = filter.getFilter();
            String key = searchFilter == null ? null : searchFilter.getKey();
            // Location filters open their own screen, the others go through navigation
            if (Intrinsics.areEqual(key, "region") || Intrinsics.areEqual(key, "subarea")) {
                // The component is sent as JSON; postValue delivers it later on the main thread,
                // not during this call.
                getLandingViewModel().getActionLiveData().postValue(new ApartmentDirectoryActionState.LaunchFragment(PropertyLandingFragmentName.PROPERTY_LANDING_FILTER_LOCATION, new Gson().toJson((Object) filter)));
                return;
            }
            // index is the chip's position in the filter list.
            NavDirections action = ApartmentDirectoryFragmentDirections.actionToApartmentDirectoryFilter(index, this.pageKey);
            FragmentKt.findNavController(this).navigate(action);
        }
    }

    /**
     * Watches this entry's saved state for an "isSelectClicked" flag. The entry is the lifecycle
     * owner, so the observer lives as long as the entry stays on the stack.
     */
    private final void observeSelectClick(NavBackStackEntry backStackEntry) {
        if (backStackEntry != null) {
            SavedStateHandle handle = backStackEntry.getSavedStateHandle();
            if (handle != null) {
                LiveData finfilterData = handle.getLiveData("isSelectClicked");
                if (finfilterData != null) {
                    finfilterData.observe(backStackEntry, (Observer<Boolean>) it -> onSelectClicked(this, backStackEntry, it));
                }
            }
        }
    }

    /**
     * The flag is reset to false after the refresh so the same true is not handled twice; a false
     * value does nothing.
     */
    private static final void onSelectClicked(ApartmentDirectoryFragment fragment, NavBackStackEntry backStackEntry, Boolean it) {
        if (it.booleanValue()) {
            fragment.refreshFilters();
            backStackEntry.getSavedStateHandle().set("isSelectClicked", false);
        }
    }

    /**
     * Sends the current search text, null when there is no view, with the launch request.
     */
    private final void launchSearch() {
        AppCompatEditText input;
        Editable text;
        MutableLiveData<ApartmentDirectoryActionState> actionLiveData = getLandingViewModel().getActionLiveData();
        PropertyLandingFragmentName propertyLandingFragmentName = PropertyLandingFragmentName.PROPERTY_LANDING_SEARCH;
        String str = null;
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        if (!(fragmentPropertyCommonBinding == null || (input = fragmentPropertyCommonBinding.searchInput) == null || (text = input.getText()) == null)) {
            str = text.toString();
        }
        actionLiveData.postValue(new ApartmentDirectoryActionState.LaunchFragment(propertyLandingFragmentName, str));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here; the fragment attaches it to the container.
        this.binding = FragmentPropertyCommonBinding.inflate(inflater, container, false);
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        if (fragmentPropertyCommonBinding == null) {
            return null;
        }
        return fragmentPropertyCommonBinding.getRoot();
    }

    /**
     * Drops the adapters, the mediator and the binding so the old view tree can be collected while
     * the fragment stays alive. onViewCreated rebuilds all of them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        RecyclerView recyclerView = null;
        ViewPager2 viewPager2 = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter((RecyclerView.Adapter) null);
        }
        FragmentPropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (fragmentPropertyCommonBinding2 != null) {
            recyclerView = fragmentPropertyCommonBinding2.filterRecyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter((RecyclerView.Adapter) null);
        }
        TabLayoutMediator tabLayoutMediator = this.tabMediator;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        this.tabMediator = null;
        this.filterAdapter = null;
        this.pagerAdapter = null;
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            AnalyticsTracker.trackScreen$default(new AnalyticsTracker(), context, ScreenName.APARTMENT_DIRECTORY, null, 4, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeSelectClick(FragmentKt.findNavController(this).getCurrentBackStackEntry());
        setupAdapters();
        setupTabLayout();
        observeViewModels();
        setupClickListeners();
        if (!getLandingViewModel().hasStaticData()) {
            getLandingViewModel().loadLanding();
        } else {
            bindStaticData(getLandingViewModel().getLandingData().getStatic());
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
