/*
 * Runs a multi-page form for posting a new ad or editing an existing one, with each page built
 * from view responses and shown in a ViewPager2. The chain starts in onCreate: loadSolraNorView
 * asks the view model for user details, and a successful result calls saveAdProgress. That loads
 * the first form view, and each SuccessSolraNorResponse builds or refreshes the pager and hands
 * the response to SolraNorStore. Page widgets talk to this activity through LiveData held in
 * SolraNorStore. The activity answers by opening pickers, dialogs or other activities, then posts
 * Update* actions back with the results. Page submissions arrive on the view model's liveData and
 * move the pager on through navigateToPage. Drafts are saved when the screen pauses and when it
 * steps back a page.
 */
package com.melnotix.insertad

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import adapter.SolraNorPagerAdapter
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.auth2.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.melnotix.my.R
import router.ActivityKey
import router.AppRouter
import router.DeepLinkHandler
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.ResourceState
import com.melnotix.model.Status
import com.melnotix.model.UserAccount
import com.melnotix.model.solranor.Actions
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.AdsDataCommon
import com.melnotix.model.solranor.AdsDataResponse
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.DynamicViewActions.DropDownActionListener
import com.melnotix.model.solranor.DynamicViewActions.DropDownGroupActionListener
import com.melnotix.model.solranor.DynamicViewActions.EditPhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.OpenUrlListener
import com.melnotix.model.solranor.DynamicViewActions.ReplacePhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.ResetAdProgress
import com.melnotix.model.solranor.DynamicViewActions.RetrieveFormCompletion
import com.melnotix.model.solranor.DynamicViewActions.RetrieveValueOption
import com.melnotix.model.solranor.DynamicViewActions.SaveDraftListener
import com.melnotix.model.solranor.DynamicViewActions.SelectPhotoActionListener
import com.melnotix.model.solranor.DynamicViewActions.SelectPickerActionListener
import com.melnotix.model.solranor.GAMeta
import com.melnotix.model.solranor.InsertAdActionState
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.Meta
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.ValueOption
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.common.GeneralEditData
import com.melnotix.model.common.GeneralEditDataSet
import com.melnotix.mudah_camera.model.Image
import app.config.AppConfig2
import app.databinding2.PagerBinding
import app.resources4.PickerDialogFragment
import app.resources4.PopUpDialogFragment
import login.LogoutType
import app.ui.util.hide
import app.ui.util.LifecycleUtils.observeNonNull
import app.ui.util.setSafeClickListener
import app.ui.util.show
import ad.template.AdCategoryTracker
import ad.template.AdDialogs
import ad.template.AdImageLauncher
import ad.template.SolraNorTracker
import ad.template.BrazeAdTracker
import ad.template.NewApartmentNavigator
import links.LinkOpener
import app.resources.Logger
import app.listeners.PickerListener
import app.auth3.SessionManager
import app.tracking.UtmParam
import app.insertad.ui.ActivityTransitions
import app.insertad.ui.InsertAdHelper
import solranor.InsertAdViewModel

/**
 * Implements PickerListener so a picker sheet can report its choice through onPickerSelected,
 * which forwards non-null choices to the store.
 */
class InsertAdActivity : BaseActivity(), PickerListener {
    private lateinit var binding: PagerBinding
    private lateinit var insertAdViewModel: InsertAdViewModel

    private lateinit var insertAdPageAdapter: SolraNorPagerAdapter

    /**
     * Becomes true only when a submission returns both an ad id and an action id. After that, back
     * presses on middle pages show the final-page dialog instead of stepping back, and Clear All
     * is not shown again on later loads.
     */
    private var adSubmitted = false
    /**
     * Overwritten only when a successful submission carries a non-null meta, so an earlier value
     * survives a later response without one.
     */
    private var submittedMeta: Meta? = null
    
    /**
     * Meta of the latest successful view response; its ga4 map is sent with the back-button event
     * on page 1.
     */
    private var gaMeta: GAMeta? = null

    /**
     * Every guard of the form `appRouter?.clearIfExpired(...) != false` stops when this is null,
     * so no load, retry or submission runs without a handler.
     */
    private var appRouter: DeepLinkHandler? = null
    private lateinit var brazeTrackingHelper: BrazeAdTracker
    /**
     * Page that the pending photo selection belongs to; -1 until startPhotoSelect runs, and it
     * survives recreation through the saved instance state.
     */
    private var pendingPageIndex: Int = -1
    private lateinit var imageTagName: String
    /**
     * Set in initViews from a non-blank ad_id extra and never cleared afterwards; it picks between
     * the edit and insert paths throughout.
     */
    private var isEditAd: Boolean = false
    /**
     * True only after the user-detail request succeeds; the exit confirmation on page 0 depends on
     * it.
     */
    private var userDetailLoaded: Boolean = false
    private var adId: String = ""
    /**
     * Save-progress actions keyed by page index, filled for the current page when a view response
     * arrives. A page with no entry passes a null url to saveDraft.
     */
    private var saveProgressActions: HashMap<Int, Actions?> = hashMapOf()
    /**
     * Filled once from the launch URI's UTM parameters and sent with every page-view tracking
     * call.
     */
    private var trackingBundle: Bundle = Bundle()

