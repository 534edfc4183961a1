/*
 * Loads a contact-customer-support form, shows it as dynamic page views, lets the user fill it,
 * and submits it. onCreate reads the transaction and ad ids, resets the shared
 * SolraNorStore.helper and observes its streams together with the view model's state, then
 * requests the form. The success state hands the response to the helper, and the helper's pageData
 * stream drives renderPage. Picker, drop-down and photo screens report back through
 * onActivityResult or onPickerSelected, which post update actions to helper.dynamicActions instead
 * of changing views directly. Submit validates the rendered container and sends the form; on
 * success the activity returns RESULT_OK and finishes.
 */
package com.melnotix.insertad

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import app.auth2.BaseActivity
import app.databinding2.InsertAdScrollBinding
import app.resources4.PickerDialogFragment
import app.resources4.PopUpDialogFragment
import app.tracking.model.ApiError2
import login.LogoutType
import app.ui.util.hide
import app.ui.util.observeNonNull
import app.ui.util.setSafeClickListener
import app.ui.util.show
import app.insertad.ui.ActivityTransitions
import app.insertad.ui.InsertAdHelper
import links.LinkOpener
import app.listeners.CheckFlagListener
import app.listeners.PickerListener
import app.tracker.Tracker
import ad.template.AdImageLauncher
import router.AppRouter
import router.DeepLinkHandler
import app.auth3.SessionManager
import solranor.InsertAdViewModel
import app.solranor.LanvoMexCustomerSupportViewModel

import com.facebook.shimmer.ShimmerFrameLayout
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.DynamicPageContainerView
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.Page
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.LanvoMexCustomerSupportState
import com.melnotix.model.solranor.UITemplateTags
import com.melnotix.model.solranor.ValueOption
import com.melnotix.mudah_camera.model.Image
import com.melnotix.my.R

/**
 * Implements PickerListener so the picker sheet opened from dynamicViewAction can hand its choice
 * back through onPickerSelected.
 */
class LanvoMexCustomerSupportActivity : BaseActivity(), PickerListener {

