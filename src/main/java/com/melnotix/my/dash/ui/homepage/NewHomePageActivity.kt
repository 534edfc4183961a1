/*
 * Runs the home screen: a list of home content, a search overlay that slides over it, a navigation
 * drawer, and a chat badge in the menu. onCreate gets four view models from the factory, then
 * builds the layout binding, the list and the toolbar before it registers observers and listeners,
 * because those read viewDataBinding and linearLayoutManager. A search starts either when
 * selectedItem emits, which opens the overlay with a SearchFragment, or when typed text streams
 * through KeywordCollector into the suggestion view model. Pressing search or Enter sends a
 * CloseSearchView state, and its observer closes the overlay and may open ListingSearchActivity.
 * The global SearchQuery.searchParams map is read and pruned on the way, so it carries state
 * between searches.
 */
package com.melnotix.my.dash.ui.homepage

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.PrefsProvider
import com.lotame.android.CrowdControl
import app.galritra.GalritraTagger
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.melnotix.auth.AuthActivity
import com.melnotix.core.utils.ActionCallbacks
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.ImageFileUtils
import com.melnotix.core.utils.NotificationPermissionHelper
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.UserAccount
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.listing.search.SearchData
import com.melnotix.model.listing.search.SearchSuggestionState
import com.melnotix.my.R
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.my.dash.ui.list.search.SearchFragment
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel
import com.melnotix.my.dash.viewmodels.SearchSuggestionViewModel
import com.melnotix.my.dash.viewmodels.FilterViewModel
import com.melnotix.my.dash.viewmodels.HomePageViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.config.AdConfig
import app.favourite.AppPrefs
import app.favourite.AppUpgradeManager
import app.favourite.UpgradePromptListener
import app.favourite.circularReveal
import app.favourite.textWatcherFlow
import app.ui.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.databinding3.MainDrawerBinding
import app.auth2.BaseActivity
import app.common.NavigationDrawerToggle
import app.common.NavigationDrawerHelper
import org.json.JSONObject
import app.homepage.adapter.HomeAdapter
import analytics.search.SearchAnalytics
import java.util.Date

/**
 * Home screen. It hosts the home list, a search overlay that replaces the list, and the navigation
 * drawer. Its UpgradePromptListener onShow closes the screen.
 */
class NewHomePageActivity: BaseActivity(), UpgradePromptListener {

    /**
     * Created in onCreate before initViewModels, which hands it to the home view model; bcpAsync
     * is called on it at every onStart.
     */
    private lateinit var ccHttps:CrowdControl
    private lateinit var newHomePageViewModel:HomePageViewModel
    private lateinit var searchSuggestionViewModel: SearchSuggestionViewModel
    private lateinit var filterAttributeViewModel: SavedSearchViewModel
    private lateinit var filterViewModel: FilterViewModel
    private lateinit var viewDataBinding: MainDrawerBinding
    /**
     * Built once with this activity and passed to every HomeAdapter that bindRecyclerView creates,
     * so all adapters share one bag.
     */
    private val disposeBag = DisposeBag(this)
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var listAdapter: HomeAdapter
    /**
     * Holds the coroutine that collects search-input text; onDestroy cancels it.
     */
    private var keywordJob: Job? = null
    /**
     * Stays null when the layout has no drawer_layout, so every use goes through a null check.
     */
    private var drawerHelper: NavigationDrawerToggle? = null

    private fun observeCategoryChanges() {
        // The list adapter is bound here only if it has not been bound yet, so badge-count
        // emissions keep the existing adapter. This needs linearLayoutManager, so initRecyclerView
        // must run before this observer is registered.
        badgeCount?.observe(this, Observer {
            if (!::listAdapter.isInitialized) bindRecyclerView()
            if (null != it) {
                // Null emissions are ignored, so the view model keeps the last count it was given.
                newHomePageViewModel.setUnreadCount(it)
            }
        })
    }

