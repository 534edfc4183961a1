/*
 * Shows the signed-in user's ads in two paged lists, published and sold, switched by a radio
 * group, and lets the user open, edit or delete a published ad. onCreate builds the view models
 * and adapters, wires the listeners, and then observeData starts one coroutine per list that
 * collects paging data into its adapter. refreshList cancels and restarts the job for the checked
 * tab, and load-state listeners switch between the shimmer, the list and the empty text. Edit and
 * delete requests go through the view model, whose DeleteAdEvent stream drives progress dialogs,
 * navigation, error dialogs and reloads. All coroutines run on a Main-dispatcher scope that
 * onDestroy cancels.
 */
package com.melnotix.liveads.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.PageTrackingState
import app.analytics.TrackingParams
import auth.AuthViewModel
import app.auth2.BaseActivity
import app.dashboard.bottomsheet.DeleteAdBottomSheet
import app.dashboard.bottomsheet.ManageAdBottomSheet
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.error.Errors
import com.melnotix.remote.interceptors.exception.RemoteException
import app.ui.binding2.UserAdsBinding
import recommendation.RecommendationDialog
import login.LogoutType
import app.ui.util.ViewUtils.hide
import app.ui.util.ViewUtils.show
import helper.UserAdsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.profile.adapter.RetryLoadStateAdapter
import errors.ErrorType
import session.UserSession
import com.melnotix.my.R
import app.resources7.DrawableIds
import app.resources7.StringResources
import app.tracking.model.ErrorResponse
import retrofit2.HttpException
import router.ActivityKey
import router.AppRouter
import router.DeepLinkHandler
import app.auth3.SessionManager
import app.ads.state.DeleteAdEvent
import app.ads.state.ManageAdEvent
import net.dorraro.StatusCode
import ui.AdItemAdapter
import ui.MyPublishedAdsAdapter
import app.dashboard.MyPublishedAdsViewModel

class UserAdsActivity : BaseActivity() {
    private lateinit var binding: UserAdsBinding
    private lateinit var userAdsViewModel: MyPublishedAdsViewModel
    private lateinit var authViewModel: AuthViewModel
    private lateinit var userAdsHelper: UserAdsHelper
    private lateinit var userPublishedAdsAdapter: MyPublishedAdsAdapter
    private lateinit var userSoldAdsAdapter: AdItemAdapter
    /**
     * Created in onCreate and cancelled in onDestroy; while it is null, every launch through ?. is
     * skipped and the job fields stay null.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Set in onCreate by casting the application context to AppRouter, so the cast throws
     * ClassCastException if the application is not an AppRouter; while null, navigation from this
     * screen silently does nothing.
     */
    private var router: DeepLinkHandler? = null
    /**
     * Kept so that a reload can cancel the running collection before starting a new one; without
     * the cancel, two collectors would both submit into the same adapter.
     */
    private var publishedAdsJob: Job? = null
    private var soldAdsJob: Job? = null