    /**
     * Read from the "transaction_id" extra; when it is null, loadCustomerSupport requests nothing
     * and no form is ever shown.
     */
    private var transactionId: String? = null
    /**
     * Read from the "ad_id" extra and used only when validateAndSubmit sends the form.
     */
    private var adId: String? = null
    private lateinit var binding: InsertAdScrollBinding
    private lateinit var lanvoMexCustomerSupportViewModel: LanvoMexCustomerSupportViewModel
    private lateinit var insertAdViewModel: InsertAdViewModel
    /**
     * Shared by the page view and every error view: full width, with height wrapping the content.
     */
    private val layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    /**
     * Stays -1 until startPhotoSelection runs or saved state restores it; only the 1001 result branch reads this field, not
     * the pageIndex extras of the other results.
     */
    private var pageIndex = -1
    /**
     * The page last drawn by renderPage; adsDataWrapperObserver ignores chain updates until this
     * is set.
     */
    private var pageData: Page? = null
    /**
     * Set by startPhotoSelection or restored from saved state; the 1001 result branch reads it, so
     * that branch relies on one of these having run first.
     */
    private lateinit var imageTagName: String
    private lateinit var tracker: Tracker
    private lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity can be recreated while the photo picker is in front; restoring the page
        // index and tag lets a later 1001 result still reach the right component.
        savedInstanceState?.let {
            pageIndex = it.getInt("photoPageIndex", -1)
            it.getString("photoTagName")?.let { tag -> imageTagName = tag }
        }
        // Casts the application context to AppRouter, so any other application class makes this
        // throw ClassCastException.
        tracker = (applicationContext as AppRouter).tracker()
        deepLinkHandler = (applicationContext as AppRouter).deepLinkHandler()
        transactionId = intent.getStringExtra("transaction_id")
        adId = intent.getStringExtra("ad_id")
        // The order matters: initBinding creates the binding and view models that
        // observeViewModels subscribes to, and the observers must be registered before
        // loadCustomerSupport starts the request whose states they handle.
        initBinding()
        observeViewModels()
        loadCustomerSupport()
    }

    override fun onDestroy() {
        // Calls initialize on the shared helper before the activity is torn down, the same call
        // the submit-success path makes before finishing.
        SolraNorStore.helper.initialize(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker().trackScreen(
            this,
            PageName2.LANVOMEX_TRANSACTIONS_CONTACT_CUSTOMER_SUPPORT,
            itemCategory = "none"
        )
    }

    /**
     * Saves the two photo-target fields that onCreate restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("photoPageIndex", pageIndex)
        // Reading an uninitialized lateinit property throws, so the tag is saved only after
        // startPhotoSelection has set it.
        if (::imageTagName.isInitialized) {
            outState.putString("photoTagName", imageTagName)
        }
    }

    /**
     * Any result other than RESULT_OK is dropped. Branches 1000, 1003 and 1002 take the page index
     * and tag from the result extras and give up when either is missing or the index is -1; branch
     * 1001 uses the fields saved by startPhotoSelection instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            1000 -> {
                // Drop-down group result: a missing group or "templateName" extra ends the branch
                // without posting anything.
                val group: DropDownGroup = data?.getParcelableExtra("drop_down_group_option") ?: return
                val tagName = data.getStringExtra("templateName") ?: return
                val pageIndex = data.getIntExtra("pageIndex", -1)
                if (pageIndex == -1) {
                    return
                }
                // The update is posted on the shared dynamicActions stream, not applied to a view
                // here; postValue delivers it later on the main thread.
                SolraNorStore.helper.dynamicActions.postValue(
                    DynamicViewActions.UpdateDropDownGroupAction(pageIndex, tagName, group)
                )
            }
            1003 -> {
                // Single drop-down result: needs both the chosen option and its tag before it
                // posts UpdateDropDownAction.
                val option: ValueOption = data?.getParcelableExtra("drop_down_result") ?: return
                val tagName = data.getStringExtra("tagName") ?: return
                val pageIndex = data.getIntExtra("pageIndex", -1)
                if (pageIndex == -1) {
                    return
                }
                SolraNorStore.helper.dynamicActions.postValue(
                    DynamicViewActions.UpdateDropDownAction(pageIndex, tagName, option)
                )
            }
            1001 -> {
                // The list may be null, for example when the extra is absent, and is posted
                // unchanged.
                val imageList = data?.getParcelableArrayListExtra<Image>("selectedImages")
                SolraNorStore.helper.dynamicActions.postValue(
                    DynamicViewActions.UpdatePhotoAction(
                        pageIndex,
                        imageTagName,
                        imageList
                    )
                )
            }
            // Edit-photo result: a missing removal flag counts as false and a missing position as
            // -1, but a missing tag or page index abandons the branch.
            1002 -> {
                val resultUri = data?.getParcelableExtra<Uri?>("edited_image_uri")
                val editedImage = data?.getParcelableExtra<Image?>("edit_image_object")
                val isRemoved = data?.getBooleanExtra("is_remove_image", false) ?: false
                val index = data?.getIntExtra("edited_image_position", -1) ?: -1
                val tagName = data?.getStringExtra("tagName") ?: return
                val pageIndex = data.getIntExtra("pageIndex", -1)
                if (pageIndex == -1) {
                    return
                }
                SolraNorStore.helper.dynamicActions.postValue(
                    DynamicViewActions.UpdateEditPhotoAction(
                        pageIndex,
                        tagName,
                        index,
                        isRemoved,
                        resultUri,
                        editedImage
                    )
                )
            }
        }
    }

    /**
     * A null selection is ignored, so the component keeps its current value.
     */
    override fun onPickerSelected(pageIndex: Int, tagName: String, select: PickerSelect?) {
        select?.let {
            SolraNorStore.helper.dynamicActions.postValue(
                DynamicViewActions.UpdatePickerValueAction(pageIndex, tagName, it)
            )
        }
    }

    private fun initBinding() {
        // Inflates activity_safe_deal_customer_support and binds it as InsertAdScrollBinding;
        // every later view access goes through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_deal_customer_support)
        lanvoMexCustomerSupportViewModel =
            ViewModelProvider(this, viewModelFactory).get(LanvoMexCustomerSupportViewModel::class.java)
        // Both view models come from the same factory and are scoped to this activity.
        insertAdViewModel = ViewModelProvider(this, viewModelFactory).get(InsertAdViewModel::class.java)
        setupActionBar()
    }

    private fun setupActionBar() {
        val title = getString(R.string.contact_customer_support)
        binding.actionBarBinding.toolbarTvTitle.text = title
        binding.actionBarBinding.toolbarLlTextContainer.show()
        // The toolbar back button behaves exactly like the system back action.
        binding.actionBarBinding.btnBack.setSafeClickListener {
            onBackPressed()
        }
    }

    private fun observeViewModels() {
        // The helper is shared across screens; reset is called on it before any observer is
        // registered here.
        val ad = SolraNorStore.helper.apply { reset() }
        observeNonNull(lanvoMexCustomerSupportViewModel.liveData, ::dynamicViewObserver)
        observeNonNull(ad.dynamicActions, ::dynamicViewAction)
        observeNonNull(ad.viewActionEvents, ::imageUploadViewAction)
        observeNonNull(ad.pageData, ::pageDataObserver)
        observeNonNull(ad.onButtonClick, ::buttonTemplateClickObserver)
        observeNonNull(ad.adsDataWrapper, ::adsDataWrapperObserver)
    }

    /**
     * Looks only at the first child of baseView, where renderPage puts the page container. If that
     * child is not a DynamicPageContainerView, it returns an empty list.
     */
    private fun collectTemplateTags(baseView: LinearLayout): ArrayList<UITemplateTags> {
        val child = baseView.getChildAt(0)
        var export = ArrayList<UITemplateTags>()
        when(child) {
            is DynamicPageContainerView -> {
                export = child.getTemplateTags()
            }
        }
        return export
    }

    /**
     * Only the page under key 0 is drawn, and the other keys are ignored; without key 0 nothing
     * changes on screen.
     */
    private fun renderPage(it: HashMap<Int, Page>) {
        val pageData = it[0] ?: return
        val baseView = binding.baseView
        // Removes the previous page container so that a second pageData emission replaces the form
        // instead of stacking a second copy above it.
        if (baseView.getChildAt(0) is DynamicPageContainerView) {
            baseView.removeViewAt(0)
        }
        this.pageData = pageData

        val pageView = SolraNorStore.helper.createPageView(this, pageData)
        // Inserting at index 0 is what lets collectTemplateTags, getSectionErrors and
        // validateAndSubmit find the container as the first child.
        baseView.addView(pageView, 0, layoutParams)

        setPrivacyPolicy(pageData.footerText)
        binding.insertAdScrollView.show()
    }

    /**
     * An empty footer hides the text view. Otherwise the footer is set as HTML with links, and
     * each link callback posts OpenUrlListener carrying the url and the listener's init flag,
     * which dynamicViewAction then handles.
     */
    private fun setPrivacyPolicy(privacyPolicy: String) {
        if (privacyPolicy.isEmpty()) {
            binding.tvPrivacyPolicy.hide()
            return
        }
        binding.tvPrivacyPolicy.show()
        InsertAdHelper.setHtmlWithLinks(
            binding.tvPrivacyPolicy,
            privacyPolicy,
            object : CheckFlagListener{
                // Left empty, so flag changes from the footer links have no effect.
                override fun onFlagChanged(url: String, isValid: Boolean) {
                }

                override fun onEnabledChanged(url: String, init: Boolean) {
                    SolraNorStore.helper.dynamicActions.postValue(
                        DynamicViewActions.OpenUrlListener(
                            url, init
                        )
                    )
                }
            }, false)
    }

    /**
     * Applies chain data to the page already on screen. It builds the component tag map from
     * pageData, collects the tags currently rendered, and calls applyTemplateChanges at chain
     * index 0. It returns early, without clearing the stream, when the wrapper or its chainData is
     * null or no page has been rendered yet.
     */
    private fun adsDataWrapperObserver(it: AdsDataWrapper?) {
        val adsData = it ?: return
        val chainData = adsData.chainData ?: return
        val pageData = pageData ?: return
        val ad = SolraNorStore.helper
        val tags = ad.buildComponentTagMap(pageData)
        val templateTags = collectTemplateTags(binding.baseView)
        InsertAdHelper.applyTemplateChanges(
            baseView = binding.baseView,
            chainIndex = 0,
            pageData = pageData,
            chainData = chainData,
            newTemplateNames = tags,
            currentAdTemplateList = templateTags
        )
        // Posting null consumes the event, so the same chain data is not applied again on a later
        // emission.
        ad.adsDataWrapper.postValue(null)
    }

    private fun buttonTemplateClickObserver(action: DynamicViewActions.OnButtonClickAction) {
        // Compared case-insensitively, so "Submit" or "SUBMIT" also submits; buttons with any
        // other action are ignored.
        when(action.button.action.equals("submit", true)) {
            true -> {
                validateAndSubmit(action.button)
            }
            else -> { }
        }
    }

    /**
     * Dispatches UI requests from the dynamic views. The drop-down screens use request codes 1000
     * (group) and 1003 (single), which match the branches in onActivityResult; the picker answers
     * through onPickerSelected; uploads are handled separately by imageUploadViewAction.
     */
    private fun dynamicViewAction(action: DynamicViewActions) {
        when(action) {
            is DynamicViewActions.DropDownGroupActionListener -> {
                val intent = Intent(this, DropDownGroupActivity::class.java)
                intent.putExtra("pageIndex", action.pageIndex)
                intent.putExtra("tagName", action.tagName)
                intent.putExtra("drop_down_group_data", action.dropDownGroup)
                intent.putExtra("search_title", action.searchTitle)
                startActivityForResult(intent, 1000)
                // The transition is applied right after startActivityForResult so the new screen
                // slides in.
                ActivityTransitions.applyTranslateOpenTransition(this)
            }
            is DynamicViewActions.DropDownActionListener -> {
                val intent = Intent(this, DropDownActivity::class.java)
                intent.putExtra("pageIndex", action.pageIndex)
                intent.putExtra("tagName", action.tagName)
                intent.putExtra("drop_down_title", action.title)
                intent.putParcelableArrayListExtra("drop_down_data", action.dropDownList)
                startActivityForResult(intent, 1003)
                ActivityTransitions.applyTranslateOpenTransition(this)
            }
            is DynamicViewActions.RetrieveValueOption -> {
                // With an empty option URL, nothing is loaded and the component keeps its current
                // options.
                if (action.optionUrl.isNotEmpty()) {
                    insertAdViewModel.loadValueOptions(
                        this, action.pageIndex, action.tagName, action.optionUrl
                    )
                }
            }
            is DynamicViewActions.SelectPickerActionListener -> {
                // The sheet gets the page index, tag and picker data so its answer can be routed
                // back to the same component.
                val args = Bundle().apply {
                    putInt("pageIndex", action.pageIndex)
                    putString("tagName", action.tagName)
                    putParcelable("picker", action.pickerSelect)
                }
                val sheet = PickerDialogFragment.newInstance(args)
                sheet.show(supportFragmentManager, sheet.tag)
            }
            is DynamicViewActions.SelectPhotoActionListener -> {
                // Photo selection starts only from the permission helper's onStart callback;
                // onStop is empty, so on that path nothing happens.
                PermissionHelper().requestPermissions(
                    this,
                    object : StateCallbacks {
                        override fun onStart() {
                            // startPhotoSelection records the page index and tag before launching,
                            // because the 1001 result carries neither.
                            startPhotoSelection(action)
                        }

                        override fun onStop() {
                        }
                    }
                )
            }
            is DynamicViewActions.EditPhotoActionListener -> {
                PermissionHelper().requestPermissions(
                    this,
                    object : StateCallbacks {
                        override fun onStart() {
                            AdImageLauncher().openEditPhoto(this@LanvoMexCustomerSupportActivity, action)
                        }

                        override fun onStop() {
                        }
                    }
                )
            }
            is DynamicViewActions.ReplacePhotoActionListener -> {
                PermissionHelper().requestPermissions(
                    this,
                    object : StateCallbacks {
                        override fun onStart() {
                            AdImageLauncher().openReplacePhoto(this@LanvoMexCustomerSupportActivity, action)
                        }

                        override fun onStop() {
                        }
                    }
                )
            }
            is DynamicViewActions.OpenUrlListener -> {
                val args = Bundle().apply {
                    putString("url", action.url)
                }
                // A pop-up URL opens in a dialog fragment with the url in its arguments; any other
                // URL is parsed and handed to LinkOpener.
                when(action.isPopUpDialog) {
                    true -> {
                        PopUpDialogFragment.show(
                            supportFragmentManager, args
                        )
                    }
                    else -> {
                        LinkOpener.openUrl(this, Uri.parse(action.url))
                    }
                }

            }
            is DynamicViewActions.GeneralError -> {
                // Collects the subSectionId of each matched component; linkedSetOf keeps insertion
                // order and drops duplicates.
                val id = linkedSetOf<Any?>()
                val baseView = binding.baseView
                val uiTemplateTags = collectTemplateTags(baseView)
                // The list is cleared first, so errors from an earlier failure never mix with the
                // new ones.
                binding.llError.removeAllViews()
                // Each error goes one of two ways. With a templateId, it is attached to every
                // component on the page whose templateId matches, ignoring case. With a blank
                // templateId, it is added to the general list at the top.
                action.errorList.onEach { error ->
                    var isErrorSubSectionMapped = false
                    when(error.source.templateId.isBlank()) {
                        false -> {
                            // Attach the error to every component whose template id matches
                            uiTemplateTags.onEach { tag ->
                                tag.componentTags.onEach {
                                    val metaData =
                                        SolraNorStore.helper.parseComponentTag(it)
                                    // The component tag is parsed into a metadata map; a missing
                                    // templateId entry means the component cannot match any error.
                                    val metaDataId = metaData["templateId"] as String?
                                    if (metaDataId != null && metaDataId.equals(error.source.templateId, true)) {
                                        id.add(metaData["subSectionId"])
                                        // Passes the raw component tag as masterSubSectionId so
                                        // the container can find that section and report where its
                                        // error is drawn.
                                        val map = getSectionErrors(
                                            baseView, it, listOf(error)
                                        )
                                        if (map.isNotEmpty()) {
                                            // Scrolls once for each match, so with several
                                            // matching components the last scroll decides the
                                            // final position.
                                            scrollToError(map)
                                        }
                                        isErrorSubSectionMapped = true
                                    }
                                }
                            }
                        }
                        true -> {
                            if (error.source.templateId.isBlank()) {
                                val index = binding.llError.childCount
                                val errorView = SolraNorStore.helper.createErrorView(
                                    baseView.context,
                                    error
                                )
                                // Each view is inserted at index 0, so the newest error ends up on
                                // top. For example, with blank-id errors A then B, A is added with
                                // its divider, then B is added above it with its divider hidden.
                                if (index > 0) {
                                    errorView.hideDivider()
                                }
                                binding.llError.addView(errorView, 0, layoutParams)
                                isErrorSubSectionMapped = true
                            }
                        }
                    }

                    // Errors for templates that are not on this page are shown in the general error list
                    if (! isErrorSubSectionMapped
                        && !error.source.templateId.isBlank()) {
                        val errorView = SolraNorStore.helper.createErrorView(
                            baseView.context,
                            error
                        )
                        binding.llError.addView(errorView, 0, layoutParams)
                    }
                }
                // When the server gave no error list, a single error is built from errMsg, using
                // an empty title if errMsg is null.
                if (action.errorList.isEmpty()) {
                    val error = ApiError2().apply {
                        setTitle(action.errMsg ?: "")
                    }
                    val errorView = SolraNorStore.helper.createErrorView(
                        baseView.context,
                        error
                    )
                    binding.llError.addView(errorView, 0, layoutParams)
                }

                if (binding.llError.childCount > 0) {
                    // Moves the scroll view to the top of the general error list; this runs after
                    // the per-component scrolls, so it wins whenever the list is not empty.
                    binding.insertAdScrollView.scrollTo(0, binding.llError.top)
                }
                binding.errorLayout.show()
                binding.insertAdScrollView.show()
            }
            else -> { }
        }
    }

    /**
     * The scroll target is the sum of the two offsets; for example, error_y_axis 120 and
     * subsection_y_axis 800 scroll to y 920. If either value is missing or cannot be converted,
     * nothing scrolls.
     */
    private fun scrollToError(map: HashMap<String, Any?>) {
        val y1 = ValueConverter.toInteger(map["error_y_axis"]) ?: return
        val y2 = ValueConverter.toInteger(map["subsection_y_axis"]) ?: return
        binding.insertAdScrollView.scrollTo(
            0,
            y1 + y2
        )
    }

    /**
     * Delegates to the page container at index 0. Without one, it returns an empty map, and the
     * caller then skips scrolling.
     */
    private fun getSectionErrors(
        baseView: LinearLayout,
        masterSubSectionId: String,
        errors: List<ApiError2>
    ): HashMap<String, Any?> {
        val child = baseView.getChildAt(0)
        var export = hashMapOf<String, Any?>()
        when(child) {
            is DynamicPageContainerView -> {
                export = child.collectErrors(masterSubSectionId, errors)
            }
        }
        return export
    }

    /**
     * Maps view-model states to UI: the load states drive the full shimmer, the submit states
     * drive the small progress bar, and field errors are re-sent as GeneralError actions.
     */
    private fun dynamicViewObserver(state: LanvoMexCustomerSupportState) {
        when(state) {
            is LanvoMexCustomerSupportState.Loading -> {
                // isActions true shows the small progress bar used during submit; false shows the
                // full-screen shimmer used for the first load.
                showShimmer(state.isActions)
            }
            is LanvoMexCustomerSupportState.SuccessCustomerSupportResponse -> {
                setLoadingState(false)
                // Hands the response to the shared helper; the page itself is drawn when the
                // helper's pageData stream emits.
                SolraNorStore.helper.loadPagesFromResponse(state.customerSupportResponse)
            }
            is LanvoMexCustomerSupportState.ErrorCustomerSupportViewData -> {
                setLoadingState(false)

                if (state.errorList.isNotEmpty()) {
                    // setValue delivers synchronously on the main thread, so dynamicViewAction
                    // shows the errors before this handler returns.
                    SolraNorStore.helper.dynamicActions.setValue(
                        DynamicViewActions.GeneralError(
                            0,
                            "",
                            "",
                            state.errorList,
                            null
                        )
                    )
                } else {
                    // Without field errors, a header with a refresh button appears; the button
                    // hides the header and repeats the load. The no-internet toast appears only
                    // when the connection failed.
                    binding.llHeader.show()

                    binding.btnRefresh.setSafeClickListener {
                        binding.llHeader.hide()
                        loadCustomerSupport()
                    }
                    if (state.isConnectionFailed) {
                        showNoInternetToast()
                    }
                }
            }
            is LanvoMexCustomerSupportState.SuccessSubmitContactSupportResponse -> {
                // Passing true hides the progress bar that was shown for the submit.
                setLoadingState(true)
                SolraNorStore.helper.initialize(this)
                Intent().also {
                    // Copies every incoming extra into the result, such as transaction_id and
                    // ad_id, and adds the description only when the response has one.
                    it.putExtras(intent)
                    state.generalData.data?.attribute?.description?.let { description ->
                        it.putExtra("lanvoMexComplaintFormMessage", description)
                    }
                    setResult(RESULT_OK, it)
                    finish()
                }
            }
            is LanvoMexCustomerSupportState.ErrorSubmitContactSupportViewData -> {
                setLoadingState(true)
                if (state.errorList.isNotEmpty()) {
                    val errorList = state.errorList
                    SolraNorStore.helper.dynamicActions.setValue(
                        DynamicViewActions.GeneralError(
                            0,
                            SolraNorStore.helper.pageData.value?.get(0)?.sectionId ?: "",
                            state.button.errorMsg,
                            errorList,
                            null
                        )
                    )
                } else {
                    binding.llHeader.show()

                    binding.btnRefresh.setSafeClickListener {
                        binding.llHeader.hide()
                        val button = state.button
                        // The retry calls submitCustomerSupport with the button alone.
                        lanvoMexCustomerSupportViewModel.submitCustomerSupport(button)
                    }
                    if (state.isConnectionFailed) {
                        showNoInternetToast()
                    }
                }
            }
            is LanvoMexCustomerSupportState.ErrorTokenForAutoLogout -> {
                // A token error ends the session through SessionManager with the automatic logout
                // type.
                SessionManager(this).logout(applicationContext, LogoutType.AUTO_LOGOUT)
            }
        }
    }

    private fun loadCustomerSupport() {
        // With a null transaction id, no request is made and the screen stays as first inflated.
        transactionId?.run {
            lanvoMexCustomerSupportViewModel.retrieveCustomerSupport(this)
        }
    }

    /**
     * Each flag touches one indicator: true hides the small progress bar; false hides the full
     * shimmer and stops its animation.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.llProgressBar.hide()
        } else {
            binding.shimmerFullContainer.hide()
            binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(
                R.id.shimmerFullFL
            ).stopShimmer()
        }
    }

    /**
     * The counterpart of setLoadingState: true shows the small progress bar; false shows the full
     * shimmer and starts its animation.
     */
    private fun showShimmer(isUpdateActions: Boolean) {
        when(isUpdateActions) {
            true -> { binding.llProgressBar.show() }
            else -> {
                binding.shimmerFullContainer.show()
                binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(
                    R.id.shimmerFullFL
                ).startShimmer()
            }
        }
    }

    private fun showNoInternetToast() {
        Toast.makeText(applicationContext, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
    }

    /**
     * Stores the target before launching so the 1001 result and any saved instance state know
     * which component the photos belong to.
     */
    private fun startPhotoSelection(listener: DynamicViewActions.SelectPhotoActionListener) {
        pageIndex = listener.pageIndex
        imageTagName = listener.tagName
        AdImageLauncher().openSelectPhoto(this, listener)
    }

    /**
     * Only ListOfUploadPhoto is handled; it queues the upload in the view model, passing false as
     * the last argument, and every other action on this stream is ignored.
     */
    private fun imageUploadViewAction(actions: DynamicViewActions) {
        when(actions) {
            is DynamicViewActions.ListOfUploadPhoto -> {
                insertAdViewModel.enqueueUploadWork(
                    actions.listOfUploadImage,
                    actions.pageIndex,
                    actions.templateId,
                    actions.saveProgressUrl,
                    actions.maxWidth,
                    actions.maxHeight,
                    actions.isIrisService,
                    actions.tagName,
                    false
                )
            }
            else -> { }
        }
    }

    /**
     * Every emission of the helper's page map re-renders page 0.
     */
    private fun pageDataObserver(adPages: HashMap<Int, Page>) {
        renderPage(adPages)
    }

    /**
     * Only a DynamicPageContainerView at index 0 can be submitted. validateAll returns one map
     * holding both the status and the error coordinates. True submits with the button, transaction
     * id and ad id; false scrolls to the first error using that map; a missing or unconvertible
     * status does nothing.
     */
    private fun validateAndSubmit(button: InsertAdButton) {
        val baseView = binding.baseView
        val child = baseView.getChildAt(0)
        when(child) {
            is DynamicPageContainerView -> {
                val validationMap = child.validateAll()
                val validationStatus = validationMap["validate_status"]?.let { ValueConverter.toBoolean(it) }
                when(validationStatus) {
                    true -> lanvoMexCustomerSupportViewModel.submitCustomerSupport(button, transactionId, adId)
                    false -> scrollToError(validationMap)
                    else -> { }
                }
            }
            else -> { }
        }
    }
}