    private fun observeSearchSuggestions() {
        searchSuggestionViewModel.liveData.observe(this, Observer {
            when (it) {
                is SearchSuggestionState.CloseSearchView -> {
                    // Runs for every CloseSearchView, so a state with no filter params and a null
                    // keyword only closes the overlay.
                    resetSearchView()
                    // A keyword submitted from this screen is never null (at worst blank after
                    // trim), so submitSearchKeyword always reaches the launch below.
                    if (!it.selectedSearchData.filterParams.isNullOrEmpty() || it.selectedSearchData.suggestKeyword != null) {
                        val typeFilter =
                            it.selectedSearchData.filterParams?.firstOrNull { it.key == "type" }
                        // With no "type" filter in the selection, a "type" key left in the shared
                        // map by an earlier search is removed so the next screen does not apply
                        // it.
                        if (typeFilter == null) SearchQuery.searchParams.remove("type")
                        val intent = Intent(this, ListingSearchActivity::class.java)
                        // The whole state object goes over as Gson JSON, together with this class
                        // name as "tagName".
                        intent.putExtra(
                            "search_suggestion_param",
                            Gson().toJson(it)
                        ).putExtra(
                            "tagName",
                            NewHomePageActivity::class.java.name)
                        startActivity(intent)
                        // The home screen closes after starting the results screen, so it is not
                        // left in the back stack.
                        finish()
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Does nothing when the filter view model holds no value; otherwise it sends the attributes as
     * a JSONObject.
     */
    private fun logFilterParams() {
        val gson = Gson()
        val filterAttributes = filterViewModel.filterAttributes.value
        val filterParams = filterAttributes?.let { gson.toJson(it) }
        if (filterParams != null) {
            AnalyticsTracker.setConfig(JSONObject(filterParams))
        }
    }

    private fun setupDataBinding() {
        // Every later viewDataBinding access depends on this having run, so initViewModels calls
        // it before initRecyclerView and setupToolbar.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_home_page)
        viewDataBinding.setViewModel(newHomePageViewModel)
        // Lets LiveData bound in the layout update the views while this activity is active.
        viewDataBinding.lifecycleOwner = this
    }

    private fun setupDrawer(toolbarHelper: ToolbarHelper) {
        // Without a drawer layout, the home indicator is turned off and the helper is told right
        // away that the drawer opened; drawerHelper stays null.
        if (viewDataBinding.drawerLayout != null) {
            drawerHelper = toolbarHelper.setupDrawer(R.id.drawer_layout, R.id.left_drawer, false)
        } else {
            toolbarHelper.setHomeIndicator(false)
            val navigationView = findViewById<View>(R.id.left_drawer) as NavigationView
            NavigationDrawerHelper(navigationView, this).onDrawerOpened()
        }
    }

    private fun initViewModels() {
        // The activity, preferences and ccHttps are given to the view model before the binding
        // attaches it to the layout.
        newHomePageViewModel.setActivity(this)
        newHomePageViewModel.initPreferences(baseContext)
        newHomePageViewModel.setCcHttps(ccHttps)
        setupDataBinding()
        initRecyclerView()
        newHomePageViewModel.refreshOnResume()
        setupToolbar()
        newHomePageViewModel.logHomePageView()
        // Passes this activity as the listener and its simple class name as the tag.
        val upgradeManager = AppUpgradeManager(applicationContext)
        upgradeManager.checkForUpgrade(
            supportFragmentManager,
            NewHomePageActivity::class.java.simpleName, this
        )
        // Any emission opens the search overlay, whatever value it carries.
        newHomePageViewModel.selectedItem.observe(this, Observer {
            showSearchResults()
        })
    }

    private fun setupToolbar() {
        val toolbarHelper = ToolbarHelper(this)
        toolbarHelper.setToolbar(R.id.actionbar)
        // Turned on first; setupDrawer turns it off again when there is no drawer layout.
        toolbarHelper.setHomeIndicator(true)
        setupDrawer(toolbarHelper)
        // With drawerHelper null nothing opens, but the navigation event is still logged.
        toolbarHelper.toolbar.setNavigationOnClickListener {
            if (drawerHelper?.isDrawerOpen() == true) {
                drawerHelper?.closeDrawer()
            } else {
                drawerHelper?.openDrawer()
            }
            AdInteractionTracker.logNavigationEvent(
                PageName2.MENU.value,
                EventLabel.NAVIGATION_HEADER.value,
                nuAuthManager.userId, "Navigation Header - menu"
            )
        }
    }

    private fun initRecyclerView() {
        // Created once and reused by every bindRecyclerView call; it must be set before
        // observeCategoryChanges binds, or the lateinit read throws.
        linearLayoutManager = LinearLayoutManager(baseContext)
        bindRecyclerView()
    }

    private fun requestNotificationPermission() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Prompts only when notifications are off, on API 33 or later, and when the config gives a
        // positive daysCount. Example: daysCount 3 and a stored time T means the prompt returns
        // only once now > T + 259,200,000 ms. A stored value of 0 or less means no dismissal was
        // recorded, so it prompts at once.
        if (!notificationManager.areNotificationsEnabled()) {
            val upgradeManager = AppUpgradeManager(applicationContext)
            val config = upgradeManager.getPermissionConfig()

            val daysCount =
                config?.daysCount

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && daysCount != null) {
                if (daysCount > 0L) {
                    val shouldDisplay: Boolean = if (SharedPreferencesUtils.enableNotificationPermission > 0) {
                        val nextDate = Date(
                            SharedPreferencesUtils.enableNotificationPermission +
                                    (daysCount * 24 * 60 * 60 * 1000)
                        )
                        Date().time > nextDate.time
                    } else {
                        true
                    }
                    if (shouldDisplay) {
                        NotificationPermissionHelper().requestPermissions(
                            this,
                            NotificationPermissionCallback()
                        )
                    }
                }
            }
        }
    }

    /**
     * Nested, not inner, so it holds no activity reference. Only onHide records a time, and that
     * time starts the waiting period above.
     */
    class NotificationPermissionCallback: ActionCallbacks {
        override fun onShow() {}
        override fun onHide() {
            SharedPreferencesUtils.enableNotificationPermission = Date().time
        }
    }

    private fun bindViewModelToLifecycle() {
        newHomePageViewModel.updateAppIconBadge(this)
    }

    private fun showForceLogoutDialog() {
        // Defaults to false, so a normal launch shows no dialog. Sign in brings an existing
        // AuthActivity in the task to the front instead of creating a new one, and the home screen
        // stays.
        val forceLogout = intent.getBooleanExtra("force_logout", false)
        if (forceLogout) {
            AlertDialog.Builder(
                this,
                R.style.MudahDialogStyle
            )
                .setTitle(R.string.popup_signin_title)
                .setMessage(R.string.popup_signin_message)
                .setPositiveButton(R.string.sign_in_button) { dialog, which ->
                    val intentAuth = Intent(this, AuthActivity::class.java)
                    intentAuth.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intentAuth)
                }.show()
        }
    }

    private fun clearSearchText(){
        // Null-safe on the text, so it does nothing when the input holds no Editable.
        viewDataBinding.searchInput.text?.clear()
    }

    /**
     * The toolbar is shown at once; the callback given to circularReveal(false) hides both overlay
     * containers and shows the list again.
     */
    private fun resetSearchView() {
        clearSearchText()
        AppHelpers.hideKeyboard(viewDataBinding.searchInput,
            viewDataBinding.searchInput.context
        )
        ViewUtils.show(viewDataBinding.toolbarBinding.toolbar)
        viewDataBinding.contentContainer.circularReveal(false,
            fun(){
                ViewUtils.hide(viewDataBinding.fragmentContainer)
                ViewUtils.hide(viewDataBinding.contentContainer)
                ViewUtils.show(viewDataBinding.recyclerView)
            })
    }

    private fun bindRecyclerView() {
        // A fresh adapter replaces any earlier one, and it reuses the shared layout manager.
        // Nested scrolling is turned off for the list.
        listAdapter = HomeAdapter(newHomePageViewModel, disposeBag)
        viewDataBinding.recyclerView.adapter = listAdapter
        viewDataBinding.recyclerView.layoutManager = linearLayoutManager
        viewDataBinding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun submitSearchKeyword(){
        viewDataBinding.searchInput.text?.let {
            // Empty input still makes a keyword (""). The type is set before the keyword is saved
            // to recents and sent as CloseSearchView.
            val keyword = SearchData(suggestKeyword = it.toString().trim())
            keyword.type = "keywords_withoutcat"
            searchSuggestionViewModel.addRecentSearch(keyword)
            searchSuggestionViewModel.setState(
                SearchSuggestionState.CloseSearchView(keyword)
            )
        }
    }

    private fun showSearchResults(){

        var filterParams = JSONObject()
        val gson = Gson()
        // The analytics config is always set: to the attributes as JSON, or to an empty JSONObject
        // when there are none.
        val filterAttributes = filterViewModel.filterAttributes.value
        filterAttributes?.let {
            filterParams = JSONObject(gson.toJson(it))
        }
        AnalyticsTracker.setConfig(filterParams)
        SearchAnalytics().trackNavigationSearchClick(this)

        // The callback shows the fragment container and hides the toolbar and the list.
        viewDataBinding.contentContainer.circularReveal(true,
            fun(){
                ViewUtils.show(viewDataBinding.fragmentContainer)
                ViewUtils.hide(viewDataBinding.toolbarBinding.toolbar)
                ViewUtils.hide(viewDataBinding.recyclerView)
            })

        logFilterParams()
        val searchFragment = SearchFragment()
        val bundle = Bundle()
        // Region and type are dropped and clearSearchParam runs; if "q" is still present after
        // that, it prefills both the fragment arguments and the input.
        SearchQuery.searchParams.remove("region")
        SearchQuery.searchParams.remove("type")
        SearchQuery.clearSearchParam()
        if (SearchQuery.searchParams.containsKey("q")) {
            val q = SearchQuery.searchParams["q"].toString()
            bundle.putString("q", q)
            viewDataBinding.searchInput.setText(q)
        }
        searchFragment.arguments = bundle
        // replace swaps any earlier SearchFragment instead of stacking it, and no back stack entry
        // is added, so back is handled by onBackPressed's contentContainer check.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer, searchFragment
        )
            .commit()
        viewDataBinding.searchInput.requestFocus()
        val length: Int = viewDataBinding.searchInput.text?.length ?: 0
        // Puts the cursor after any prefilled text; the length is 0 when the input is empty.
        viewDataBinding.searchInput.setSelection(length)

    }

    private fun setupListeners() {
        // Closes the whole overlay, whereas filterIcon below only clears the typed text.
        viewDataBinding.sortIcon.setOnClickListener {
            resetSearchView()
        }

        viewDataBinding.filterIcon.setOnClickListener {
            clearSearchText()
        }

        // Collects only while the activity is at least STARTED and suspends otherwise; each text
        // change reaches KeywordCollector.
        keywordJob = lifecycleScope
                .launchWhenStarted{
                    viewDataBinding.searchInput.textWatcherFlow(viewDataBinding.filterIcon)
                        .collect(KeywordCollector(this@NewHomePageActivity))
                }

        // The search action resets the suggestion flags, enables tracking, sets the page info and
        // submits. It returns true to consume the action; any other action returns false, so
        // default handling goes on.
        viewDataBinding.searchInput.setOnEditorActionListener { v, actionId, event ->

            when(actionId){
                EditorInfo.IME_ACTION_SEARCH -> {

                    SearchAnalytics.setSuggestionShown(false)
                    SearchAnalytics.setSearchType("none")
                    AnalyticsTracker.setEnabled(true)
                    PageTrackingState.obtainInstance()
                        .setPageInfo(
                            PageName2.HOMEPAGE.value, "Search - " + EventLabel.SEARCH_TYPE_MAIN.value,
                            search = EventLabel.SEARCH_TYPE_MAIN.value, trackingEnabled = true
                        )

                    submitSearchKeyword()

                    true
                } else -> false
            }

        }

        // Only key-up of Enter is handled, doing the same as the search action; key-down and other
        // keys are not consumed.
        viewDataBinding.searchInput.setOnKeyListener { v, keyCode, event ->
            when(event.action){
                KeyEvent.ACTION_UP -> {
                    if(keyCode == KeyEvent.KEYCODE_ENTER){

                        SearchAnalytics.setSuggestionShown(false)
                        AnalyticsTracker.setEnabled(true)
                        SearchAnalytics.setSearchType("none")
                        PageTrackingState.obtainInstance()
                            .setPageInfo(
                                PageName2.HOMEPAGE.value, "Search - " + EventLabel.SEARCH_TYPE_MAIN.value,
                                search = EventLabel.SEARCH_TYPE_MAIN.value, trackingEnabled = true
                            )

                        submitSearchKeyword()

                        true
                    }
                    else { false }
                } else -> false
            }
        }

        // add focus change listener to the search input
        viewDataBinding.searchInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // Losing focus restores the hint and hides the keyboard; gaining focus clears the
                // hint so it does not show behind the keyboard.
                viewDataBinding.searchInput.hint = getString(R.string.list_search_hint)
                AppHelpers.hideKeyboard(view, view.context)
            } else {
                viewDataBinding.searchInput.hint = ""
                AppHelpers.focusAndShowKeyboard(view)
            }
        }

    }


    // keyword change collector
    class KeywordCollector(val activity: NewHomePageActivity) : FlowCollector<CharSequence?> {
        /**
         * Kotlin turns a null value into the string "null" here, and that string is sent as the
         * current keyword.
         */
        override suspend fun emit(value: CharSequence?) {
            activity.searchSuggestionViewModel.setState(
                SearchSuggestionState.CurrentSearchKeyword(
                    value.toString()
                )
            )
        }
    }

    override fun onShow() {
        finish()
    }

    override fun onHide() {}

    /**
     * Back closes the drawer first, then the search overlay, and only then finishes.
     * super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        if (drawerHelper != null && drawerHelper!!.isDrawerOpen()) {
            drawerHelper!!.closeDrawer()
        } else if (viewDataBinding.contentContainer.visibility == View.VISIBLE) {
            resetSearchView()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch count also goes up on each chat icon tap below.
        AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(baseContext))
        // All four view models come from the factory and are scoped to this activity, so they
        // survive configuration changes.
        newHomePageViewModel = ViewModelProvider(this, viewModelFactory)[HomePageViewModel::class.java]
        searchSuggestionViewModel = ViewModelProvider(this, viewModelFactory)[SearchSuggestionViewModel::class.java]
        filterAttributeViewModel = ViewModelProvider(this, viewModelFactory)[SavedSearchViewModel::class.java]
        filterViewModel = ViewModelProvider(this, viewModelFactory)[FilterViewModel::class.java]
        // Must exist before initViewModels, which passes it to the home view model.
        ccHttps = GalritraTagger.createClient(this)
        // The order matters: initViewModels builds the binding and layout manager that the
        // observers and listeners use.
        initViewModels()
        observeCategoryChanges()
        observeSearchSuggestions()
        setupListeners()
        GtmTracker.setPageTypeSource(app.tracking.PageName2.HOMEPAGE.value)
        // This scope is not tied to the activity lifecycle, so the cleanup can finish after the
        // activity is destroyed.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        scope.launch{
            withContext(Dispatchers.IO) {
                ImageFileUtils.clearImageFiles(applicationContext)
            }
        }
        showForceLogoutDialog()
        bindViewModelToLifecycle()
        requestNotificationPermission()
        // Called on every onCreate, not just the first.
        searchSuggestionViewModel.migratePreferenceToDb()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // When ads are disabled, this activity adds no menu items.
        if(AdConfig.enabled){
            menuInflater.inflate(R.menu.home_menu, menu)

            val menuItem = menu.findItem(R.id.badge)
            val view = menuItem.actionView
            badgeView = view?.findViewById<TextView>(R.id.badgeUnreadChat)

            //Set Count in Badge
            if (!UserAccount.userData.isUserLogin()) {
                badgeView?.visibility = View.GONE
            } else if (AdConfig.counter > 0) {
                badgeView?.visibility = View.VISIBLE
                updateBadgeCount(AdConfig.counter)
            }
            // A chat icon tap logs two tracker events and a navigation event, opens chat and
            // raises the launch count.
            view?.setOnClickListener {
                GtmTracker.trackEnumLabelEvent(
                    it.context,
                    EventAction.CLICK,
                    ScreenName.NAVIGATION_HEADER,
                    app.tracking.EventLabel.INBOX
                )
                GtmTracker.setActionSource(
                    EntrySource.CHAT_ICON_ACTION_BAR.value,
                    EventAction.SIGNIN
                )
                AdInteractionTracker.logNavigationEvent(
                    EventLabel.GO_TO_CHATS.value,
                    EventLabel.NAVIGATION_HEADER.value,
                    nuAuthManager.userId, "Navigation Header - chat"
                )
                startActivity(NavigationDrawerHelper.getChatIntent(this))
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(baseContext))
            }
            menu.findItem(R.id.badge).setVisible(true)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy(){
        super.onDestroy()
        keywordJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The slider is stopped while paused and restored in onResume.
        newHomePageViewModel.stopSlider()
    }

    override fun onResume() {
        super.onResume()
        // The unread-count observation is registered again on every resume.
        newHomePageViewModel.observeUnreadCount(this)
        AnalyticsTracker().trackScreen(this, PageName2.HOMEPAGE)
        newHomePageViewModel.restoreSlider()
    }

    override fun onStart() {
        super.onStart()
        ccHttps.bcpAsync();
    }
}