    /**
     * Handles the toolbar back button too, since the toolbar routes there. First it swaps both
     * form-completion holders in the store for fresh, empty MutableLiveData, dropping any pending
     * completion.
     */
    override fun onBackPressed() {
        SolraNorStore.retrieveFormCompletion = MutableLiveData()
        SolraNorStore.updateFormCompletion = MutableLiveData()

        val currentPage = binding.viewPager.currentItem
        // Page 0 either asks to confirm the exit or closes at once; other pages step back, show a
        // dialog or leave.
        if (currentPage == 0) {
            // Handle exit confirmation
            if (!isEditAd && userDetailLoaded && !SolraNorStore.adsData.ads.isEmpty()) {
                AdDialogs().showExitDialog(this,
                    positiveAction = {
                        trackGa4Event("save_continue_to_browse")
                        brazeTrackingHelper.saveDraftAttributes(SolraNorStore.adsData)
                        finishAndCloseAd()
                    },
                    neutralAction = { url ->
                        trackGa4Event("easy_guide_to_post_ad")
                        val uri = Uri.parse(url)
                        LinkOpener.openUrl(this, uri)
                    },
                    negativeAction = {
                        trackGa4Event("continue_to_post_ad")
                    }
                )
            } else {
                finishAndCloseAd()
            }
        } else {
            // Index of the last section, or 0 when no structure is loaded, which a nonzero page
            // can never match. With 4 sections this is 3, so back on page 3 goes to the inherited
            // back handling instead of stepping back.
            val lastPage = SolraNorStore.structure.value?.sections?.let { it.size - 1 } ?: 0
            if (currentPage == lastPage) {
                super.onBackPressed()
                ActivityTransitions.applyScaleOpenTransition(this)
            } else if (adSubmitted) {
                AdDialogs().showFinalPageDialog(this)
            } else {
                // Saves the current page's draft with its own progress url before the pager moves.
                insertAdViewModel.saveDraft(
                    this,
                    saveProgressActions[binding.viewPager.currentItem]?.url
                )
                // Leaving page 1 lands on page 0, so the page-0 view is tracked here with the same
                // call the response handler uses.
                if (binding.viewPager.currentItem == 1) {
                    SolraNorTracker().trackSolraNorPage(this, isEditAd, trackingBundle)
                }
                // Steps back only when a handler exists and reports the session as not expired; a
                // null handler or an expired session leaves the page unchanged.
                if (appRouter?.clearIfExpired(this) == false) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                }
            }
        }
    }

    /**
     * Order matters: the saved fields are restored first, and initViews must create binding and
     * insertAdViewModel before any later step uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            pendingPageIndex = it.getInt("pendingPageIndex", -1)
            // imageTagName is assigned only if it was saved, so it stays uninitialized when no
            // photo selection had started.
            it.getString("imageTagName")?.let { tag -> imageTagName = tag }
        }
        // Clears the store's last user-detail result before observers attach, so a value left by
        // an earlier screen is not treated as this screen's.
        SolraNorStore.resourceState.value = null
        initViews()
        parseUtmParameters()
        showSignInSuccess()
        observeViewModel()
        loadSolraNorView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pendingPageIndex", pendingPageIndex)
        // Reading an uninitialized lateinit throws, so the tag is saved only once a photo
        // selection has set it.
        if (this::imageTagName.isInitialized) outState.putString("imageTagName", imageTagName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in onResume. LanvoMex redirection also releases the store before
        // finishing.
        SolraNorStore.currentActivity = null
    }

    /**
     * Runs on every pause, including when a picker or child activity covers the screen, so the
     * current page's draft is saved each time.
     */
    override fun onPause() {
        super.onPause()
        insertAdViewModel.saveDraft(
            this,
            saveProgressActions[binding.viewPager.currentItem]?.url
        )
    }

    /**
     * Posts a resume action to the page widgets, restores store state under this class's simple
     * name (the same key removed on result 1005), then attaches this activity as the store's
     * current one.
     */
    override fun onResume() {
        super.onResume()
        SolraNorStore.dynamicActions.postValue(DynamicViewActions.ActivityResumeState)
        SolraNorStore.restoreState(InsertAdActivity::class.java.simpleName)
        SolraNorStore.currentActivity = this
    }

    /**
     * Must run before setupToolbar, whose title depends on isEditAd being set here. A missing or
     * blank ad_id keeps insert mode; any other value switches to edit mode and hides Clear All.
     */
    private fun initViews() {
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_insert_ad
        )
        insertAdViewModel = ViewModelProvider(this, viewModelFactory).get(InsertAdViewModel::class.java)
        intent.extras?.let {
            adId = it.getString("ad_id", "")
            if (!adId.isBlank()) {
                isEditAd = true
                binding.header.btnClearAll.hide()
            }
        }
        setupToolbar()
        brazeTrackingHelper = BrazeAdTracker(this)
        // Casting the application context throws ClassCastException if the application does not
        // implement AppRouter.
        appRouter = (applicationContext as AppRouter).deepLinkHandler()
        
        // back to the homepage
        binding.positiveButton.setSafeClickListener { view ->
            appRouter?.let {
                startActivity(it.resolveIntent(view.context, ActivityKey.HOMEPAGE))
                finish()
            }
        }
    }

    /**
     * Copies each UTM query parameter present on the launch URI into trackingBundle under its
     * matching traffic key and skips absent ones. For example, a link with only a source and a
     * campaign adds two entries; a launch with no URI adds none.
     */
    private fun parseUtmParameters() {
        val data: Uri? = intent?.data
        data?.run {
            val utmSource = getQueryParameter(UtmParam.UTM_SOURCE.value)
            val utmCampaign = getQueryParameter(UtmParam.UTM_CAMPAIGN.value)
            val utmMedium = getQueryParameter(UtmParam.UTM_MEDIUM.value)
            val utmContent = getQueryParameter(UtmParam.UTM_CONTENT.value)
            val utmTerm = getQueryParameter(UtmParam.UTM_TERM.value)

            if (utmSource != null) {
                trackingBundle.putString(UtmParam.TRAFFIC_SOURCE.value, utmSource)
            }
            if (utmCampaign != null) {
                trackingBundle.putString(UtmParam.TRAFFIC_CAMPAIGN.value, utmCampaign)
            }
            if (utmMedium != null) {
                trackingBundle.putString(UtmParam.TRAFFIC_MEDIUM.value, utmMedium)
            }
            if (utmContent != null) {
                trackingBundle.putString(UtmParam.TRAFFIC_CONTENT.value, utmContent)
            }
            if (utmTerm != null) {
                trackingBundle.putString(UtmParam.TRAFFIC_TERM.value, utmTerm)
            }
        }
    }

    /**
     * Initializes the store before subscribing to its LiveData. Five sources then feed the
     * handlers below: view-model states, widget actions, upload requests, user-detail results and
     * ad-data changes.
     */
    private fun observeViewModel() {
        SolraNorStore.initialize(this)
        observeNonNull(this, insertAdViewModel.liveData, ::dynamicViewObserver)
        observeNonNull(this, SolraNorStore.dynamicActions, ::dynamicViewAction)
        observeNonNull(this, SolraNorStore.viewActionEvents, ::imageUploadViewAction)
        observeNonNull(this, SolraNorStore.resourceState, ::userDetailViewAction)
        observeNonNull(this, SolraNorStore.adsDataWrapper, ::adsDataObserver)
    }

    /**
     * Three outcomes. On success the form loads. Either of two exact account-error messages logs
     * the user out. Any other status is reported, shown as an error panel whose retry reloads user
     * details, and the progress display is hidden.
     */
    private fun userDetailViewAction(resourceState: ResourceState) {
        val error = resourceState.error
        if (resourceState.status === Status.SUCCESS) {
            userDetailLoaded = true
            // Success continues the start-up chain: saveAdProgress loads the first form view.
            saveAdProgress()
        } else if (resourceState.status === Status.ERROR && error != null
            && (error.message.equals("ERROR_USER_ACCOUNT_MEMBER_NOT_FOUND")
                    || error.message.equals("ERROR_CREDENTIAL_NOT_FOUND"))
        ) {
            CrashReporter.reporter.recordThrowable(error)
            SessionManager(this).logout(
                applicationContext, LogoutType.AUTO_LOGOUT
            )
        } else {
            CrashReporter.reporter.apply {
                setStringKey("userDetailThrowable", resourceState.error.toString())
                setStringKey("userDetailErrorMessage", resourceState.msg.toString())
                recordException(Exception("userDetailStatus is ${resourceState.status}"))
            }
            userDetailLoaded = false
            binding.scrollView.show()
            binding.negativeButton.setSafeClickListener {
                binding.scrollView.hide()
                loadSolraNorView()
            }
            setProgressVisible(false)
        }
    }

    /**
     * Only upload requests are acted on here; the current edit mode is passed as insertAdAction,
     * and other actions on this stream are ignored.
     */
    private fun imageUploadViewAction(dynamicViewActions: DynamicViewActions) {
        when (dynamicViewActions) {
            is DynamicViewActions.ListOfUploadPhoto -> {
                insertAdViewModel.enqueueUploadWork(
                    listOfUploadImage = dynamicViewActions.listOfUploadImage,
                    pageIndex = dynamicViewActions.pageIndex,
                    templateId = dynamicViewActions.templateId,
                    saveProgressUrl = dynamicViewActions.saveProgressUrl,
                    maxWidth = dynamicViewActions.maxWidth,
                    maxHeight = dynamicViewActions.maxHeight,
                    isIrisService = dynamicViewActions.isIrisService,
                    tagName = dynamicViewActions.tagName,
                    insertAdAction = isEditAd
                )
            }
            else -> Unit
        }
    }

    /**
     * Dispatches widget actions. Some start work in the view model; others open a screen or
     * dialog, and their results come back through onActivityResult or onPickerSelected as Update*
     * actions.
     */
    private fun dynamicViewAction(dynamicViewActions: DynamicViewActions) {
        when (dynamicViewActions) {
            is SaveDraftListener -> {
                // Drafts are saved on request only for new ads; in edit mode the request is
                // dropped.
                if (!isEditAd) {
                    insertAdViewModel.saveDraft(this, dynamicViewActions.actions.url)
                }
            }

            is SelectPhotoActionListener -> {
                // The photo picker opens only once PermissionHelper calls onStart; nothing is done
                // in onStop.
                PermissionHelper().requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        startPhotoSelect(dynamicViewActions)
                    }

                    override fun onStop() {
                    }
                })
            }

            is EditPhotoActionListener -> {
                PermissionHelper().requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openEditPhoto(this@InsertAdActivity, dynamicViewActions)
                    }

                    override fun onStop() {
                    }
                })
            }

            is ReplacePhotoActionListener -> {
                PermissionHelper().requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openReplacePhoto(this@InsertAdActivity, dynamicViewActions)
                    }

                    override fun onStop() {
                    }
                })
            }

            is DropDownGroupActionListener -> {
                // Request code 1000 is matched in onActivityResult, which reads the chosen option
                // and the tag back from the result extras.
                val intent = Intent(this, DropDownGroupActivity::class.java)
                intent.putExtra("pageIndex", dynamicViewActions.pageIndex)
                intent.putExtra("tagName", dynamicViewActions.tagName)
                intent.putExtra(
                    "drop_down_group_data",
                    dynamicViewActions.dropDownGroup
                )
                intent.putExtra(
                    "search_title",
                    dynamicViewActions.searchTitle
                )
                startActivityForResult(intent, 1000)
                ActivityTransitions.applyTranslateOpenTransition(this)
                // Posts an empty state after launching, so the group action is no longer the
                // latest value dynamicActions holds.
                SolraNorStore.dynamicActions.postValue(DynamicViewActions.ActivityEmptyState)
            }

            is DropDownActionListener -> {
                val intent = Intent(this, DropDownActivity::class.java)
                intent.putExtra("pageIndex", dynamicViewActions.pageIndex)
                intent.putExtra("tagName", dynamicViewActions.tagName)
                intent.putExtra("drop_down_title", dynamicViewActions.title)
                intent.putParcelableArrayListExtra(
                    "drop_down_data",
                    dynamicViewActions.dropDownList
                )
                // Request code 1003 is matched in onActivityResult, which requires the result to
                // carry both the tag name and the page index.
                startActivityForResult(intent, 1003)
                ActivityTransitions.applyTranslateOpenTransition(this)
            }

            is RetrieveValueOption -> {
                // Fields with an empty option url are skipped and no request is made.
                if (dynamicViewActions.optionUrl.isNotEmpty()) {
                    insertAdViewModel.loadValueOptions(
                        this,
                        dynamicViewActions.pageIndex,
                        dynamicViewActions.tagName,
                        dynamicViewActions.optionUrl
                    )
                }
            }

            is SelectPickerActionListener -> {
                // The picker sheet receives the page index and tag so the choice can be routed
                // back to the right field through onPickerSelected.
                val bundle = Bundle().apply {
                    this.putInt("pageIndex", dynamicViewActions.pageIndex)
                    this.putString("tagName", dynamicViewActions.tagName)
                    this.putParcelable("picker", dynamicViewActions.pickerSelect)
                }
                val sheet = PickerDialogFragment.newInstance(bundle)
                sheet.show(supportFragmentManager, sheet.tag)
            }
            is RetrieveFormCompletion -> {
                val url = dynamicViewActions.url
                // A null or empty url is ignored. Otherwise the action is stored in
                // retrieveFormCompletion before the load starts.
                if (!url.isNullOrEmpty()) {
                    SolraNorStore.retrieveFormCompletion.setValue(dynamicViewActions)
                    insertAdViewModel.loadFormCompletion(
                        this,
                        dynamicViewActions.pageIndex,
                        dynamicViewActions.tagName,
                        url,
                        dynamicViewActions.blockFields, 
                        dynamicViewActions.forceReplace
                    )
                }
            }
            is ResetAdProgress -> {
                resetAdProgress()
            }
            is OpenUrlListener -> {
                // A pop-up dialog or a full navigation shows the url, depending on isPopUpDialog;
                // either way the stream ends on an empty state.
                val bundle = Bundle().apply {
                    putString("url", dynamicViewActions.url)
                }
                if (dynamicViewActions.isPopUpDialog) {
                    PopUpDialogFragment.show(supportFragmentManager, bundle)
                } else {
                    SolraNorStore.dynamicActions.postValue(DynamicViewActions.ActivityEmptyState)
                    NewApartmentNavigator().handleUrl(this, dynamicViewActions.url)
                }
                SolraNorStore.dynamicActions.postValue(DynamicViewActions.ActivityEmptyState)
            }
            else -> {}
        }
    }

    /**
     * Order of steps: stop pending uploads, clear the stored ad and worker data, delete server
     * progress when a resetUrl exists, return to page 0, then reset the store's fields and signal
     * resetAdProgress. It ends with Clear All disabled until adsDataObserver sees entered data
     * again.
     */
    private fun resetAdProgress() {
        Logger.debug("calling reset ad progress api")
        insertAdViewModel.clearUploadWork()
        SolraNorStore.clearAdsData(this)
        SolraNorStore.clearAdsWorkerData(this)
        SolraNorStore.resetUrl?.let {
            insertAdViewModel.deleteAdProgress(this, it)
        }
        // Only changes the page when not already on page 0.
        if (binding.viewPager.currentItem != 0) binding.viewPager.currentItem = 0
        SolraNorStore.resetSelectedData = hashMapOf()
        SolraNorStore.adsData = AdsData()
        SolraNorStore.resetAdProgress.setValue(true)
        SolraNorStore.retrieveFormCompletion = MutableLiveData()
        SolraNorStore.updateFormCompletion = MutableLiveData()
        SolraNorStore.reset()
        binding.header.btnClearAll.isEnabled = false
        binding.header.btnClearAll.alpha = 0.5f
    }

    /**
     * Handles view-model states: loading, view loaded or failed, and section submission results,
     * each of which sets the panels and may move the pager.
     */
    private fun dynamicViewObserver(insertAdActionState: InsertAdActionState) {
        when (insertAdActionState) {
            is InsertAdActionState.Loading -> {
                // The Loading state's isActions flag decides which loading display
                // setShimmerVisible shows.
                setShimmerVisible(insertAdActionState.isActions)
            }

            is InsertAdActionState.ErrorSolraNorViewData -> {
                binding.scrollView.show()
                binding.header.btnClearAll.hide()
                setProgressVisible(false)
                // A null url means the first load failed, so the retry restarts it through
                // saveAdProgress; otherwise the same page url is requested again. The retry does
                // nothing without a handler or when the session has expired.
                val url = insertAdActionState.url
                binding.negativeButton.setSafeClickListener {
                    if (appRouter?.clearIfExpired(this) != false) return@setSafeClickListener
                    binding.scrollView.hide()
                    if (url == null) {
                        saveAdProgress()
                    } else {
                        insertAdViewModel.loadSolraNorView(this, url)
                    }
                }
            }

            is InsertAdActionState.SuccessSolraNorResponse -> {
                setProgressVisible(false)
                binding.scrollView.hide()
                // Clear All is offered only for new ads that have not been submitted.
                if (!isEditAd && !adSubmitted) {
                    binding.header.btnClearAll.show()
                }
                gaMeta = insertAdActionState.solraNorViewResponse.meta
                // The unfinished-ad dialog appears only for a response restored from saved
                // progress while the user is on page 0. Choosing reset runs resetAdProgress;
                // continuing keeps the restored data.
                if (insertAdActionState.solraNorViewResponse.solraNorData
                        ?.attributes?.loadedFromSavedProgress == true && binding.viewPager.currentItem == 0
                ) {
                    AdDialogs().showUnfinishedAdDialog(
                        this,
                        resetAction = {
                            trackGa4Event("start_new_ad")
                            resetAdProgress()
                        }, continueAction = {
                            trackGa4Event("continue_unfinished_ad")
                        }
                    )
                }
                insertAdActionState.solraNorViewResponse.solraNorData ?.let { solraNorData ->
                    solraNorData.attributes?.let { adsDataResponse ->
                        adsDataResponse.structure?.let { structure ->
                            structure.sections?.let { sections ->
                                if (sections.size > binding.viewPager.currentItem) {
                                    sections[binding.viewPager.currentItem].let { section ->
                                        saveProgressActions[binding.viewPager.currentItem] = section.saveAdProgressActions
                                        AnalyticsTracker().trackTagEvents(section.tagGA4List as ArrayList<HashMap<String, String>>?)
                                    }
                                }
                                if (binding.viewPager.currentItem == 0) {
                                    SolraNorTracker().trackSolraNorPage(this, isEditAd, trackingBundle)
                                }
                            }
                        }
                    }
                }

                // The pager is set up before the store loads the response, so the adapter exists
                // when the page widgets receive it.
                setupPager(
                    insertAdActionState.solraNorViewResponse, isEditAd
                )
                SolraNorStore.loadSolraNor(this, isEditAd, insertAdActionState.solraNorViewResponse)
            }

            is InsertAdActionState.ErrorSolraNorSubmission -> {
                // Field errors go to the widgets as a GeneralError through setValue, so they
                // arrive at once. With no field errors, an error panel appears whose retry
                // resubmits the same section with the same button.
                setProgressVisible(true)
                if (insertAdActionState.errorList.isNotEmpty()) {
                    SolraNorStore.dynamicActions.setValue(
                            DynamicViewActions.GeneralError(
                                pageIndex = insertAdActionState.pageIndex,
                                sectionId = insertAdActionState.sectionId,
                                errMsg = insertAdActionState.button?.errorMsg,
                                errorList = insertAdActionState.errorList,
                                tagGTM = insertAdActionState.button?.tagGTM
                            )
                        )
                } else {
                    binding.scrollView.show()
                    binding.header.btnClearAll.hide()
                    binding.negativeButton.setSafeClickListener {
                        binding.scrollView.hide()
                        insertAdActionState.button?.run {
                            submitSolraNor(
                                insertAdActionState.pageIndex,
                                insertAdActionState.sectionId,
                                this
                            )
                        }
                    }
                }
            }

            is InsertAdActionState.SuccessErrorLanvoMexSolraNorSubmission -> {
                // Marks the redirect and releases the store's current activity before launching
                // the web view with the returned url. This screen closes only if a handler exists
                // to resolve the intent.
                setProgressVisible(true)
                SolraNorStore.isRedirectedToLanvoMex = true
                SolraNorStore.currentActivity = null
                appRouter?.let { router ->
                    AnalyticsTracker().trackScreen(applicationContext, PageName2.TRUST_APP_PAGE)
                    val intent = router.resolveIntent(
                        this,
                        ActivityKey.SAFE_DEAL_WEB_VIEW
                    )
                    intent.putExtra(
                        "safe_deal_web_url",
                        insertAdActionState.url
                    )
                    intent.putExtra(
                        "safe_deal_web_back_enable",
                        0
                    )
                    startActivity(intent)
                    finish()
                }
            }

            is InsertAdActionState.SuccessSolraNorSubmission -> {
                // For example, a successful submission from page 1 loads page 2. It carries the ad
                // and action ids when both are present, and the entered ad data otherwise.
                setProgressVisible(true)
                if (!isEditAd) binding.header.btnClearAll.show()
                SolraNorTracker().trackMeta(this, insertAdActionState.generalData.meta)
                if (insertAdActionState.generalData.meta != null) {
                    submittedMeta = insertAdActionState.generalData.meta
                }
                val adsDataResponse =
                    insertAdActionState.generalData.data.attributes as AdsDataResponse<HashMap<String, Any>>
                if (!adsDataResponse.adId.isNullOrBlank()
                    && !adsDataResponse.actionId.isNullOrBlank()
                ) {
                    adSubmitted = true
                    // The non-null assertions hold because both ids were just checked as not
                    // blank.
                    adsDataResponse.params.put("ad_id", adsDataResponse.adId!!)
                    adsDataResponse.params.put(
                        "action_id",
                        adsDataResponse.actionId!!
                    )
                    binding.header.btnClearAll.hide()
                    brazeTrackingHelper.trackPostedAd(
                        SolraNorStore.adsData,
                        UserAccount.userData.userMemberId
                    )
                    AdCategoryTracker.trackCategoryEvents(this)
                    navigateToPage(
                        insertAdActionState.pageIndex + 1, adsDataResponse.params
                    )
                } else {
                    navigateToPage(insertAdActionState.pageIndex + 1, null)
                }
            }

            else -> {}
        }
    }

    /**
     * An empty or null params map tracks under PRE_AD_INSERT for both screen arguments, and a
     * non-empty map under AD_INSERT. So back on page 0 logs PRE_AD_INSERT, and back on page 1 with
     * a ga4 map logs AD_INSERT.
     */
    private fun trackGa4Event(name: String, params: HashMap<String, String>? = null) {
        AnalyticsTracker().trackSolraNor(
            this,
            name,
            if (params.isNullOrEmpty()) PageName2.PRE_AD_INSERT.value else PageName2.AD_INSERT.value,
            if (params.isNullOrEmpty()) PageName2.PRE_AD_INSERT.value else PageName2.AD_INSERT.value,
            params
        )
    }

    /**
     * Loads the starting form: edit data for adId in edit mode, the initial view otherwise. It
     * stops without a handler or when the session has expired.
     */
    private fun saveAdProgress() {
        if (appRouter?.clearIfExpired(this) != false) return
        if (isEditAd) {
            insertAdViewModel.loadEditAdData(this, adId)
        } else {
            insertAdViewModel.loadInitialSolraNorView(this)
        }
    }

    // opens the next page from its url, filled with the given params or else with the ad data
    private fun navigateToPage(pageIndex: Int, params: HashMap<String, Any>?) {
        // Any missing prerequisite (binding not yet set, no url stored for that page, or no valid
        // session) ends the call without moving the pager.
        if (!this::binding.isInitialized) return
        val pageUrl = SolraNorStore.pageUrlMap[pageIndex] ?: return
        if (appRouter?.clearIfExpired(this) != false) return
        val url = if (params == null) {
            InsertAdHelper.buildUrlWithData(pageUrl, SolraNorStore.adsData.ads)
        } else {
            InsertAdHelper.buildUrlWithData(pageUrl, params)
        }
        insertAdViewModel.loadSolraNorView(this, url)
        // Only edit mode records the target page in the store.
        if (isEditAd) {
            SolraNorStore.pageIndex = pageIndex
        }
        // The pager moves at once, before the requested page's response arrives.
        binding.viewPager.currentItem = pageIndex
    }

    /**
     * The first response creates the adapter. Later responses only replace its sections and
     * refresh it, so the page-change callback is registered once.
     */
    private fun setupPager(solraNorViewResponse: SolraNorViewResponse, isEditAd: Boolean) {

        // adapter already set: only refresh its sections
        if (binding.viewPager.adapter != null) {
            insertAdPageAdapter.setSections(
                solraNorViewResponse.solraNorData?.attributes?.structure?.sections
            )
            binding.viewPager.adapter!!.notifyDataSetChanged()
            return
        }
        insertAdPageAdapter =
            SolraNorPagerAdapter(
                this,
                solraNorViewResponse,
                isEditAd,
                adId
            )

        binding.viewPager.adapter = insertAdPageAdapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Mirrors the visible page into the store for code that reads currentPageIndex.
                SolraNorStore.currentPageIndex = position
            }
        })
    }

    /**
     * Hides any error panel, then requests user details unless there is no handler or the session
     * has expired. The result arrives in userDetailViewAction.
     */
    private fun loadSolraNorView() {
        binding.scrollView.hide()
        if (appRouter?.clearIfExpired(this) != false) return
        insertAdViewModel.loadUserDetail(this)
    }

    private fun startPhotoSelect(selectPhotoActionListener: SelectPhotoActionListener) {
        // Result 1001 reads these two fields because it carries no page index or tag of its own.
        // It must therefore follow a selection started by this screen; both are kept in the saved
        // instance state, and imageTagName is lateinit and has no value before this first runs.
        pendingPageIndex = selectPhotoActionListener.pageIndex
        imageTagName = selectPhotoActionListener.tagName
        AdImageLauncher().openSelectPhoto(this, selectPhotoActionListener)
    }

    /**
     * Sets the title for insert or edit mode. The back button logs a page-specific event, with the
     * ga4 meta on page 1, then calls onBackPressed. Clear All tracks the click before the session
     * check, and the reset runs only after the confirmation dialog.
     */
    private fun setupToolbar() {
        binding.header.toolbarTvTitle.text = getString(
            if (!isEditAd) {
                R.string.insertad_action_title
            } else {
                R.string.editad_action_title
            }
        )
        binding.header.toolbarLlTextContainer.show()
        binding.header.btnBack.setSafeClickListener {
            if (binding.viewPager.currentItem == 1) {
                SolraNorTracker().trackBackClick(this)
                gaMeta?.ga4?.let {
                    trackGa4Event("back", it)
                }
            } else if (binding.viewPager.currentItem == 0) {
                trackGa4Event("back")
            }
            onBackPressed()
        }

        binding.header.btnClearAll.text = getString(R.string.menu_clear_all)
        binding.header.btnClearAll.setSafeClickListener {
            SolraNorTracker().trackClearAll(this, binding.viewPager.currentItem)
            if (appRouter?.clearIfExpired(it.context) != false) return@setSafeClickListener
            AdDialogs().showResetAdDialog(this) {
                resetAdProgress()
            }
        }
    }

    /**
     * true shows contentLayout; false shows the divider and starts the shimmer inside it.
     */
    private fun setShimmerVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.contentLayout.show()
        } else {
            binding.divider.show()
            (binding.divider.findViewById<ShimmerFrameLayout>(
                R.id.shimmerFullFL
            )).startShimmer()
        }
    }

    /**
     * true hides contentLayout; false hides the divider and stops its shimmer.
     */
    private fun setProgressVisible(isLoading: Boolean) {
        if (isLoading) {
            binding.contentLayout.hide()
        } else {
            binding.divider.hide()
            binding.divider.findViewById<ShimmerFrameLayout>(
                R.id.shimmerFullFL
            ).stopShimmer()
        }
    }


    /**
     * Sends the current ad data for a section. The page field is the next page's number, so
     * pageIndex 1 sends page 2. Only pageIndex 1 fills deviceId; every other page sends null.
     */
    private fun submitSolraNor(pageIndex: Int, sectionId: String, button: InsertAdButton) {
        if (appRouter?.clearIfExpired(this) != false) return
        val commonData =
            AdsDataCommon<HashMap<String, Any?>?>(
                preview = false,
                page = pageIndex + 1,
                params = SolraNorStore.adsData.ads,
                deviceId = if (pageIndex == 1) {
                    AppConfig2.refreshValidatePath
                } else {
                    null
                }
            )

        if (isEditAd) {
            // Edit submissions need adId as an integer: "123" is sent as id 123, and when the
            // conversion yields null nothing is submitted.
            ValueConverter.toInteger(adId)?.let {
                val generalEditDataSet =
                    GeneralEditDataSet(
                        id = it,
                        type = "edit",
                        attributes = commonData
                    )
                val generalData = GeneralEditData(generalEditDataSet)
                insertAdViewModel.submitEditAd(this, pageIndex, sectionId, button, generalData)
            }

        } else {
            val generalDataSet =
                GeneralDataSet(
                    type = "new",
                    attributes = commonData
                )
            val generalData = GeneralData(generalDataSet)
            insertAdViewModel.submitInsertAdSection(this, pageIndex, sectionId, button, generalData)
        }
    }

    /**
     * Results with any code other than RESULT_OK are ignored. Every handled request code becomes
     * an Update* action for the widget on the named page, except 1005, which closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1003 -> {
                data?.getParcelableExtra<ValueOption>("drop_down_result")
                    ?.let { dropDownResult ->
                        data.getStringExtra("tagName")
                            ?.let { childFieldTagName ->
                                val pageIndex =
                                    data.getIntExtra("pageIndex", -1)
                                // A missing pageIndex extra reads as -1 and the result is dropped.
                                if (pageIndex != -1) {
                                    SolraNorStore.dynamicActions.postValue(
                                            DynamicViewActions.UpdateDropDownAction(
                                                pageIndex,
                                                childFieldTagName,
                                                dropDownResult
                                            )
                                        )
                                }
                            }

                    }
            }

            1000 -> {
                // Unlike 1003, the group result carries its field tag under "templateName".
                data?.getParcelableExtra<DropDownGroup>(
                    "drop_down_group_option"
                )?.let { dropDownGroupOption ->
                    data.getStringExtra("templateName")
                        ?.let { childFieldTagName ->
                            val pageIndex =
                                data.getIntExtra("pageIndex", -1)
                            if (pageIndex != -1) {
                                SolraNorStore.dynamicActions.postValue(
                                        DynamicViewActions.UpdateDropDownGroupAction(
                                            pageIndex,
                                            childFieldTagName,
                                            dropDownGroupOption
                                        )
                                    )
                            }
                        }
                }
            }

            // Uses the page and tag saved by startPhotoSelect, and posts even when no image list
            // came back.
            1001 -> {
                val selectedImages = data?.getParcelableArrayListExtra<Image>(
                    "selectedImages"
                )
                SolraNorStore.dynamicActions.postValue(
                        DynamicViewActions.UpdatePhotoAction(
                            pendingPageIndex,
                            imageTagName,
                            selectedImages
                        )
                    )
            }
            // The edited image uri and object may each be null. A missing position reads as -1 and
            // a missing remove flag as false, but a missing tagName or pageIndex drops the result.
            1002 -> {
                val imagePath = data?.getParcelableExtra<Uri>("edited_image_uri")
                val imageInfo = data?.getParcelableExtra<Image>("edit_image_object")
                if (data != null) {
                    data.getBooleanExtra("is_remove_image", false).let { isRemove ->
                        data.getIntExtra("edited_image_position", -1).let { imagePosition ->
                            data.getStringExtra("tagName")
                                ?.let { tagName ->
                                    val pageIndex =
                                        data.getIntExtra("pageIndex", -1)
                                    if (pageIndex != -1) {
                                        SolraNorStore.dynamicActions.postValue(
                                                DynamicViewActions.UpdateEditPhotoAction(
                                                    pageIndex,
                                                    tagName,
                                                    imagePosition,
                                                    isRemove,
                                                    imagePath,
                                                    imageInfo
                                                )
                                            )
                                    }
                                }

                        }
                    }
                }
            }
            // Opens the returned deep link when one is given, removes the state restored under
            // this class's key in onResume, then closes the screen.
            1005 -> {
                if (data?.hasExtra("redirection_url") == true) {
                    appRouter?.openDeepLink(this, data.getStringExtra("redirection_url"))
                }
                SolraNorStore.removeState(InsertAdActivity::class.java.simpleName)
                finishAndCloseAd()
            }
        }
    }

    /**
     * Ignores its argument and reads the store's current ad data; Clear All is enabled at full
     * opacity only when the ads map is non-empty, and dimmed and disabled otherwise.
     */
    private fun adsDataObserver(data: AdsDataWrapper) {
        val isAdsEmpty = SolraNorStore.adsData.ads.isEmpty()
        if (!isAdsEmpty) {
            binding.header.btnClearAll.alpha = 1f
            binding.header.btnClearAll.isEnabled = true
        } else {
            binding.header.btnClearAll.alpha = 0.5f
            binding.header.btnClearAll.isEnabled = false
        }
    }

    private fun finishAndCloseAd() {
        // A normal close clears the LanvoMex flag that submission may have set.
        SolraNorStore.isRedirectedToLanvoMex = false
        finish()
        ActivityTransitions.applyScaleOpenTransition(this)
    }

    /**
     * Shows a 3000 ms success message whenever the from_signin extra is present, whatever its
     * value.
     */
    private fun showSignInSuccess() {
        if (intent.hasExtra("from_signin")) {
            Snackbar.make(
                binding.root,
                getString(R.string.success_flow),
                3000
            ).show()
        }
    }

    /**
     * A null selection is dropped; otherwise the choice is posted to the widget on the given page
     * and tag.
     */
    override fun onPickerSelected(pageIndex: Int, tagName: String, pickerSelect: PickerSelect?) {
        pickerSelect?.let {
            SolraNorStore.dynamicActions.postValue(
                    DynamicViewActions.UpdatePickerValueAction(
                        pageIndex,
                        tagName,
                        it
                    )
                )
        }
    }
}