    /**
     * Only the part of the empty-state string from a fixed character offset to its end becomes
     * clickable, so every translation of that string must be at least that long or setSpan throws.
     */
    private fun setupEmptyMessage() {
        val text = getString(StringResources.user_ads_empty)
        val spannable = SpannableStringBuilder(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click does nothing while router is null; otherwise it logs the interaction and
                // opens the web view screen with a fixed page address and a back flag of 0 as
                // extras.
                router?.let { deepLinkHandler ->
                    AnalyticsTracker().trackDashboardInteraction(
                        this@UserAdsActivity,
                        "learn_how_to_be_a_smart_seller"
                    )
                    val intent = deepLinkHandler.resolveIntent(
                        this@UserAdsActivity,
                        ActivityKey.SAFE_DEAL_WEB_VIEW
                    )
                    intent.putExtra(
                        "safe_deal_web_url",
                        "https://help.example/hc/en-us/articles/how-to-be-a-great-seller"
                    )
                    intent.putExtra("safe_deal_web_back_enable", 0)
                    startActivity(intent)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the default link paint, then overrides only the colour and drops the
                // underline.
                super.updateDrawState(ds)
                ds.color =
                    ContextCompat.getColor(this@UserAdsActivity, R.color.blue_1482d6)
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(
            clickableSpan,
            147 - 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvEmpty.text = spannable
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the selection flash when the link is pressed.
        binding.tvEmpty.movementMethod = LinkMovementMethod.getInstance()
        binding.tvEmpty.highlightColor = Color.TRANSPARENT
    }

    private fun hideShimmer() {
        // The shimmer is stopped as well as hidden so its animation does not keep running while
        // invisible.
        binding.shimmerLayout.stopShimmer()
        hide(binding.shimmerLayout)
    }

    private fun showShimmer() {
        binding.shimmerLayout.startShimmer()
        show(binding.shimmerLayout)
    }

    private fun hideAdLists() {
        hide(binding.rvUserAds)
        hide(binding.rvSoldAds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated once here and again through DataBindingUtil below; only the
        // second call yields the binding that the rest of the class uses.
        setContentView(R.layout.activity_user_ads)
        coroutineScope = CoroutineScope(Dispatchers.Main)
        userAdsHelper = UserAdsHelper(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_ads)
        // Both view models come from the viewModelFactory provided by BaseActivity, so they
        // survive configuration changes while the adapters and jobs are rebuilt.
        userAdsViewModel = ViewModelProvider(this, viewModelFactory)[MyPublishedAdsViewModel::class.java]
        authViewModel = ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
        // The adapters must be assigned before setupPublishedList, setupSoldList and observeData
        // run, because those lateinit fields are read there.
        userPublishedAdsAdapter = MyPublishedAdsAdapter { action ->
            when (action) {
                is ManageAdEvent.OnItemClick -> {
                    onViewAdClicked(action)
                }
                is ManageAdEvent.OnClickManageAd -> {
                    // When adId is null, the sheet still opens and the event is logged with a null
                    // id, but neither the edit nor the delete request is made.
                    val adIdString = action.userAd.adId?.toString()
                    trackEvent(EventLabel.PUBLISHED_MANAGE_AD, adIdString)

                    // The sheet reports the chosen option as a string; any value other than the
                    // two keys below is ignored.
                    ManageAdBottomSheet(this) { value ->
                        when (value) {
                            "manage_ad_edit" -> {
                                trackEvent(EventLabel.MANAGE_AD_EDIT_AD, action.userAd.adId?.toString())
                                action.userAd.adId?.toString()?.let { userAdsViewModel.getEditAdData(it) }
                            }
                            "manage_ad_delete" -> {
                                trackEvent(EventLabel.MANAGE_AD_DELETE_AD, action.userAd.adId?.toString())
                                action.userAd.adId?.toString()?.let { userAdsViewModel.getDeleteAdOptionList(it) }
                            }
                        }
                    }.show()
                }

            }
        }
        userSoldAdsAdapter = AdItemAdapter()
        router = (applicationContext as AppRouter).deepLinkHandler()

        // Each tab change calls refreshList with the newly checked id, so switching tabs always
        // restarts that tab's collection.
        binding.rgUserAds.setOnCheckedChangeListener(checkedChangeListener)
        setupToolbar()
        setupSwipeRefresh()
        setupEmptyMessage()
        setupPublishedList()
        setupSoldList()
        observeData()
    }

    /**
     * Created as a property initializer at construction time; it only reads the checked id when it
     * fires, which happens after onCreate has set up the binding.
     */
    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId -> refreshList(checkedId) }

    private fun observeData() {
        // The count map's values are turned into text with toString, so a missing key shows as
        // "null"; for example, a value of 3 under "publish_ad_count" fills the published label
        // with "3".
        userAdsViewModel.adOptionsLiveData.observe(this) { countData ->
            binding.rbPublished.text = getString(
                StringResources.published_count, countData["publish_ad_count"].toString()
            )
            binding.rbSold.text = getString(
                StringResources.sold_count, countData["sold_ad_count"].toString()
            )
        }
        // Observe published ads data from the ViewModel using collect for Flow
        publishedAdsJob = coroutineScope?.launch {
            // submitData is given the activity lifecycle, which ties the paging work for each
            // emission to this screen's lifecycle.
            userAdsViewModel.getMyPublishedAds()
                .collect { pagingData ->
                    // Submit data to the adapter
                    userPublishedAdsAdapter.submitData(lifecycle, pagingData)
                }
        }
        // The adapters are assigned earlier in onCreate, so when observeData runs from there both
        // listeners are attached.
        if (::userPublishedAdsAdapter.isInitialized) {
            userPublishedAdsAdapter.addLoadStateListener(::handlePublishedState)
        }

        // Observe sold ads data from the ViewModel using collect for Flow
        soldAdsJob = coroutineScope?.launch {
            userAdsViewModel.getAdStatistics()
                .collect { pagingData ->
                    // Submit data to the adapter
                    userSoldAdsAdapter.submitData(lifecycle, pagingData)
                }
        }
        if (::userSoldAdsAdapter.isInitialized) {
            userSoldAdsAdapter.addLoadStateListener(::handleSoldState)
        }
        // Edit and delete progress and results from the view model all arrive here and are handled
        // in handleEvent.
        userAdsViewModel.liveData.observe(this) { event: DeleteAdEvent ->
            handleEvent(event)
        }
    }

    private fun handleEvent(event: DeleteAdEvent) {
        // The Cancelled event shows the loading dialog; every other branch first dismisses it
        // before acting.
        when (event) {
            is DeleteAdEvent.Cancelled -> DialogHelper.showProgress(
                this,
                getString(StringResources.loading)
            )
            is DeleteAdEvent.OnEditSuccess -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                openInsertAd(event.adId)
            }
            is DeleteAdEvent.OnEditError -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                handleError(event.throwable)
            }
            is DeleteAdEvent.DeleteAdOptionList -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                // The sheet receives a mutable copy of the delete options; a chosen request goes
                // on to showDeleteDialog for confirmation instead of being deleted directly.
                DeleteAdBottomSheet(this).apply {
                    initialize(
                        event.userAd,
                        event.data.toMutableList(),
                        object : DeleteAdBottomSheet.DeleteRequestListener {
                            override fun onDeleteRequested(request: DeleteRequest) {
                                showDeleteDialog(request)
                            }
                        }
                    )
                    show()
                }
            }
            is DeleteAdEvent.OnCloseDialog -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                // This event ends the session with the auto-logout type through a fresh
                // SessionManager.
                val session = SessionManager(this)
                session.logout(applicationContext, LogoutType.AUTO_LOGOUT)
            }
            is DeleteAdEvent.OnDeleteDismiss -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                // Reloads whichever tab is checked and sets RESULT_OK with the launching intent,
                // so the caller receives the result when this screen finishes.
                refreshList(binding.rgUserAds.checkedRadioButtonId)
                setResult(Activity.RESULT_OK, intent)
            }
            is DeleteAdEvent.OnDeleteError -> {
                DialogHelper.dismissProgress(this@UserAdsActivity)
                handleDeleteError(event.throwable)
            }
        }
    }

    /**
     * Handle Delete failure event.
     * */
    private fun handleDeleteError(throwable: Throwable) {
        // Only HTTP 429 takes the rate-limit path; any other throwable just shows its message.
        // With a non-empty body, the first error's title is used as the message, and a blank title
        // or a parse failure falls back to the string resource.
        if (throwable is HttpException && throwable.code() == StatusCode.TOO_MANY_REQUESTS.code) {
            val responseBody = throwable.response()?.errorBody()
            // contentLength is -1 when the length is unknown, so such a body skips parsing and
            // uses the message from the auth config or the string resource.
            if (responseBody != null && responseBody.contentLength() > 0) {
                // string() reads the body once; runCatching turns malformed JSON into null instead
                // of an exception, so the fallback message is shown.
                val responseError = runCatching {
                    Gson().fromJson(responseBody.string(), Errors::class.java)
                }.getOrNull()
                val errorTitle = responseError?.errors?.getOrNull(0)?.title
                if (!errorTitle.isNullOrBlank()) {
                    errorTitle.let { title ->
                        userAdsHelper.showErrorDialog(
                            title,
                            getString(StringResources.delete_ad_error_title)
                        )
                    }
                } else {
                    userAdsHelper.showErrorDialog(
                        getString(StringResources.delete_ad_error_message),
                        getString(StringResources.delete_ad_error_title)
                    )
                }
            } else {
                val authConfig = authViewModel.getAuthConfig()
                val errorMessage =
                    authConfig?.rateLimitConfig?.delete_ad_error_message
                        ?: getString(StringResources.delete_ad_error_message)
                userAdsHelper.showErrorDialog(
                    errorMessage,
                    getString(StringResources.delete_ad_error_title)
                )
            }
        } else {
            userAdsHelper.showDialog(throwable.message)
        }
    }

    /**
     * Handle edit failure event.
     * */
    private fun handleError(throwable: Throwable) {
        // For an HTTP error, the body is parsed as ErrorResponse and its first error's title and
        // detail are shown. Gson returns null for a null body string, so the alert then falls back
        // to the general title with the exception's message.
        when (throwable) {
            is HttpException -> {
                val errorResponse =
                    GsonBuilder().create().fromJson(
                        throwable.response()?.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                val errors = errorResponse?.errors
                if (!errors.isNullOrEmpty()) {
                    val error = errors.first()
                    DialogHelper.showAlert(
                        this,
                        error.title,
                        error.detail
                    )
                } else {
                    DialogHelper.showAlert(
                        this,
                        getString(StringResources.general_error_title),
                        throwable.localizedMessage
                    )
                }
            }
            is RemoteException -> {
                // Recognises a lost connection by comparing the exception message, ignoring case,
                // with the NO_INTERNET text; any other remote failure gets the generic
                // unexpected-error dialog.
                if (throwable.message.equals(ErrorType.NO_INTERNET.msg, ignoreCase = true)) {
                    DialogHelper.showAlert(
                        this,
                        getString(StringResources.general_error_title),
                        getString(StringResources.no_connection_error_message)
                    )
                } else {
                    DialogHelper.showUnexpectedError(this)
                }
            }
            else -> DialogHelper.showUnexpectedError(this)
        }
    }

    /**
     * Asks for confirmation, then deletes the ad from the user published ads list.
     * */
    private fun showDeleteDialog(body: DeleteRequest) {
        val dialog = RecommendationDialog(this)
        dialog.show(body, object : RecommendationDialog.RecommendationListener {
            override fun onRecommendationSelected(request: DeleteRequest) {
                // The ad is deleted only from this callback, after the user confirms in the
                // recommendation dialog.
                userAdsViewModel.deleteAd(request)
            }
        })
        dialog.show()
    }

    /**
     * Handler for my ads published.
     * Opens ad view screen
     * */
    private fun onViewAdClicked(myPublishedAds: ManageAdEvent.OnItemClick) {
        // ga tracking
        PageTrackingState.obtainInstance().setDeeplinkInfo(
            pageType = PageName2.PRIVATE_DASHBOARD,
            interaction = EventLabel.ADVIEW_INTERACTION,
            description = "View item - my ads published"
        )

        // Passes the clicked position, the adapter's current item count and all loaded ad ids so
        // the ad view can page through the list. It is launched for a result so that RESULT_OK
        // refreshes the checked tab.
        router?.let { deepLinkHandler ->
            deepLinkHandler.resolveIntent(
                this,
                ActivityKey.ADVIEW
            )?.let { intent ->
                intent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    putExtra(
                        "list_item_position",
                        myPublishedAds.position
                    )
                    putExtra(
                        "grand_total",
                        userPublishedAdsAdapter.itemCount
                    )
                    putStringArrayListExtra(
                        "all_list_id",
                        userPublishedAdsAdapter.getAdIdStrings()
                    )
                }
                activityResultLauncher.launch(intent)
            }
        }

        // View tracking runs even when no intent was resolved; a null listId or adId is sent as
        // the text "null".
        val adInteractionTracker = AdInteractionTracker()
        val trackingData = AnalyticsTracker().buildItemId(
            listId = myPublishedAds.userAd.listId.toString(),
            adId = myPublishedAds.userAd.adId.toString()
        )
        adInteractionTracker.trackViewItem(
            trackingData,
            PageName2.PRIVATE_DASHBOARD.value,
            "my_ads_ad",
            myPublishedAds.userAd.listId.toString(),
            UserSession(this).getUserId()
        )
    }

    private fun openInsertAd(adId: String?) {
        router?.let {
            // Started without a result callback, so returning from the edit screen does not
            // refresh the list here.
            it.resolveIntent(this, ActivityKey.INSERT_AD)?.let { intent ->
                intent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    putExtra("ad_id", adId)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshList(binding.rgUserAds.checkedRadioButtonId)
            }
        }

    /**
     * Collects published ads again and submits them to the adapter
     * */
    private fun reloadPublishedAds() {
        // Cancelling first stops the old flow from submitting into the adapter while the new one
        // starts.
        publishedAdsJob?.cancel()
        publishedAdsJob = coroutineScope?.launch {
            userAdsViewModel.getMyPublishedAds()
                .collect { pagingData ->
                    // Submit data to the adapter
                    userPublishedAdsAdapter.submitData(lifecycle, pagingData)
                }
        }
    }

    private fun reloadSoldAds() {
        soldAdsJob?.cancel()
        soldAdsJob = coroutineScope?.launch {
            userAdsViewModel.getAdStatistics()
                .collect { pagingData ->
                    // Submit data to the adapter
                    userSoldAdsAdapter.submitData(lifecycle, pagingData)
                }
        }
    }

    private fun trackEvent(eventLabel: EventLabel, adId: String?) {
        // A fresh tracker is created for each event, with the ad id passed as optional context.
        AnalyticsTracker().trackDashboardInteraction(this, eventLabel.value, adId)
    }

    override fun onDestroy() {
        // Cancelling the scope also cancels both collection jobs, since they are its children.
        coroutineScope?.cancel()
        super.onDestroy()
    }

    /**
     * Refresh ads list.
     * Triggered through swipe and radiobutton click
     * */
    private fun refreshList(checkedId: Int) {
        // Hides the empty text and both lists, then restarts only the checked tab's flow; an id
        // that matches neither tab, such as -1 when nothing is checked, leaves everything hidden.
        // The load-state handlers show a list again once data arrives.
        hide(binding.tvEmpty)
        when (checkedId) {
            R.id.rbPublished -> {
                // ga tracking
                AnalyticsTracker().trackDashboardInteraction(this@UserAdsActivity, "published")
                hideAdLists()
                reloadPublishedAds()
            }
            R.id.rbSold -> {
                // ga tracking
                AnalyticsTracker().trackDashboardInteraction(this@UserAdsActivity, "sold")
                hideAdLists()
                reloadSoldAds()
            }
        }
    }

    /**
     * Swipe to refresh to reload list
     * */
    private fun setupSwipeRefresh() {
        // Pulling to refresh reloads the checked tab; the spinner is turned off by the load-state
        // handlers once loading finishes or fails.
        binding.swipeRefresh.setColorSchemeResources(R.color.red_c82121)
        binding.swipeRefresh.setOnRefreshListener {
            refreshList(binding.rgUserAds.checkedRadioButtonId)
        }
    }

    /**
     * User ads screen toolbar
     * */
    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationIcon(DrawableIds.ic_back_arrow)
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * Initialize published ads adapter recycler view
     * Add retry footer with callback on to reload when any error occurs
     * */
    private fun setupPublishedList() {
        // The retry footer calls refresh on the adapter, which reloads within the current
        // PagingData without restarting the collection job.
        binding.rvUserAds.adapter = userPublishedAdsAdapter.withLoadStateFooter(RetryLoadStateAdapter {
            // Reload data when the Retry button is clicked
            userPublishedAdsAdapter.refresh()
        })
    }

    /**
     * Sold ads adapter recycler view
     * Add retry footer with callback on to reload when any error occurs
     * */
    private fun setupSoldList() {
        binding.rvSoldAds.adapter =
            userSoldAdsAdapter.withLoadStateFooter(RetryLoadStateAdapter {
                // Reload data when the Retry button is clicked
                userSoldAdsAdapter.refresh()
            })
    }

    /**
     * Loading shows the shimmer whichever tab is checked, while visibility changes after
     * NotLoading apply only when the published tab is checked. For example, a refresh that returns
     * 0 items with the end of pagination reached shows the empty text. The list is revealed only
     * while the shimmer is still visible, so later NotLoading updates leave the views as they are.
     */
    private fun handlePublishedState(loadState: CombinedLoadStates) {
        when (loadState.refresh) {
            is LoadState.Loading -> {
                showShimmer()
            }

            is LoadState.NotLoading -> {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
                if (binding.rgUserAds.checkedRadioButtonId == R.id.rbPublished) {
                    if (loadState.append.endOfPaginationReached && userPublishedAdsAdapter.itemCount < 1) {
                        hideShimmer()
                        hide(binding.rvUserAds)
                        show(binding.tvEmpty)
                    } else {
                        if (userPublishedAdsAdapter.itemCount > 0) {
                            if (binding.shimmerLayout.visibility == View.VISIBLE) {
                                hideShimmer()
                                hide(binding.tvEmpty)
                                show(binding.rvUserAds)
                            }
                        }
                    }
                }
            }

            is LoadState.Error -> {
                // On error the shimmer and list are hidden whichever tab is checked, and the retry
                // footer is left to offer a reload.
                hideShimmer()
                hide(binding.rvUserAds)
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Mirrors handlePublishedState for the sold tab, except that on error the shimmer is hidden
     * only while the sold tab is checked, so a sold failure cannot hide the shimmer of a published
     * load in progress.
     */
    private fun handleSoldState(loadState: CombinedLoadStates) {
        when (loadState.refresh) {
            is LoadState.Loading -> {
                showShimmer()
            }

            is LoadState.NotLoading -> {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
                if (binding.rgUserAds.checkedRadioButtonId == R.id.rbSold) {
                    if (loadState.append.endOfPaginationReached && userSoldAdsAdapter.itemCount < 1) {
                        hideShimmer()
                        hide(binding.rvSoldAds)
                        show(binding.tvEmpty)
                    } else {
                        if (userSoldAdsAdapter.itemCount > 0) {
                            if (binding.shimmerLayout.visibility == View.VISIBLE) {
                                hideShimmer()
                                hide(binding.tvEmpty)
                                show(binding.rvSoldAds)
                            }
                        }
                    }
                }
            }

            is LoadState.Error -> {
                if (binding.rgUserAds.checkedRadioButtonId == R.id.rbSold) {
                    hideShimmer()
                }
                hide(binding.rvSoldAds)
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, so returning from the ad view or edit screens logs the screen
        // again.
        super.onResume()
        // Track screen view when the activity is visible
        AnalyticsTracker().trackScreen(this@UserAdsActivity, PageName2.MY_ADS)
    }
}
