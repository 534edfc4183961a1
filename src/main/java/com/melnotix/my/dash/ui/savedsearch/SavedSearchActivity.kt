/*
 * Shows the member's saved searches in a list and lets the user open them, delete them or set how
 * often they are notified. observeData reads the member id from UserAccount, subscribes to the
 * view model's LiveData streams and starts the first load. New lists go straight into the adapter.
 * Status results go to handleViewStatus, which switches between the empty, error and normal
 * layouts and shows progress and result dialogs. selectedSearches holds the ids waiting to be
 * deleted; swipe, EDIT-mode taps, the confirmation dialogs and setMode all read or clear it.
 * onCreate must build the adapter before observeData, because the observers write into it.
 */
package com.melnotix.my.dash.ui.savedsearch

import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.AuthViewModel
import app.auth2.BaseActivity
import com.melnotix.my.helpers.ToolbarHelper
import com.melnotix.core.ui.LoadingFragment
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.UserAccount
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.savedsearch.InjectableData
import com.melnotix.model.savedsearch.Relationships
import com.melnotix.model.savedsearch.SavedSearch
import com.melnotix.model.savedsearch.SavedSearchData
import com.melnotix.model.savedsearch.SavedSearchNotification
import com.melnotix.model.savedsearch.SavedSearchRemote
import com.melnotix.model.savedsearch.SavedSearchRequestFrom
import com.melnotix.model.savedsearch.SavedSearchUser
import com.melnotix.model.savedsearch.ViewResource
import com.melnotix.model.savedsearch.ViewStatus
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.SavedSearchViewModel
import app.favourite.AppPrefs
import app.favourite.AppUpgradeManager
import app.favourite.SavedSearchHelper
import app.favourite.UpgradePromptListener
import app.common.AppUtils
import app.tracking.EventAction
import app.tracking.EventLabel as TrackingEventLabel
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import kotlin.jvm.internal.Ref
import app.resources.TrackingScreen
import savedsearch.list.SavedSearchAdapter
import savedsearch.list.SavedSearchCheckListener
import app.config.AdConfig
import app.swipe.SwipeDeleteCallback
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageName2 as AnalyticsPageName2
import app.analytics.AnalyticsTracker
import app.analytics.SearchTracker
import app.ui.util.ViewUtils

/**
 * Implements UpgradePromptListener so that the upgrade check started in onCreate can call onShow
 * and onHide. Views are fetched through getCachedView instead of being held in fields.
 */
class SavedSearchActivity : BaseActivity(), UpgradePromptListener {
    /**
     * Static entry point whose Ref arguments are the same holders that
     * showNotificationSettingDialog gives to every chooser row, so a change made here is seen by
     * that dialog's Save handler.
     */
    companion object {
        /**
         * A chooser item's click. The previous item is unchecked before the tapped item is
         * checked, so at most one item shows as checked.
         */
        @JvmStatic
        fun onCheckClicked(
            prevItemChecked: Ref.ObjectRef<CheckedTextView>,
            tempSelectedIndex: Ref.IntRef,
            position: Int,
            activity: SavedSearchActivity,
            checkTextView: CheckedTextView,
            view: View
        ) {
            // Runs on every tap, including a tap on the row that is already checked.
            prevItemChecked.element?.isChecked = false
            if (tempSelectedIndex.element != position) {
                // with(activity) is needed because markChecked is a private extension declared
                // inside the activity; the returned view is the one cleared on the next tap.
                prevItemChecked.element = with(activity) { checkTextView.markChecked() }
            }
            // The Save button in showNotificationSettingDialog reads this index to pick an entry
            // from intervalOptions.
            tempSelectedIndex.element = position
        }
    }

    /**
     * Stored on the adapter; in VIEW a row tap opens the search, in EDIT it toggles the row's
     * selection for multiple delete.
     */
    enum class ViewMode {
        VIEW,
        EDIT
    }

    /**
     * Each value makes exactly one of emptyLayout, listLayout and errorLayout visible in
     * showLayoutState.
     */
    enum class LayoutState {
        EMPTY_LAYOUT,
        ERROR_LAYOUT,
        NORMAL_LAYOUT
    }

