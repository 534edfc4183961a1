/*
 * Runs the apartment directory landing screen. It inflates the binding, wires a tabbed pager, a
 * filter chip list and the search box, then observes three live data streams from view models
 * scoped to the activity. On the first load of the view it clears the chip selections and asks the
 * directory view model to load the selected tab's URL; a later view rebinds the cached response
 * instead. Search, suggestion and chip actions build SearchFilterData lists from the
 * selected-filter map in FilterViewModel2, call searchItems and send analytics. That map is shared
 * state: several paths read it and clear it in place.
 */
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

import apartment.landing2.LandingPagerAdapter;

import com.melnotix.my.dash.viewmodels.ApartmentDirectoryViewModel;
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel;
import com.melnotix.my.dash.viewmodels.FilterViewModel2;
import com.melnotix.my.dash.viewmodels.PropertyLandingViewModel;

import app.databinding3.PropertyCommonBinding;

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

import landing.adapter.PropertyLandingFilterAdapter;

import app.analytics2.PropertyAnalytics;

import com.melnotix.core.utils.ImageLoader;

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

import app.resources.Logger;

import app.filter3.DFilter;

import app.analytics.AnalyticsTracker;
import app.analytics.PageName2;

import app.ui.util.LifecycleUtils;
import app.ui.util.ViewUtils;

import session.UserSessionManager;

/**
 * Landing screen for the apartment directory: a search box with suggestions, a row of filter
 * chips, tabbed pages and a banner, driven by activity-scoped view models. The view-bound
 * fields are nulled in onDestroyView, so every use checks them for null first.
 */