    /**
     * Selects the dialog message, the request sent in performDelete and the cleanup done in
     * onDeleteCancelled.
     */
    private enum class DeleteMode {
        SINGLE,
        MULTIPLE,
        ALL
    }

    private lateinit var savedSearchViewModel: SavedSearchViewModel
    private lateinit var authViewModel: AuthViewModel
    private lateinit var adapter: SavedSearchAdapter
    private lateinit var loadingFragment: LoadingFragment
    /**
     * Set in observeData from UserAccount; retryClickHandle, the ALL branch of performDelete and
     * the notification Save handler apply !! to it, so they require observeData to have found an
     * id.
     */
    private var userMemberId: String? = null
    /**
     * Index into intervalOptions for the member's current interval. It starts at 0, so the dialog
     * preselects the first option until the notification observer fires, and it becomes -1 when
     * the stored interval matches no option.
     */
    private var selectedInterval: Int = 0
    /**
     * Cache of findViewById results keyed by view id, filled only by getCachedView.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Built on first use, which is the first toolbar navigation click, after setContentView has
     * provided the drawer views.
     */
    private val navigationDrawer by lazy {
        ToolbarHelper(this).setupDrawer(R.id.drawer_layout, R.id.left_drawer, false)
    }

    /**
     * The steps run in this order because the layout must exist before the toolbar and cached
     * views are looked up, and the adapter, loading fragment and view models must exist before
     * observeData delivers anything.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_search)
        setToolbarTitle(resources.getString(R.string.title_saved_search))
        setupToolbar()
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentLoadingSavedSearch)
        // The cast throws unless the fragment in this slot is a LoadingFragment. openSearch and
        // the swipe callback check its visibility to ignore input while loading.
        loadingFragment = fragment as LoadingFragment

        // Initialize text views with cached data
        (getCachedView(R.id.tvSaveSearchCount) as TextView).text =
            getString(R.string.save_search_total, AdConfig.notificationCount.toString(), "100")

        // Initialize ViewModels
        savedSearchViewModel = ViewModelProvider(this, viewModelFactory).get(SavedSearchViewModel::class.java)
        authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        // Tracks the page once per creation; onResume tracks the screen separately on every
        // resume.
        analytics.AnalyticsTracker.trackPage(this, PageName2.SAVED_SEARCHES)
        setupRecyclerView()
        // This activity is passed as the UpgradePromptListener here, so onShow below is called through
        // this attachment.
        AppUpgradeManager(applicationContext).checkForUpgrade(supportFragmentManager, SavedSearchActivity::class.java.simpleName, this)

        // Called last so that the adapter, swipe handler and loading fragment all exist before any
        // data or status arrives.
        observeData()
    }

    private fun setupToolbar() {
        val tb = findViewById<Toolbar>(R.id.actionbar)
        // The ?. call skips the listener if the layout has no toolbar with this id.
        tb?.setNavigationOnClickListener {
            onToolbarNavigationClick()
        }
    }

    /**
     * Opens or closes the drawer, whichever is needed, and logs one navigation event per click in
     * either case.
     */
    private fun onToolbarNavigationClick() {
        if (navigationDrawer.isDrawerOpen())
            navigationDrawer.closeDrawer()
        else
            navigationDrawer.openDrawer()
        AdInteractionTracker.logNavigationEvent(
            AnalyticsPageName2.MENU.value,
            EventLabel.NAVIGATION_HEADER.value,
            nuAuthManager.userId,
            "Navigation Header - menu"
        )
    }

    /**
     * Adds the inset divider, creates the adapter with openSearch as its row click, and attaches
     * swipe-to-delete. The adapter must exist before observeData submits lists into it.
     */
    private fun setupRecyclerView() {
        val decoration = createItemDecoration()
        (getCachedView(R.id.rvSaveSearch) as RecyclerView).addItemDecoration(decoration)
        adapter = SavedSearchAdapter { _, item, _ ->
            openSearch(item)
        }
        (getCachedView(R.id.rvSaveSearch) as RecyclerView).adapter = adapter

        setupSwipeToDelete()
    }

    private fun setupSwipeToDelete() {
        val swipeHandler = object : SwipeDeleteCallback(this) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Disable swipe while loading in edit mode
                if (adapter.viewMode == ViewMode.EDIT) {
                    // Returning 0 movement flags turns off swiping for this row.
                    if (loadingFragment.isVisible) return 0
                }
                return super.getMovementFlags(recyclerView, viewHolder)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The swiped row is added last to selectedSearches before the dialog opens. SINGLE
                // delete takes only that last entry off the list and sends it; cancel clears the list.
                val pos = viewHolder.adapterPosition
                // If getSavedSearchAt returns null, nothing is queued and no dialog opens.
                adapter.getSavedSearchAt(pos)?.let { savedSearch ->
                    selectedSearches.add(
                        SavedSearchData(
                            savedSearch.savedSearchId,
                            "saved_searches",
                            0
                        )
                    )
                    // The position is passed along so that performDelete can remove this row from
                    // the adapter.
                    showDeleteDialog(
                        deleteMode = DeleteMode.SINGLE,
                        pos
                    )
                }
            }
        }

        ItemTouchHelper(swipeHandler).attachToRecyclerView(getCachedView(R.id.rvSaveSearch) as RecyclerView)
    }

    /**
     * Reads the theme's listDivider drawable so the divider follows the current theme, then
     * returns a vertical decoration that draws it.
     */
    private fun createItemDecoration(): DividerItemDecoration {
        val ta = obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val baseDrawable = ta.getDrawable(0)
        // Determine desired left inset in pixels equal to 16dp
        val insetPx = resources.getDimensionPixelSize(R.dimen.dp_16)
        // Wrap the original divider drawable with InsetDrawable to shift starting position
        val insetDrawable = InsetDrawable(baseDrawable, insetPx, 0, 0, 0)
        // The TypedArray must not be used after recycle, so the drawable is read before this call.
        ta.recycle()

        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(insetDrawable)
        return decoration
    }

    /**
     * Pending-delete ids shared by swipe, EDIT-mode toggling and the delete dialogs.
     * toggleSelection looks entries up by building a new SavedSearchData with the same id, type
     * and 0, so finding an entry depends on those instances comparing equal.
     */
    private var selectedSearches: MutableList<SavedSearchData<String>> = mutableListOf()

    /**
     * Row click handler. Taps are ignored while the loading fragment is visible, and a null item
     * does nothing.
     */
    private fun openSearch(item: SavedSearch?) {
        finishSelectionIfAny()
        if (loadingFragment.isVisible) {
            return
        }
        item?.let { savedSearch ->
            when (adapter.viewMode) {
                ViewMode.VIEW -> {
                    // A null name is tracked as an empty label instead of being skipped.
                    val searchName = savedSearch.name ?: ""
                    SearchTracker().trackSavedSearch(applicationContext, searchName)
                    GtmTracker.trackCategoryEvent(baseContext, EventAction.VIEW, ScreenName.MY_SAVED_SEARCH, searchName)

                    openListPage(savedSearch)

                    // The local item becomes "old" at once; the server copy is changed by the
                    // update request built below.
                    savedSearch.status = "old"
                    // The relationship payload links the saved search to the member's people
                    // record.
                    val userData = SavedSearchData<SavedSearch>(userMemberId.toString(), "people", 0)
                    val ss = SavedSearchUser(userData)
                    val r = Relationships(ss)
                    // The update carries only name, source and the new status; no other fields of
                    // the item are sent.
                    val oldConfig = SavedSearch(savedSearch.name, savedSearch.source, "old")
                    val data = SavedSearchData(
                        savedSearch.savedSearchId,
                        "saved_searches",
                        0,
                        oldConfig,
                        r
                    )
                    savedSearchViewModel.updateSavedSearch(SavedSearchRemote(data))
                }

                ViewMode.EDIT -> {
                    // In EDIT mode a tap only changes the selection; nothing is sent until a
                    // delete is confirmed.
                    toggleSelection(savedSearch)
                }
            }
        }
    }

    /**
     * Adds the id if it is absent and removes it if present, then passes the whole list to the
     * adapter so it can redraw the checks. For example, tapping A, then B, then A again leaves
     * [B].
     */
    private fun toggleSelection(item: SavedSearch) {
        val data = SavedSearchData<String>(
            item.savedSearchId,
            "saved_searches",
            0
        )
        if (selectedSearches.contains(data)) {
            selectedSearches.remove(data)
        } else {
            selectedSearches.add(data)
        }
        adapter.setSelectedItems(selectedSearches)
    }

    /**
     * Takes a View to fit the click-handler signature; v is not read.
     */
    fun cancelClickHandle(v: View) {
        GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.CANCEL)
        AdInteractionTracker.logEvent(
            AnalyticsPageName2.MY_SAVED_SEARCH.value,
            "multiple_delete_cancel",
            AnalyticsPageName2.MY_SAVED_SEARCH.value,
            userMemberId,
            null
        )
        // setMode clears selectedSearches and hides the delete bar.
        setMode(ViewMode.VIEW)
    }

    /**
     * Opens the MULTIPLE confirmation only when something is selected and the adapter has rows. An
     * empty selection shows a toast instead.
     */
    fun deleteClickHandle(v: View) {
        finishSelectionIfAny()
        if (selectedSearches.size == 0) {
            Toast.makeText(applicationContext, R.string.select_item_first, Toast.LENGTH_LONG)
                .show()
        } else if (selectedSearches.size > 0) {
            // If there is a selection but the adapter has no rows, neither a dialog nor a toast
            // appears.
            if (adapter.itemCount > 0) {
                showDeleteDialog(DeleteMode.MULTIPLE)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "delete_individual_saved_search",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
            }
        }
    }

    /**
     * Reloads the list from the error page; this requires userMemberId to have been set by
     * observeData.
     */
    fun retryClickHandle(v: View) {
        finishSelectionIfAny()
        savedSearchViewModel.loadSavedSearches(userMemberId!!)
    }

    /**
     * With no item, openListPage builds the link from SearchQuery's current map instead of from a
     * saved search.
     */
    fun goToListPageClickHandle(v: View) {
        AdInteractionTracker.logEvent(
            AnalyticsPageName2.MY_SAVED_SEARCH.value,
            "find_more_ads",
            AnalyticsPageName2.MY_SAVED_SEARCH.value,
            userMemberId,
            null
        )
        openListPage()
    }

    /**
     * Receive menu item selected event
     *
     * @param item selected MenuItem
     * @return True if the event is successfully consumed, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base class gets the first chance at the item; only items it leaves unhandled reach
        // this menu.
        val consume = super.onOptionsItemSelected(item)
        if (consume) {
            return consume
        }
        finishSelectionIfAny()
        val id = item.itemId
        when (id) {
            R.id.menu_delete_all -> {
                // The delete-all prompt appears only when the list has rows, but the item counts
                // as handled either way.
                if (adapter.itemCount > 0) {
                    GtmTracker.trackEnumLabelEvent(
                        this,
                        EventAction.DELETE_ALL_PROMPT,
                        ScreenName.MY_SAVED_SEARCH,
                        TrackingEventLabel.ATTEMPT
                    )
                    AdInteractionTracker.logEvent(
                        AnalyticsPageName2.MY_SAVED_SEARCH.value,
                        "remove_all_searches",
                        AnalyticsPageName2.MY_SAVED_SEARCH.value,
                        userMemberId,
                        null
                    )
                    showDeleteDialog(DeleteMode.ALL)
                }
                return true
            }
            R.id.menu_delete_multiple -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.ATTEMPT)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "multiple_delete",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
                // Enters EDIT mode, which shows the delete bar and clears any earlier selection.
                setMode(ViewMode.EDIT)
                return true
            }
            R.id.menu_notification_setting -> {
                GtmTracker.trackEnumLabelEvent(
                    this,
                    EventAction.CLICK,
                    ScreenName.MY_SAVED_SEARCH,
                    TrackingEventLabel.NOTIFICATION_SETTING
                )
                showNotificationSettingDialog()
                return true
            }
            else -> return false
        }
    }

    /**
     * One confirmation dialog serves all three modes, and only ALL gets its own message. The
     * dialog is not cancelable, so the user must press a button, which leads to performDelete or
     * onDeleteCancelled. position defaults to 0 and is used only for SINGLE.
     */
    private fun showDeleteDialog(
        deleteMode: DeleteMode,
        position: Int = 0
    ) {
        val dialog = AlertDialog.Builder(this, R.style.MudahDialogStyle)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.bookmarks_confirm_dialog_delete_title)
            .setMessage(
                if (DeleteMode.ALL == deleteMode)
                    R.string.confirm_dialog_delete_all_bookmark
                else
                    R.string.bookmarks_confirm_dialog_delete_message
            )
            .setNegativeButton(
                R.string.bookmarks_dialog_button_cancel
            ) { dialog1, _ ->
                dialog1.dismiss()
                onDeleteCancelled(deleteMode)
            }
            .setPositiveButton(
                R.string.bookmarks_confirm_dialog_delete_button_yes
            ) { dialog1, _ ->
                dialog1.dismiss()
                performDelete(deleteMode, position)
            }
            .setCancelable(false)
            .show()
        AppUtils.hideTitleDivider(this, dialog)
    }

    /**
     * Sends the request for the chosen mode. The outcome comes back through the view model's
     * observers, not through this method.
     */
    private fun performDelete(
        deleteMode: DeleteMode,
        position: Int
    ) {
        when (deleteMode) {
            DeleteMode.ALL -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_ALL_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.DELETE)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "remove_all_searches | delete",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
                // Deletes by member id alone, so selectedSearches is not read here.
                savedSearchViewModel.deleteAllSavedSearches(userMemberId!!)
            }

            DeleteMode.MULTIPLE -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.DELETE)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "delete_individual_search | delete",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
                // Sends every selected id in one request. selectedSearches is not cleared here;
                // setMode clears it when handleViewStatus gets a SAVEDSEARCH success.
                savedSearchViewModel.submitSavedSearches(SavedSearchRemote<List<SavedSearchData<String>>, String>(selectedSearches))
            }

            DeleteMode.SINGLE -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.DELETE)
                // Ids selected earlier in EDIT mode stay in selectedSearches, because only the
                // last entry is removed.
                val remote = SavedSearchRemote<List<SavedSearchData<String>>, String>(listOf(selectedSearches.removeAt(selectedSearches.lastIndex)))
                // The swiped row is redrawn in place before the request is sent; it leaves the list
                // when the deleted search is dropped from the store and the refreshed list arrives.
                adapter.removeItemAt(position)
                savedSearchViewModel.submitSavedSearches(remote)
            }
        }
    }

    /**
     * SINGLE also redraws every row. MULTIPLE and ALL only log the cancel, so the selection and
     * EDIT mode stay as they were.
     */
    private fun onDeleteCancelled(deleteMode: DeleteMode) {
        when (deleteMode) {
            DeleteMode.SINGLE -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.CANCEL)
                selectedSearches.clear()
                adapter.notifyDataSetChanged()
            }
            DeleteMode.MULTIPLE -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.CANCEL)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "delete_individual_search | cancel",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
            }
            DeleteMode.ALL -> {
                GtmTracker.trackEnumLabelEvent(this, EventAction.DELETE_ALL_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.CANCEL)
                AdInteractionTracker.logEvent(
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    "remove_all_searches | cancel",
                    AnalyticsPageName2.MY_SAVED_SEARCH.value,
                    userMemberId,
                    null
                )
            }
        }
    }

    /**
     * Inflates the menu and hands the avatar item's action view to setAvatarInActioBar. The menu
     * resource must contain menu_avatar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.bookmark_list, menu)
        val avatarMenuItem = menu.findItem(R.id.menu_avatar)
        setAvatarInActioBar(avatarMenuItem.actionView)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds one CheckedTextView row for each string in notification_setting_chooser, checks the
     * row at selectedInterval, and on Save maps the chosen index onto intervalOptions. Every row
     * listener and the Save handler share both Ref holders, so the holders act as the dialog's
     * selection state.
     */
    private fun showNotificationSettingDialog() {
        val tempSelectedIndex = Ref.IntRef()
        // Starts from the stored interval; if selectedInterval is -1, no row starts checked.
        tempSelectedIndex.element = selectedInterval
        // Ref wrappers let the row listeners change values that the Save lambda captured here.
        val prevItemChecked = Ref.ObjectRef<CheckedTextView>()
        val view = View.inflate(this, R.layout.dialog_custom_layout, null)
        val llChooser = view.findViewById<LinearLayout>(R.id.llChooser)
        val chooserArray = resources.getStringArray(R.array.notification_setting_chooser)
        for (i in chooserArray.indices) {
            val chooserView = View.inflate(this, R.layout.chooser_item, null)
            (chooserView.findViewById<CheckedTextView>(R.id.chooser_text)).text =
                chooserArray[i]

            // Each row's listener receives its own index i.
            val checkTextView = chooserView.findViewById<CheckedTextView>(R.id.chooser_text)
            checkTextView.setOnClickListener(
                SavedSearchCheckListener(prevItemChecked, tempSelectedIndex, i, this, checkTextView)
            )

            // Checks the current interval's row and records it as the row to uncheck on the first
            // tap.
            if (tempSelectedIndex.element == i) {
                prevItemChecked.element = checkTextView.markChecked()
            }
            llChooser.addView(chooserView)
        }
        // Save does nothing more when the index is -1 or past the end of intervalOptions, for
        // example when no interval was stored and no row was tapped.
        val dialog =
            AlertDialog.Builder(this, R.style.MudahDialogStyle)
                .setTitle(R.string.notification_setting_title).setView(view).setPositiveButton(
                    R.string.bookmarks_dialog_button_save
                ) { dialog1, _ ->
                    if ((
                                tempSelectedIndex.element == -1 ||
                                    tempSelectedIndex.element >= intervalOptions.size
                                        )
                    ) {
                        return@setPositiveButton
                    }
                    dialog1.dismiss()

                    // Index 0 is tracked as DAILY, 1 as WEEKLY and 2 as EVERY_TIME, in the same
                    // order as daily, weekly and immediately in intervalOptions.
                    when (tempSelectedIndex.element) {
                        0 -> {
                            GtmTracker.trackEnumLabelEvent(baseContext, EventAction.NOTIFICATION_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.DAILY)
                        }
                        1 -> {
                            GtmTracker.trackEnumLabelEvent(baseContext, EventAction.NOTIFICATION_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.WEEKLY)
                        }
                        2 -> {
                            GtmTracker.trackEnumLabelEvent(baseContext, EventAction.NOTIFICATION_PROMPT, ScreenName.MY_SAVED_SEARCH, TrackingEventLabel.EVERY_TIME)
                        }
                    }
                    // For example, index 1 sends the interval "weekly" for this member.
                    val configData = SavedSearchNotification(
                        userMemberId.toString(),
                        intervalOptions[tempSelectedIndex.element]
                    )
                    val userData = SavedSearchData<SavedSearchNotification>(userMemberId.toString(), "", 0)
                    val ss = SavedSearchUser(userData)
                    val r = Relationships(ss)
                    // A config record with an empty id and the type saved_search_configs; the
                    // member relationship names the owner.
                    val data = SavedSearchData(
                        "",
                        "saved_search_configs",
                        0,
                        configData,
                        r
                    )
                    // If the result comes back as SHOW_DIALOG with
                    // SAVEDSEARCH_NOTIFICATION_SETTING, showErrorDialog reports success when
                    // errors is null.
                    savedSearchViewModel.loadInjectableData(userMemberId!!, SavedSearchRemote(data))
                }.setNegativeButton(R.string.cancel) { dialog12, _ ->
                    GtmTracker.trackEnumLabelEvent(
                        baseContext,
                        EventAction.NOTIFICATION_PROMPT,
                        ScreenName.MY_SAVED_SEARCH,
                        TrackingEventLabel.CANCEL
                    )
                    dialog12.dismiss()
                }.setCancelable(false).show()
        AppUtils.hideTitleDivider(this, dialog)
    }

    /**
     * The order defines the indexes: selectedInterval, the chooser positions and the Save
     * handler's bounds check all refer to positions in this array.
     */
    private val intervalOptions = arrayOf("daily", "weekly", "immediately")

    /**
     * Setup runs only when UserAccount provides a member id; otherwise nothing is observed or
     * loaded.
     */
    private fun observeData() {
        // A NumberFormatException thrown in this block is printed, and setup stops at that point.
        try {
            val memberId = UserAccount.userData.userMemberId
            userMemberId = memberId
            if (memberId != null) {
                // Status stream for all requests. A value that arrives while the view model
                // reports a first load is skipped, and every later value goes to handleViewStatus.
                savedSearchViewModel.getInjectableDataResult().observe(this) { viewResources ->
                    if (!savedSearchViewModel.isFirstLoad()) {
                        handleViewStatus(viewResources)
                    }
                    savedSearchViewModel.markFirstLoadDone()
                }

                // Each new list stops any pull-to-refresh spinner and re-enables the refresh
                // gesture.
                savedSearchViewModel.getSavedSearches().observe(this) {
                    adapter.submitList(it)
                    (getCachedView(R.id.srlSaveSearch) as SwipeRefreshLayout).isRefreshing = false
                    (getCachedView(R.id.srlSaveSearch) as SwipeRefreshLayout).isEnabled = true
                }

                // If getSavedSearchNotification returns null, no interval is observed and
                // selectedInterval keeps its last value.
                savedSearchViewModel
                    .getSavedSearchNotification(memberId)
                    ?.observe(this) {
                        // indexOf gives -1 for a null or unknown interval; for example, "weekly"
                        // gives 1.
                        selectedInterval = intervalOptions.indexOf(it?.interval)
                    }
                // First load; the pull-to-refresh listener below repeats the same call.
                savedSearchViewModel.loadSavedSearches(memberId)
                (getCachedView(R.id.srlSaveSearch) as SwipeRefreshLayout).setOnRefreshListener {
                    savedSearchViewModel.loadSavedSearches(memberId)
                }
                (getCachedView(R.id.srlSaveSearch) as SwipeRefreshLayout).setColorSchemeResources(R.color.red_c82121)
                (getCachedView(R.id.srlSaveSearch) as SwipeRefreshLayout).bringToFront()
            }
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }
    }

    /**
     * Shows the success message for notification settings as well as errors. Any other source
     * reaches showResultDialog with icon 0 and an empty title and message.
     */
    private fun showErrorDialog(response: ViewResource<out InjectableData>) {
        val icon: Int
        val title: String
        val message: String
        when (response.requestFrom) {
            SavedSearchRequestFrom.SAVEDSEARCH -> {
                icon = android.R.drawable.ic_dialog_alert
                title = getString(R.string.error_title)
                message = getString(R.string.general_error)
            }

            SavedSearchRequestFrom.SAVEDSEARCH_NOTIFICATION_SETTING -> {
                // A response with errors null is treated as a successful save.
                if (response.errors != null) {
                    icon = android.R.drawable.ic_dialog_alert
                    title = getString(R.string.error_title)
                    message = getString(R.string.general_error)
                } else {
                    icon = android.R.drawable.ic_dialog_info
                    title = getString(R.string.success)
                    message = getString(R.string.success_save_setting)
                }
            }

            else -> {
                icon = 0
                title = ""
                message = ""
            }
        }

        showResultDialog(icon, title, message)
    }

    /**
     * Turns each status into a UI change; statuses not listed here are ignored.
     */
    private fun handleViewStatus(r: ViewResource<out InjectableData>) {
        when (r.viewStatus) {
            ViewStatus.SHOW_PROGRESS -> loadingFragment.show()
            ViewStatus.HIDE_PROGRESS -> loadingFragment.hide()
            ViewStatus.SHOW_DIALOG_PROGRESS -> DialogHelper.showProgress(
                this,
                getString(R.string.loading)
            )

            ViewStatus.HIDE_DIALOG_PROGRESS -> DialogHelper.dismissProgress(this)
            ViewStatus.SUCCESS -> {
                // Any success shows the list layout, whatever request it came from; only
                // SAVEDSEARCH results update the count and reset the mode.
                showLayoutState(LayoutState.NORMAL_LAYOUT)
                if (r.requestFrom == SavedSearchRequestFrom.SAVEDSEARCH) {
                    // With meta, the count reads as total of max, for example 3 and 100 filling
                    // save_search_total. When the data is not a SavedSearchRemote, it falls back
                    // to AdConfig.notificationCount and 100. A SavedSearchRemote without meta
                    // leaves the text unchanged.
                    if (r.data is SavedSearchRemote<*, *>) {
                        val meta = (r.data as SavedSearchRemote<*, *>).meta
                        if (meta != null) {
                            (getCachedView(
                                R.id.tvSaveSearchCount
                            ) as TextView).text = getString(
                                R.string.save_search_total,
                                meta.total.toString(),
                                meta.max.toString()
                            )
                        }
                    } else {
                        (getCachedView(
                            R.id.tvSaveSearchCount
                        ) as TextView).text = getString(
                            R.string.save_search_total,
                            AdConfig.notificationCount.toString(),
                            "100"
                        )
                    }
                    // Returning to VIEW empties selectedSearches and hides the delete bar.
                    setMode(ViewMode.VIEW)
                }
            }

            ViewStatus.SHOW_DIALOG -> showErrorDialog(r)
            ViewStatus.SHOW_ERROR_PAGE -> showLayoutState(LayoutState.ERROR_LAYOUT)
            // The empty page resets the count text to 0 of 100.
            ViewStatus.SHOW_EMPTY_PAGE -> {
                (getCachedView(
                    R.id.tvSaveSearchCount
                ) as TextView).text = getString(
                    R.string.save_search_total,
                    "0",
                    "100"
                )
                showLayoutState(LayoutState.EMPTY_LAYOUT)
            }

            ViewStatus.FORCE_LOGOUT -> authViewModel.forceLogout(this)
            else -> {}
        }
    }

    /**
     * Each state shows one of the three containers and hides the other two. The !! operators
     * require all three ids to exist in the layout.
     */
    private fun showLayoutState(layoutState: LayoutState) {
        when (layoutState) {
            LayoutState.EMPTY_LAYOUT -> {
                ViewUtils.show(getCachedView(R.id.emptyLayout)!!)
                ViewUtils.hide(getCachedView(R.id.listLayout)!!)
                ViewUtils.hide(getCachedView(R.id.errorLayout)!!)
            }

            LayoutState.ERROR_LAYOUT -> {
                ViewUtils.hide(getCachedView(R.id.emptyLayout)!!)
                ViewUtils.hide(getCachedView(R.id.listLayout)!!)
                ViewUtils.show(getCachedView(R.id.errorLayout)!!)
            }

            LayoutState.NORMAL_LAYOUT -> {
                ViewUtils.hide(getCachedView(R.id.emptyLayout)!!)
                ViewUtils.show(getCachedView(R.id.listLayout)!!)
                ViewUtils.hide(getCachedView(R.id.errorLayout)!!)
            }
        }
    }

    /**
     * The one place where the mode changes: it sets the adapter's mode, drops any selection, shows
     * or hides the delete bar, and redraws every row so the checks match.
     */
    private fun setMode(mode: ViewMode) {
        adapter.viewMode = mode
        selectedSearches.clear()
        if (ViewMode.VIEW == mode) {
            ViewUtils.hide(getCachedView(R.id.llDeleteAction) as LinearLayout)
        } else {
            ViewUtils.show(getCachedView(R.id.llDeleteAction) as LinearLayout)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Called by the upgrade check registered in onCreate; when it fires, this screen finishes.
     */
    override fun onShow() {
        finish()
    }

    /**
     * Nothing to do when the prompt is hidden.
     */
    override fun onHide() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, unlike the page tracking done in onCreate.
        AnalyticsTracker().trackScreen(this, AnalyticsPageName2.MY_SAVED_SEARCH)
    }

    /**
     * Shared dialog with only an OK button; it is not cancelable, so that button is the only way
     * to close it.
     */
    private fun showResultDialog(
        icon: Int,
        title: String,
        message: String
    ) {
        val dialog = AlertDialog.Builder(this, R.style.MudahDialogStyle)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                R.string.ok
            ) { dialog1, _ -> dialog1.dismiss() }
            .setCancelable(false)
            .show()
        AppUtils.hideTitleDivider(this, dialog)
    }

    /**
     * Looks up each id once and serves the cached View afterwards. Ids that are not found are not
     * cached, so each call searches for them again and returns null.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Private extension so that checking a row and keeping a reference to it happen in one
     * expression.
     */
    private fun CheckedTextView.markChecked(): CheckedTextView {
        isChecked = true
        return this
    }

    private fun openListPage(
        item: SavedSearch? = null
    ) {
        val eagleParam =
            if (item != null) SavedSearchHelper.get(applicationContext).normalizeQuery(
                item.eagleparam
            ) ?: "" else SearchQuery.convertMapToUriString()
        val deepLinkUri = "exampleapp://list?$eagleParam"
        val uri = Uri.parse(deepLinkUri)
        AppPrefs.openDeepLink(
            this,
            TrackingScreen.SAVED_SEARCH,
            uri
        )
    }
}