public final class ApartmentDirectoryFragment extends Fragment {
    /**
     * Created lazily on the first getValue, from the activity's store and default factory. Any
     * fragment of the same activity that asks for this class gets the same instance, and that
     * instance outlives this fragment's view.
     */
    private final Lazy<ApartmentDirectoryViewModel> landingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ApartmentDirectoryViewModel.class), new LandingViewModelStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new LandingViewModelFactoryOwner(this));
    /**
     * Owns the selected-filter map, keyed by filter key. Search, suggestion and chip paths read
     * and clear this map, and it is shared with other screens through the activity's store.
     */
    private final Lazy<FilterViewModel2> searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel2.class), new SearchViewModelStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new SearchViewModelFactoryOwner(this));
    /**
     * The host's property landing view model; its selected tab names the directory URL to load.
     */
    private final Lazy<PropertyLandingViewModel> propertyLandingViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PropertyLandingViewModel.class), new LandingViewModelStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new LandingViewModelFactoryOwner(this));
    /**
     * Emits SearchSuggestionState. handleSearchSuggestion acts only on CloseSearchView, and
     * afterwards sets this live data back to null.
     */
    private final Lazy<SearchSuggestionViewModel> suggestionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchSuggestionViewModel.class), new SuggestionViewModelStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new SuggestionViewModelFactoryOwner(this));
    private PropertyCommonBinding binding;
    /**
     * Each of these three is rebuilt for every new view, by setupRecyclerView, setupViewPager and
     * setupTabLayout, and each is released in onDestroyView.
     */
    private PropertyLandingFilterAdapter filterAdapter;
    private LandingPagerAdapter pagerAdapter;
    private TabLayoutMediator tabMediator;
    /**
     * Passed together with the chip index to the navigation action for the non-location filter
     * screen.
     */
    private String pageKey = "";

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ApartmentDirectoryFragment() {
        // The layout id goes to Fragment, but onCreateView is overridden, so the view actually
        // comes from PropertyCommonBinding.inflate rather than from Fragment's default inflation.
        super(R.layout.fragment_property_common);
    }

    /**
     * Static bridges that let the observer reference classes and the chip click listener reach the
     * private handlers; the fragment argument is the receiver the caller was built with.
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
     * Only OnSelectLocation is handled: the chips are redrawn from the current selections. Other
     * filter states are ignored here, and so is null.
     */
    private final void handleFilterState(PropertyLandingFilterActionState filterActionState) {
        if (filterActionState instanceof PropertyLandingFilterActionState.OnSelectLocation) {
            refreshFilters();
        }
    }

    /**
     * On CloseSearchView, builds a filter list from the chosen suggestion, runs searchItems, then
     * logs the search twice (PropertyAnalytics and AnalyticsTracker). Other states, and null, do
     * nothing.
     */
    private final void handleSearchSuggestion(SearchSuggestionState suggestionState) {
        if (suggestionState instanceof SearchSuggestionState.CloseSearchView) {
            SearchSuggestionState.CloseSearchView state = (SearchSuggestionState.CloseSearchView) suggestionState;
            // A keyword that is null or blank counts as no suggestion and goes to the else branch,
            // which clears the box.
            if (!(state.getSelectedSearchData().getSuggestKeyword() == null || StringsKt.isBlank(state.getSelectedSearchData().getSuggestKeyword()))) {
                applySuggestion(state.getSelectedSearchData());
                List list = new ArrayList();
                Collection filterParams = state.getSelectedSearchData().getFilterParams();
                boolean noFilterParams = false;
                if (filterParams == null || filterParams.isEmpty()) {
                    noFilterParams = true;
                }
                // With no suggestion params, the current chip selections are kept and the keyword
                // is added. Example: selections {property_type → id A} and keyword "Oak" give
                // [(property_type, A), (building_name, "Oak")].
                if (noFilterParams) {
                    Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getFilterValues().getValue();
                    if (selectedFilters != null) {
                        for (Map.Entry<String, FilterSelectedValue> entry : selectedFilters.entrySet()) {
                            list.add(new SearchFilterData(entry.getKey(), entry.getValue().getId()));
                        }
                    }
                    list.add(new SearchFilterData("building_name", state.getSelectedSearchData().getSuggestKeyword()));
                } else {
                    // The suggestion brings its own filters: drop the selected ones and keep only the property id
                    Map<String, FilterSelectedValue> selectedFilters2 = getSearchViewModel().getFilterValues().getValue();
                    if (selectedFilters2 != null) {
                        // This clears the shared map in place, so observers of filterValues get no
                        // new emission. refreshFilters then redraws the chips from the now empty
                        // map.
                        selectedFilters2.clear();
                    }
                    refreshFilters();
                    Iterable suggestionParams = state.getSelectedSearchData().getFilterParams();
                    if (suggestionParams == null) {
                        list = null;
                    } else {
                        Collection propertyIdParams = new ArrayList();
                        for (Object param : suggestionParams) {
                            // Only params keyed "prop_id" survive. For example, params keyed
                            // prop_id and region leave just the prop_id entry as the whole filter
                            // list.
                            if (Intrinsics.areEqual(((SearchFilterData) param).getKey(), "prop_id")) {
                                propertyIdParams.add(param);
                            }
                        }
                        list = CollectionsKt.toList(propertyIdParams);
                    }
                }
                ApartmentDirectoryViewModel landingViewModel2 = getLandingViewModel();
                PropertyLandingAttributes attributes = getLandingViewModel().getAttributes();
                String contentsUrl = attributes == null ? null : attributes.getContentsUrl();
                PropertyLandingAttributes attributes2 = getLandingViewModel().getAttributes();
                // The URL and page limit come from the directory view model's attributes; both are
                // passed as null when it has none yet.
                landingViewModel2.searchItems(contentsUrl, attributes2 == null ? null : attributes2.getAppPageLimit(), list);
                PropertyAnalytics searchAnalyticsTracker = new PropertyAnalytics();
                Context context = getContext();
                boolean isSuggestionDataAvailable = state.isSuggestionDataAvailable();
                String suggestKeyword = state.getSelectedSearchData().getSuggestKeyword();
                String propertyType = null;
                FilterSelectedValue filterSelectedValue = null;
                Map<String, FilterSelectedValue> selectedFilters3 = getSearchViewModel().getFilterValues().getValue();
                String propertyType2 = null;
                // The property type name is read from the "property_type" selection. After the
                // else branch has cleared the map, this is null, so analytics gets no type.
                if (!(selectedFilters3 == null || (filterSelectedValue = selectedFilters3.get("property_type")) == null)) {
                    propertyType = filterSelectedValue.getName();
                }
                searchAnalyticsTracker.trackSearchSubmit(context, isSuggestionDataAvailable, suggestKeyword, propertyType, getSearchViewModel().getFilterValues().getValue());
                AnalyticsTracker analyticsTracker = new AnalyticsTracker();
                String suggestKeyword2 = state.getSelectedSearchData().getSuggestKeyword();
                FilterSelectedValue filterSelectedValue2 = null;
                Map<String, FilterSelectedValue> selectedFilters4 = getSearchViewModel().getFilterValues().getValue();
                if (!(selectedFilters4 == null || (filterSelectedValue2 = selectedFilters4.get("property_type")) == null)) {
                    propertyType2 = filterSelectedValue2.getName();
                }
                analyticsTracker.trackDirectorySearch(suggestKeyword2, propertyType2, getSearchViewModel().getFilterValues().getValue());
            } else {
                // Blank keyword: the box and current URL are cleared, and the search runs with an
                // empty list, so chip selections are not part of this request.
                applySuggestion(null);
                ApartmentDirectoryViewModel landingViewModel3 = getLandingViewModel();
                PropertyLandingAttributes attributes3 = getLandingViewModel().getAttributes();
                String contentsUrl2 = attributes3 == null ? null : attributes3.getContentsUrl();
                PropertyLandingAttributes attributes4 = getLandingViewModel().getAttributes();
                landingViewModel3.searchItems(contentsUrl2, attributes4 == null ? null : attributes4.getAppPageLimit(), new ArrayList<>());
            }
            // Resetting to null means a later observer, for example after the view is recreated,
            // receives null, which this handler ignores, instead of a replayed CloseSearchView.
            getSuggestionViewModel().getLiveData().setValue(null);
        }
    }

    /**
     * With data, writes its keyword into the search box and passes that same keyword to
     * setCurrentUrl. With null, empties the box and sets the current URL to null. The box is
     * skipped when the view is gone, but the view model is still updated.
     */
    private final void applySuggestion(SearchData searchData) {
        AppCompatEditText input;
        Editable text;
        if (searchData != null) {
            PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
            if (!(fragmentPropertyCommonBinding == null || (input = fragmentPropertyCommonBinding.keywordSearchView) == null)) {
                input.setText(searchData.getSuggestKeyword());
            }
            getLandingViewModel().setCurrentUrl(searchData.getSuggestKeyword());
            return;
        }
        PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (!(fragmentPropertyCommonBinding2 == null || (input = fragmentPropertyCommonBinding2.keywordSearchView) == null || (text = input.getText()) == null)) {
            text.clear();
        }
        getLandingViewModel().setCurrentUrl(null);
    }

    /**
     * Runs a search from the title button using every selected chip plus the typed text, then logs
     * it with the suggestion flag false.
     */
    private final void onSearchClick(View view) {
        AppCompatEditText appCompatEditText;
        Editable text;
        AppCompatEditText appCompatEditText2;
        Editable text2;
        AppCompatEditText appCompatEditText3;
        Editable text3;
        Logger.debug(String.valueOf(getSearchViewModel().getFilterValues().getValue()));
        List<SearchFilterData> filterList = new ArrayList<>();
        Map<String, FilterSelectedValue> selectedFilter = getSearchViewModel().getFilterValues().getValue();
        if (selectedFilter != null) {
            for (Map.Entry<String, FilterSelectedValue> entry : selectedFilter.entrySet()) {
                filterList.add(new SearchFilterData(entry.getKey(), entry.getValue().getId()));
            }
        }
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        // Typed text is added as building_name only when it is not blank; an empty box searches by
        // chips alone.
        if (!StringsKt.isBlank(String.valueOf((fragmentPropertyCommonBinding == null || (appCompatEditText3 = fragmentPropertyCommonBinding.keywordSearchView) == null || (text3 = appCompatEditText3.getText()) == null) ? null : text3.toString()))) {
            PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
            filterList.add(new SearchFilterData("building_name", String.valueOf((fragmentPropertyCommonBinding2 == null || (appCompatEditText2 = fragmentPropertyCommonBinding2.keywordSearchView) == null || (text2 = appCompatEditText2.getText()) == null) ? null : text2.toString())));
        }
        ApartmentDirectoryViewModel landingViewModel2 = getLandingViewModel();
        PropertyLandingAttributes attributes = getLandingViewModel().getAttributes();
        String contentsUrl = attributes == null ? null : attributes.getContentsUrl();
        PropertyLandingAttributes attributes2 = getLandingViewModel().getAttributes();
        landingViewModel2.searchItems(contentsUrl, attributes2 == null ? null : attributes2.getAppPageLimit(), filterList);
        PropertyCommonBinding fragmentPropertyCommonBinding3 = this.binding;
        String searchText = String.valueOf((fragmentPropertyCommonBinding3 == null || (appCompatEditText = fragmentPropertyCommonBinding3.keywordSearchView) == null || (text = appCompatEditText.getText()) == null) ? null : text.toString());
        // Blank text is logged as "none", but no building_name filter was sent for it.
        if (StringsKt.isBlank(searchText)) {
            searchText = "none";
        }
        PropertyAnalytics searchAnalyticsTracker = new PropertyAnalytics();
        Context context = getContext();
        FilterSelectedValue filterSelectedValue = null;
        Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getFilterValues().getValue();
        String propertyType = null;
        String propertyType2 = null;
        if (!(selectedFilters == null || (filterSelectedValue = selectedFilters.get("property_type")) == null)) {
            propertyType = filterSelectedValue.getName();
        }
        searchAnalyticsTracker.trackSearchSubmit(context, false, searchText, propertyType, getSearchViewModel().getFilterValues().getValue());
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        FilterSelectedValue filterSelectedValue2 = null;
        Map<String, FilterSelectedValue> selectedFilters2 = getSearchViewModel().getFilterValues().getValue();
        if (!(selectedFilters2 == null || (filterSelectedValue2 = selectedFilters2.get("property_type")) == null)) {
            propertyType2 = filterSelectedValue2.getName();
        }
        analyticsTracker.trackDirectorySearch(searchText, propertyType2, getSearchViewModel().getFilterValues().getValue());
    }

    /**
     * Tapping the search box opens the search screen through launchSearch, while tapping titleText
     * (which shows the search button label) runs the search at once.
     */
    private final void setupClickListeners() {
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        TextView textView = null;
        AppCompatEditText appCompatEditText = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.keywordSearchView;
        if (appCompatEditText != null) {
            appCompatEditText.setOnClickListener(v -> onSearchInputClick(this, v));
        }
        PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (!(fragmentPropertyCommonBinding2 == null || (textView = fragmentPropertyCommonBinding2.titleText) == null)) {
            textView.setOnClickListener(v -> onSearchButtonClick(this, v));
        }
    }

    private static final void onSearchInputClick(ApartmentDirectoryFragment fragment, View v) {
        fragment.launchSearch();
    }

    private static final void onSearchButtonClick(ApartmentDirectoryFragment fragment, View v) {
        fragment.onSearchClick(v);
    }

    /**
     * Must run before setupTabLayout: TabLayoutMediator.attach throws IllegalStateException if the
     * ViewPager2 has no adapter yet.
     */
    private final void setupAdapters() {
        setupViewPager();
        setupRecyclerView();
    }

    /**
     * Each reference object forwards emissions to the matching private handler through the static
     * dispatch methods.
     */
    private final void observeViewModels() {
        LifecycleUtils.observe(this, getLandingViewModel().getLiveData(), new ApartmentDirectoryObserverReference(this));
        LifecycleUtils.observe(this, getSuggestionViewModel().getLiveData(), new SearchSuggestionObserverReference(this));
        LifecycleUtils.observe(this, getSearchViewModel().getLiveData(), new FilterObserverReference(this));
    }

    private final void setupTabLayout() {
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        TabLayout tabLayout = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.tabLayout;
        if (tabLayout != null) {
            PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
            ViewPager2 viewPager2 = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.viewpagerMainMenu;
            if (viewPager2 != null) {
                // The mediator creates a tab for each pager page, and it recreates the tabs when
                // the adapter reports a data change, which updateTabs triggers.
                this.tabMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> configureTab(this, tab, position));
                this.tabMediator.attach();
            }
        }
    }

    /**
     * Labels the tab with the label of the tab config at the same position; when the adapter or
     * its tab list is null, the tab keeps no text.
     */
    private static final void configureTab(ApartmentDirectoryFragment fragment, TabLayout.Tab tab, int position) {
        LandingPagerAdapter apartmentDirectoryPagerAdapter = fragment.pagerAdapter;
        List<PropertyLandingTab> tabConfig = apartmentDirectoryPagerAdapter == null ? null : apartmentDirectoryPagerAdapter.getTabs();
        if (tabConfig != null) {
            tab.setText(tabConfig.get(position).getLabel());
        }
    }

    /**
     * Copies the login flag into UserSessionManager, and also the user id when logged in, then
     * resets the search location to the "all municipalities" string. This does nothing while the
     * fragment has no context.
     */
    private final void resetUserState() {
        Context context = getContext();
        if (context != null) {
            User user = UserAccount.Companion.getUserData();
            UserSessionManager.Companion.setLoggedIn(context, user.isUserLogin());
            if (user.isUserLogin()) {
                UserSessionManager.Companion.setUserId(context, user.getUserId());
            }
            SearchQuery.Companion.resetLocation(getString(R.string.ads_search_municipality_all));
        }
    }

    /**
     * Loads the first search entry's mobile banner into the resetSearch image view. A null
     * anywhere in the chain, or a missing view, skips the load.
     */
    private final void bindBanner(ApartmentDirectorySearch searchConfig) {
        PropertyLandingBanners propertyLandingBanners;
        String banner;
        ApartmentDirectoryAttributes attributes;
        if (searchConfig != null && (attributes = searchConfig.getAttributes()) != null && (propertyLandingBanners = attributes.getBanners()) != null && (banner = propertyLandingBanners.getMobileBanner()) != null) {
            PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
            AppCompatImageView appCompatImageView = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.resetSearch;
            if (appCompatImageView != null) {
                ImageLoader.INSTANCE.loadImage(getContext(), banner, null, appCompatImageView);
            }
        }
    }

    /**
     * Does nothing until the directory view model holds a response. It then feeds the first search
     * entry's first tab's filter components, or null if any link is missing, to the chip adapter
     * with the current selections.
     */
    private final void refreshFilters() {
        ApartmentDirectoryAttributes attributes;
        List<ApartmentDirectorySearch> search;
        PropertyLandingFilter filter;
        if (getLandingViewModel().hasResponse()) {
            ApartmentDirectoryStatic staticData = getLandingViewModel().getApartmentDirectoryResponse().getStatic();
            List<PropertyLandingTab> tab = null;
            ApartmentDirectorySearch searchConfig = (staticData == null || (search = staticData.getSearch()) == null) ? null : CollectionsKt.firstOrNull(search);
            if (!(searchConfig == null || (attributes = searchConfig.getAttributes()) == null)) {
                tab = attributes.getTab();
            }
            PropertyLandingTab tab2 = tab == null ? null : CollectionsKt.firstOrNull(tab);
            PropertyLandingFilterAdapter propertyLandingFilterAdapter = this.filterAdapter;
            if (propertyLandingFilterAdapter != null) {
                propertyLandingFilterAdapter.updateFilters((tab2 == null || (filter = tab2.getFilter()) == null) ? null : filter.getComponents(), getSearchViewModel().getFilterValues().getValue());
            }
        }
    }

    private final void updateTabs(ApartmentDirectorySearch searchConfig) {
        List tabs;
        LandingPagerAdapter apartmentDirectoryPagerAdapter = this.pagerAdapter;
        if (apartmentDirectoryPagerAdapter != null) {
            ApartmentDirectoryAttributes attributes = searchConfig == null ? null : searchConfig.getAttributes();
            if (attributes == null) {
                tabs = null;
            } else {
                tabs = attributes.getTab();
            }
            // The tab list is copied before it is handed over, so later changes to the response's
            // list do not reach the adapter.
            apartmentDirectoryPagerAdapter.setTabs(tabs == null ? null : CollectionsKt.toList(tabs));
        }
        LandingPagerAdapter apartmentDirectoryPagerAdapter2 = this.pagerAdapter;
        if (apartmentDirectoryPagerAdapter2 != null) {
            // Called even when tabs is null, so both the pager and the mediator-built tabs redraw
            // from whatever the adapter now holds.
            apartmentDirectoryPagerAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Fills the search box hint and the title text from the first tab's search box placeholder and
     * button label. Both are left alone when there are no tabs.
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
        // The empty check makes tabList.get(0) below safe; tabCount repeats that guard.
        if (tabs != null && !tabs.isEmpty()) {
            int tabCount = -1;
            if (!(searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null)) {
                tabCount = tabList.size();
            }
            if (tabCount > 0) {
                PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
                EditText hint = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.keywordSearchView;
                if (hint != null) {
                    hint.setHint((searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null || (firstTab = tabList.get(0)) == null || (filter2 = firstTab.getFilter()) == null || (search_box2 = filter2.getSearch_box()) == null) ? null : search_box2.getPlaceholder());
                }
                PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
                TextView text = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.titleText;
                if (text != null) {
                    text.setText((searchConfig == null || (attributes = searchConfig.getAttributes()) == null || (tabList = attributes.getTab()) == null || (firstTab = tabList.get(0)) == null || (filter = firstTab.getFilter()) == null || (search_box = filter.getSearch_box()) == null) ? null : search_box.getSearchButtonLabel());
                }
            }
        }
    }

    private final void setupRecyclerView() {
        // A Kotlin Function2 that the chip adapter calls with the clicked DFilter and its
        // position. Clicks whose filter has no selected attribute are dropped.
        final class FilterClickListener extends Lambda implements Function2 {
            public final void onItemClick(DFilter<PropertyLandingFilterComponent> data, int position) {
                PropertyLandingFilterComponent component = data.getSelectedFilterAttribute();
                if (component != null) {
                    ApartmentDirectoryFragment fragment = ApartmentDirectoryFragment.this;
                    Logger.debug("selectedFilterAttribute: " + component);
                    ApartmentDirectoryFragment.dispatchFilterComponentSelected(fragment, component, position);
                }
            }

            @Override
            public Object invoke(Object data, Object position) {
                // Adapts the untyped Function2 call: it casts the arguments, unboxes the position
                // and returns Unit.
                onItemClick((DFilter) data, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            FilterClickListener() {
                super(2);
            }
        }
        FilterClickListener clickListener = new FilterClickListener();
        // A new adapter is built for each view, so chips are empty until refreshFilters runs.
        this.filterAdapter = new PropertyLandingFilterAdapter(clickListener);
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        RecyclerView recyclerView = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.filterAdapter);
        }
    }

    private final void setupViewPager() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        // The adapter is built with the child fragment manager and the view's lifecycle, not the
        // fragment's, so its pages are tied to this view instance.
        LandingPagerAdapter apartmentDirectoryPagerAdapter = new LandingPagerAdapter(childFragmentManager, lifecycle);
        this.pagerAdapter = apartmentDirectoryPagerAdapter;
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        ViewPager2 viewPager2 = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.viewpagerMainMenu;
        if (viewPager2 != null) {
            viewPager2.setAdapter(apartmentDirectoryPagerAdapter);
        }
        // Pages change only through the tabs, not by swiping
        PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        ViewPager2 viewPager22 = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.viewpagerMainMenu;
        if (viewPager22 != null) {
            viewPager22.setUserInputEnabled(false);
        }
    }

    /**
     * Only SuccessResponse is handled here. It binds the static data and then resets the user
     * session state; other states, such as the LaunchFragment posted by this class, are ignored by
     * this handler.
     */
    private final void handleApartmentDirectoryState(ApartmentDirectoryActionState actionState) {
        if (actionState instanceof ApartmentDirectoryActionState.SuccessResponse) {
            Logger.debug(Intrinsics.stringPlus("PropertyLandingActionState.SuccessResponse -> ", ((ApartmentDirectoryActionState.SuccessResponse) actionState).getApartmentDirectoryResponse()));
            bindStaticData(((ApartmentDirectoryActionState.SuccessResponse) actionState).getApartmentDirectoryResponse().getStatic());
            resetUserState();
        }
    }

    private final void bindStaticData(ApartmentDirectoryStatic staticData) {
        // Tabs, banner, hint and chips are bound only when static data has a search list. Only its
        // first entry is used, and refreshFilters reads it again from the view model's response.
        if (!(staticData == null || staticData.getSearch() == null)) {
            List<ApartmentDirectorySearch> search = staticData.getSearch();
            ApartmentDirectorySearch searchConfig = search == null ? null : CollectionsKt.firstOrNull(search);
            updateTabs(searchConfig);
            bindBanner(searchConfig);
            updateSearchHint(searchConfig);
            refreshFilters();
        }
        // The loader is hidden and the content shown even when the static data is null or has no
        // search list.
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        ProgressBar progressBar = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.loaderIndicator;
        if (progressBar != null) {
            ViewUtils.hide(progressBar);
        }
        PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        CoordinatorLayout coordinatorLayout = fragmentPropertyCommonBinding2 == null ? null : fragmentPropertyCommonBinding2.coordinator;
        if (coordinatorLayout != null) {
            ViewUtils.show(coordinatorLayout);
        }
    }

    private final ApartmentDirectoryViewModel getLandingViewModel() {
        return this.landingViewModel.getValue();
    }

    private final FilterViewModel2 getSearchViewModel() {
        return this.searchViewModel.getValue();
    }

    private final SearchSuggestionViewModel getSuggestionViewModel() {
        return this.suggestionViewModel.getValue();
    }

    private final void onFilterComponentSelected(PropertyLandingFilterComponent filter, int index) {
        Activity activity = getActivity();
        // Clicks are ignored once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            // The chosen component goes into the search view model, which is scoped to the
            // activity, before either screen opens, so other fragments of that activity can read
            // it.
            getSearchViewModel().setComponent(filter);
            PropertyLandingComponentFilter searchFilter = filter.getFilter();
            String key = searchFilter == null ? null : searchFilter.getKey();
            // Location filters open their own screen, the others go through navigation
            if (Intrinsics.areEqual(key, "region") || Intrinsics.areEqual(key, "subarea")) {
                // The component is serialized to JSON with Gson and posted with the location
                // screen name. postValue delivers it on the main thread later, not within this
                // call.
                getLandingViewModel().getLiveData().postValue(new ApartmentDirectoryActionState.LaunchFragment(PropertyLandingFragmentName.PROPERTY_LANDING_FILTER_LOCATION, new Gson().toJson(filter)));
                return;
            }
            // Other filters navigate with the chip's adapter position and pageKey as arguments.
            NavDirections action = ApartmentDirectoryFragmentDirections.actionToApartmentDirectoryFilter(index, this.pageKey);
            FragmentKt.findNavController(this).navigate(action);
        }
    }

    /**
     * Watches this entry's saved state for an "isSelectClicked" flag. The view is the lifecycle
     * owner, so the observer goes away with the view.
     */
    private final void observeSelectClick(NavBackStackEntry backStackEntry) {
        if (backStackEntry != null) {
            SavedStateHandle handle = backStackEntry.getSavedStateHandle();
            if (handle != null) {
                LiveData finfilterData = handle.getLiveData("isSelectClicked");
                if (finfilterData != null) {
                    finfilterData.observe(getViewLifecycleOwner(), (Observer<Boolean>) it -> onSelectClicked(this, backStackEntry, it));
                }
            }
        }
    }

    /**
     * On true, redraws the chips and writes false back into the saved state. Without that reset,
     * observing the entry again would replay true and refresh again.
     */
    private static final void onSelectClicked(ApartmentDirectoryFragment fragment, NavBackStackEntry backStackEntry, Boolean it) {
        if (it.booleanValue()) {
            fragment.refreshFilters();
            backStackEntry.getSavedStateHandle().set("isSelectClicked", false);
        }
    }

    /**
     * Posts a request to open the search screen carrying the current box text. The text is null
     * when the view, the box or its text is missing.
     */
    private final void launchSearch() {
        AppCompatEditText input;
        Editable text;
        MutableLiveData<ApartmentDirectoryActionState> actionLiveData = getLandingViewModel().getLiveData();
        PropertyLandingFragmentName propertyLandingFragmentName = PropertyLandingFragmentName.PROPERTY_LANDING_SEARCH;
        String searchText = null;
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        if (!(fragmentPropertyCommonBinding == null || (input = fragmentPropertyCommonBinding.keywordSearchView) == null || (text = input.getText()) == null)) {
            searchText = text.toString();
        }
        actionLiveData.postValue(new ApartmentDirectoryActionState.LaunchFragment(propertyLandingFragmentName, searchText));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        this.binding = PropertyCommonBinding.inflate(inflater, container, false);
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        if (fragmentPropertyCommonBinding == null) {
            return null;
        }
        return fragmentPropertyCommonBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, for example on the back stack. So the adapters are
        // unhooked, the mediator detached and every view-bound field dropped, which keeps the old
        // view tree from being held; onViewCreated builds them all anew.
        super.onDestroyView();
        PropertyCommonBinding fragmentPropertyCommonBinding = this.binding;
        RecyclerView recyclerView = null;
        ViewPager2 viewPager2 = fragmentPropertyCommonBinding == null ? null : fragmentPropertyCommonBinding.viewpagerMainMenu;
        if (viewPager2 != null) {
            viewPager2.setAdapter(null);
        }
        PropertyCommonBinding fragmentPropertyCommonBinding2 = this.binding;
        if (fragmentPropertyCommonBinding2 != null) {
            recyclerView = fragmentPropertyCommonBinding2.recyclerView;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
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
            // Logged on every resume, including returns from the filter and search screens, with
            // an empty value and "none" as the last two arguments.
            new AnalyticsTracker().trackScreen(context, PageName2.APARTMENT_DIRECTORY, "", "none");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered on the navigation controller's current entry, so results written to that
        // entry's saved state reach this view.
        observeSelectClick(FragmentKt.findNavController(this).getCurrentBackStackEntry());
        // The order matters: adapters exist before the tab mediator attaches, and observers are
        // registered before any load is started or a cached response is bound.
        setupAdapters();
        setupTabLayout();
        observeViewModels();
        setupClickListeners();
        // The directory response lives in the activity-scoped view model, so after the view is
        // recreated the cached response is bound instead of a new request.
        if (!getLandingViewModel().hasResponse()) {
            // Clearing comes before a fresh load, so a fresh response always starts with no chip
            // selected, while rebinding a cached response keeps the selection.
            Map<String, FilterSelectedValue> selectedFilters = getSearchViewModel().getFilterValues().getValue();
            if (selectedFilters != null) {
                selectedFilters.clear();
            }
            PropertyLandingTab selectedTab = this.propertyLandingViewModel.getValue().getSelectedTab();
            // The URL comes from the tab selected in the host's landing view model; it is null
            // when no tab is selected.
            getLandingViewModel().loadPage(selectedTab == null ? null : selectedTab.getDirectoryApiUrl());
        } else {
            bindStaticData(getLandingViewModel().getApartmentDirectoryResponse().getStatic());
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
