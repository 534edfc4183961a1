/*
 * Runs a server-driven job application form. On create it reads the ad identifiers from the
 * intent, attaches observers to ApplyJobViewModel and to the shared SolraNorStore streams, then
 * asks the view model for the form. A fetched form is handed to SolraNorStore, and its page 0 is
 * rendered as a single container at index 0 of baseView, where validation and error lookup later
 * read it back. Requests raised inside the page arrive as DynamicViewActions and open pickers,
 * photo screens, links or error banners; results from the launched screens return through
 * onActivityResult under request codes 1000 to 1003 and are set back on
 * SolraNorStore.dynamicActions. A submit click validates the page and then submits it; the outcome
 * drives lead, GTM and screen tracking, and success finishes with RESULT_OK.
 */
package com.melnotix.insertad

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.TrackingParams
import app.solranor.ApplyJobViewModel
import solranor.InsertAdViewModel
import app.auth2.BaseActivity
import app.auth3.SessionManager
import app.databinding2.InsertAdLayoutBinding
import app.insertad.ui.ActivityTransitions
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.listeners.PickerListener
import com.melnotix.my.R
import app.resources4.PickerDialogFragment
import app.resources4.PopUpDialogFragment
import app.tracking.ScreenName
import app.tracking.model.ApiError2
import app.ui.util.getSerializableExtraCompat
import app.ui.util.hide
import app.ui.util.observeNonNull
import app.ui.util.setSafeClickListener
import app.ui.util.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.DynamicPageContainerView
import com.melnotix.model.solranor.ApplyJobActionState
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.Page
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.UITemplateTags
import com.melnotix.model.solranor.ValueOption
import com.melnotix.model.common.Ads
import com.melnotix.model.common.TagGTM
import com.melnotix.mudah_camera.model.Image
import router.AppRouter
import links.LinkOpener
import app.tracker.Tracker
import ad.template.AdImageLauncher
import ad.template.GtmEventTracker
import login.LogoutType
import org.json.JSONObject

class ApplyJobActivity : BaseActivity(), PickerListener {

    /**
     * Shared by every view inserted into baseView and errorContainer: full width, with height
     * wrapping the content.
     */
    private val childLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    private lateinit var binding: InsertAdLayoutBinding

    private lateinit var applyJobViewModel: ApplyJobViewModel

    private lateinit var insertAdViewModel: InsertAdViewModel

    /**
     * Built from the int extra "ad_list_id", so after onCreate it is never null and holds "0" when
     * the extra is absent.
     */
    private var adListId: String? = null

    /**
     * Only set when the activity is opened with from_favourite true; sendAdLead tracks nothing
     * while this is null, and onResume uses it only when adsJson is null.
     */
    private var ads: Ads? = null

    /**
     * Taken from the application's AppRouter and used only by sendAdReply.
     */
    private var replyTracker: Tracker? = null

    private var adId: String? = null

    /**
     * Page index of the photo selection in progress, -1 until selectPhoto runs; it is saved and
     * restored so the 1001 result can be sent to the right page after the activity is recreated.
     */
    private var pageIndex = -1

    private var router: AppRouter? = null

    /**
     * Replaced in onCreate by the "ads" extra, which makes it null when the extra is missing;
     * trackLeadEvent then does nothing, and onResume falls back to ads.
     */
    private var adsJson: String? = ""

    /**
     * Tag of the photo component waiting for a picker result; set together with pageIndex in
     * selectPhoto.
     */
    private lateinit var imageTagName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so that a 1001 result delivered after recreation still
        // finds the page and tag; imageTagName stays uninitialized when no selection was saved.
        savedInstanceState?.let { state ->
            pageIndex = state.getInt("pageIndex", -1)
            state.getString("imageTagName")?.let { imageTagName = it }
        }
        // Casting applicationContext throws ClassCastException if the application does not
        // implement AppRouter.
        replyTracker = (applicationContext as AppRouter).tracker()
        router = applicationContext as AppRouter
        // getIntExtra falls back to 0, so a missing extra becomes the list id "0" instead of null.
        adListId = intent.getIntExtra("ad_list_id", 0).toString()
        adId = intent.getStringExtra("ad_id")
        adsJson = intent.getStringExtra("ads")
        if (intent.getBooleanExtra("from_favourite", false)) {
            ads =
                intent.getSerializableExtraCompat("tagging_params", Ads::class.java)
        }
        // initViews has to run first, because the observer callbacks and loadJobInfo use the
        // lateinit binding and view models.
        initViews()
        observeViewModels()
        loadJobInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pageIndex", pageIndex)
        // The guard is required because imageTagName is only assigned in selectPhoto or on
        // restore, and reading it before then throws UninitializedPropertyAccessException.
        if (::imageTagName.isInitialized) outState.putString("imageTagName", imageTagName)
    }

    private fun initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_job)
        // Both view models come from the same factory and are scoped to this activity.
        applyJobViewModel =
            ViewModelProvider(this, viewModelFactory)[ApplyJobViewModel::class.java]
        insertAdViewModel =
            ViewModelProvider(this, viewModelFactory)[InsertAdViewModel::class.java]
        setupToolbar()
    }

    private fun setupToolbar() {

        val title = getString(R.string.title_apply_job)
        binding.actionBar.toolbarTvTitle.text = title
        binding.actionBar.toolbarLlTextContainer.show()
        // The toolbar back button takes the same path as the system back action.
        binding.actionBar.btnBack.setSafeClickListener {
            onBackPressed()
        }
    }

    private fun observeViewModels() {
        // The five streams split the work: the view model's liveData carries fetch and submit
        // outcomes, dynamicActions carries page requests and the updates this activity sets back,
        // viewActionEvents carries upload requests, pageData carries the pages to render, and
        // onButtonClick carries template button presses.
        SolraNorStore.reset()
        observeNonNull(applyJobViewModel.liveData, ::dynamicViewObserver)
        observeNonNull(
            SolraNorStore.dynamicActions,
            ::dynamicViewAction
        )
        observeNonNull(
            SolraNorStore.viewActionEvents,
            ::imageUploadViewAction
        )
        observeNonNull(SolraNorStore.pageData, ::pageDataObserver)
        observeNonNull(SolraNorStore.onButtonClick, ::buttonTemplateClickObserver)
    }

    private fun dynamicViewObserver(state: ApplyJobActionState) {
        when (state) {

            is ApplyJobActionState.Loading -> {
                // isActions true means a submit is running and shows the small progress overlay;
                // false means the form is being fetched and shows the full-screen shimmer.
                setLoading(state.isActions)
            }

            is ApplyJobActionState.SuccessJobInfoResponse -> {
                // Passing false stops the shimmer started by the fetch's Loading state. The reply
                // event goes out once per successful fetch, before the pages are loaded into the
                // store.
                setSubmitProgress(false)
                sendAdReply()
                SolraNorStore.loadPagesFromResponse(
                    state.jobInfoViewResponse
                )
            }

            is ApplyJobActionState.ErrorJobInfoViewData -> {
                // trackLeadEvent returns without tracking when adsJson is null.
                trackLeadEvent(EventLabel.APPLY_NOW_ERROR, "Make Lead - ${EventLabel.APPLY_NOW_ERROR.value}")
                setSubmitProgress(false)

                val errorList = state.errorList
                // Field errors from the fetch go through the same GeneralError handling the pages
                // use, with an empty section id and message. With no errors, the full-screen retry
                // layout is shown instead.
                if (errorList.isNotEmpty()) {
                    SolraNorStore.dynamicActions.postValue(
                        DynamicViewActions.GeneralError(
                            0,
                            "",
                            "",
                            errorList,
                            null
                        )
                    )
                } else {
                    binding.loadingLayout.show()
                    // Each error installs a new listener that replaces the old one, and a retry
                    // fetches the whole form again.
                    binding.refreshButton.setSafeClickListener {
                        binding.loadingLayout.hide()
                        loadJobInfo()
                    }

                    // The toast only appears for connection failures; any other failure shows just
                    // the retry layout.
                    if (state.isConnectionFailed)
                        showNoInternetToast()
                }
            }

            is ApplyJobActionState.SuccessSubmitJobInfoResponse -> {
                // On success the tracking runs first, then the store is initialized, and only then
                // the result is set and the screen finishes.
                trackLeadEvent(EventLabel.APPLY_NOW_SUCCESS, "Make Lead - ${EventLabel.APPLY_NOW_SUCCESS.value}")
                sendGtmEvent(
                    state.button.tagGTM,
                    true
                )
                // sendAdLead tracks only when ads is set, meaning the activity was opened from
                // favourites.
                sendAdLead(true)
                // Passing true hides the submit overlay shown by Loading with isActions true.
                setSubmitProgress(true)
                SolraNorStore.initialize(
                    this@ApplyJobActivity
                )
                setResult(RESULT_OK)
                finish()
            }

            is ApplyJobActionState.ErrorSubmitJobInfoViewData -> {
                trackLeadEvent(EventLabel.APPLY_NOW_ERROR, "Make Lead - ${EventLabel.APPLY_NOW_ERROR.value}")
                // With no argument the lead is reported with the failure label.
                sendAdLead()
                sendGtmEvent(
                    state.button.tagGTM
                )
                setSubmitProgress(true)
                val errorList = state.errorList
                if (errorList.isNotEmpty()) {
                    // This error carries the section id of page 0, or "" when there is no page
                    // data, along with the button's error message.
                    SolraNorStore.dynamicActions.postValue(
                        DynamicViewActions.GeneralError(
                            0,
                            SolraNorStore.pageData.value?.get(0)?.sectionId ?: "",
                            state.button.errorMsg,
                            errorList,
                            null
                        )
                    )
                } else {
                    binding.loadingLayout.show()
                    // A retry here resubmits the same button instead of fetching the form again.
                    binding.refreshButton.setSafeClickListener {
                        binding.loadingLayout.hide()
                        applyJobViewModel.submitJobInfo(state.button)
                    }

                    if (state.isConnectionFailed)
                        showNoInternetToast()
                }

            }

            is ApplyJobActionState.ErrorTokenForAutoLogout -> {
                // A token error ends the session with the auto-logout type; this code does not
                // finish the activity.
                SessionManager(
                    this
                ).logout(applicationContext, LogoutType.AUTO_LOGOUT)
            }

            else -> Unit
        }
    }

    private fun loadJobInfo() {
        // adListId is always non-null once onCreate has run, so the fetch is always requested,
        // with "0" when the extra was missing.
        adListId?.let {
            applyJobViewModel.fetchJobInfo(it)
        }
    }

    private fun setLoading(isActions: Boolean) {
        if (isActions) {
            binding.progressContainer.show()
        } else {
            binding.shimmerFullContainer.show()
            binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFullFL).startShimmer()
        }
    }

    /**
     * This mirrors setLoading: true hides the submit overlay, false hides and stops the shimmer.
     */
    private fun setSubmitProgress(isShow: Boolean) {
        if (isShow) {
            binding.progressContainer.hide()
        } else {
            binding.shimmerFullContainer.hide()
            binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFullFL).stopShimmer()
        }
    }

    private fun showNoInternetToast() {
        Toast.makeText(
            applicationContext,
            getString(R.string.no_internet), Toast.LENGTH_SHORT
        ).show()
    }

    private fun imageUploadViewAction(actions: DynamicViewActions) {
        // Only ListOfUploadPhoto events are handled; any other event on this stream is ignored.
        // The upload is queued with the page index, template, size limits and tag carried by the
        // event.
        if (actions is DynamicViewActions.ListOfUploadPhoto) {
            insertAdViewModel.enqueueUploadWork(
                actions.listOfUploadImage,
                pageIndex = actions.pageIndex,
                templateId = actions.templateId,
                saveProgressUrl = actions.saveProgressUrl,
                maxWidth = actions.maxWidth,
                maxHeight = actions.maxHeight,
                isIrisService = actions.isIrisService,
                tagName = actions.tagName,
                false
            )
        }
    }

    private fun pageDataObserver(pagesMap: HashMap<Int, Page>) {
        // renderPage draws only the page stored under key 0.
        renderPage(pagesMap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are dropped, so a cancelled screen leaves the form as it
        // was. Each branch sets dynamicActions.value directly, which is allowed because this
        // callback runs on the main thread.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // This is the result of DropDownGroupActivity, launched with code 1000 in
            // dynamicViewAction. It is dropped unless it returns the group, "templateName" and a
            // pageIndex other than -1.
            1000 -> {
                data?.getParcelableExtra<DropDownGroup>("drop_down_group_option")
                    ?.also { dropDownGroup ->
                        val templateName = data.getStringExtra(
                            "templateName"
                        )
                        templateName?.also { templateId ->
                            val pageIndex = data.getIntExtra(
                                "pageIndex",
                                -1
                            )
                            if (pageIndex != -1) {
                                SolraNorStore.dynamicActions.value =
                                    DynamicViewActions.UpdateDropDownGroupAction(
                                        pageIndex,
                                        templateId,
                                        dropDownGroup
                                    )
                            }
                        }
                    }
            }

            // This is the result of DropDownActivity, launched with code 1003. Unlike 1000, the
            // component name is read from "tagName".
            1003 -> {
                data?.getParcelableExtra<ValueOption>("drop_down_result")
                    ?.also { dropDownGroup ->
                        val templateName = data.getStringExtra(
                            "tagName"
                        )
                        templateName?.also { templateId ->
                            val pageIndex = data.getIntExtra(
                                "pageIndex",
                                -1
                            )
                            if (pageIndex != -1) {
                                SolraNorStore.dynamicActions.value =
                                    DynamicViewActions.UpdateDropDownAction(
                                        pageIndex,
                                        templateId,
                                        dropDownGroup
                                    )
                            }
                        }
                    }
            }


            // Reads pageIndex and imageTagName as stored by selectPhoto before the picker opened,
            // or as restored from the saved instance state after recreation.
            // imageTagName is lateinit, so reading it before selectPhoto has run throws.
            1001 -> {
                // selectedImages is null when the extra is absent and is passed on unchanged.
                val selectedImages = data?.getParcelableArrayListExtra<Image>(
                    "selectedImages"
                )

                SolraNorStore.dynamicActions.value =
                    DynamicViewActions.UpdatePhotoAction(
                        pageIndex,
                        imageTagName,
                        selectedImages
                    )
            }

            1002 -> {
                // When the flag extra is missing, getBooleanExtra gives false, so isRemoveImage is
                // null only when data itself is null.
                val editedImageUri =
                    data?.getParcelableExtra<Uri>("edited_image_uri")
                val editImageObject =
                    data?.getParcelableExtra<Image>("edit_image_object")
                val isRemoveImage =
                    data?.getBooleanExtra("is_remove_image", false)

                data?.apply {
                    val editedImagePosition =
                        getIntExtra("edited_image_position", -1)
                    data.getStringExtra("tagName")?.also { tagName ->
                        val pageIndex = data.getIntExtra(
                            "pageIndex",
                            -1
                        )
                        // The update is only sent when the result names a tag and a page; the uri
                        // and image object may still be null.
                        if (pageIndex != -1 && isRemoveImage != null) {
                            SolraNorStore.dynamicActions.value =
                                DynamicViewActions.UpdateEditPhotoAction(
                                    pageIndex,
                                    tagName,
                                    editedImagePosition,
                                    isRemoveImage,
                                    editedImageUri,
                                    editImageObject
                                )
                        }
                    }
                }
            }
        }
    }

    private fun renderPage(pages: HashMap<Int, Page>) {
        // Only an existing page container at index 0 is removed, so other children of baseView
        // stay in place. The scroll view is first shown after a page has been rendered.
        if (pages.containsKey(0)) {
            pages[0]?.also { page ->
                if (binding.baseView.getChildAt(0) is DynamicPageContainerView) {
                    binding.baseView.removeViewAt(0)
                }
                val pageContainer = SolraNorStore.createPageView(
                    this,
                    page
                )
                // The page must sit at index 0 of baseView. getTemplateTags, getTemplateValues
                // and submitForm only look at child 0.
                binding.baseView.addView(
                    pageContainer,
                    0,
                    childLayoutParams
                )
                bindPrivacyPolicy(page.footerText)
                binding.insertAdScrollView.show()
            }
        }
    }

    private fun bindPrivacyPolicy(text: String) {
        // An empty footer hides the policy text. Otherwise, links in the HTML are sent back
        // through dynamicActions as OpenUrlListener, and dynamicViewAction opens them in a pop-up
        // when isEnabled is true or through LinkOpener when it is false.
        if (text.isEmpty()) {
            binding.privacyPolicyText.hide()
        } else {
            binding.privacyPolicyText.show()
            InsertAdHelper.setHtmlWithLinks(
                binding.privacyPolicyText,
                text,
                object : CheckFlagListener {
                    // Read-more flag changes are not acted on here.
                    override fun onFlagChanged(
                        url: String,
                        isReadMore: Boolean
                    ) {

                    }

                    override fun onEnabledChanged(
                        url: String,
                        isEnabled: Boolean
                    ) {
                        SolraNorStore.dynamicActions.value =
                            DynamicViewActions.OpenUrlListener(
                                url = url,
                                isPopUpDialog = isEnabled
                            )
                    }
                },
                false
            )
        }
    }

    private fun selectPhoto(selectPhotoAction: DynamicViewActions.SelectPhotoActionListener) {
        // Both values are stored before the picker opens so that the 1001 result, which carries
        // neither, can be sent to this component.
        pageIndex = selectPhotoAction.pageIndex
        imageTagName = selectPhotoAction.tagName
        AdImageLauncher().openSelectPhoto(this, selectPhotoAction)
    }

    /**
     * Returns an empty list when baseView has no child 0 or that child is not a page container.
     */
    private fun getTemplateTags(linearLayout: LinearLayout): ArrayList<UITemplateTags> {
        var templateTags = ArrayList<UITemplateTags>()
        if (linearLayout.getChildAt(0) != null) {
            if (linearLayout.getChildAt(0) is DynamicPageContainerView) {
                templateTags =
                    (linearLayout.getChildAt(0) as DynamicPageContainerView).getTemplateTags()
            }
        }
        return templateTags
    }

    /**
     * Passes one component tag and its errors to the page container; the returned map has the
     * y-axis keys that scrollToError reads. Returns an empty map when there is no page.
     */
    private fun getTemplateValues(
        linearLayout: LinearLayout,
        templateId: String,
        errorList: List<ApiError2>
    ): HashMap<String, Any?> {
        if (linearLayout.getChildAt(0) != null) {
            if (linearLayout.getChildAt(0) is DynamicPageContainerView) {
                return (linearLayout.getChildAt(0) as DynamicPageContainerView).collectErrors(
                    templateId,
                    errorList
                )
            }
        }

        return hashMapOf()
    }

    private fun submitForm(button: InsertAdButton) {
        if (binding.baseView.getChildAt(0) != null) {
            if (binding.baseView.getChildAt(0) is DynamicPageContainerView) {
                // Nothing happens when "validate_status" is missing or cannot be converted to a
                // Boolean. A false status sends a GTM failure event and scrolls to the first error
                // instead of submitting.
                val validateResult =
                    (binding.baseView.getChildAt(0) as DynamicPageContainerView).validateAll()

                validateResult["validate_status"]?.also {
                    ValueConverter.toBoolean(it)?.also { status ->
                        if (status) {
                            applyJobViewModel.submitJobInfo(button)
                        } else {
                            sendGtmEvent(
                                button.tagGTM
                            )
                            scrollToError(validateResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll target is the sum of the two offsets. For example, error_y_axis 120 and
     * subsection_y_axis 800 give scrollTo(0, 920). If either value cannot be converted to an
     * integer, no scroll happens.
     */
    private fun scrollToError(validateResult: HashMap<String, Any?>) {
        ValueConverter.toInteger(validateResult["error_y_axis"])?.also {
            ValueConverter.toInteger(validateResult["subsection_y_axis"])?.also { subSection ->
                binding.insertAdScrollView.scrollTo(0, it + subSection)
            }
        }
    }

    private fun buttonTemplateClickObserver(actions: DynamicViewActions.OnButtonClickAction) {
        // Only a button whose action is "submit", in any letter case (so "SUBMIT" also matches),
        // starts validation; all other button actions are ignored here.
        if (actions.button.action.equals(
                "submit",
                ignoreCase = true
            )
        ) {
            submitForm(actions.button)
        }
    }

    private fun dynamicViewAction(actions: DynamicViewActions) {
        if (actions is DynamicViewActions.DropDownGroupActionListener) {
            Intent(this, DropDownGroupActivity::class.java).apply {
                // pageIndex and tagName travel with the request so that the 1000 result can be
                // sent back to the component that opened it.
                putExtra("pageIndex", actions.pageIndex)
                putExtra("tagName", actions.tagName)
                putExtra("drop_down_group_data", actions.dropDownGroup)
                putExtra("search_title", actions.searchTitle)
            }.also {
                startActivityForResult(it, 1000)
                ActivityTransitions.applyTranslateOpenTransition(this)
            }
        } else if (actions is DynamicViewActions.DropDownActionListener) {
            Intent(this, DropDownActivity::class.java).apply {
                putExtra("pageIndex", actions.pageIndex)
                putExtra("tagName", actions.tagName)
                putExtra("drop_down_title", actions.title)
                putParcelableArrayListExtra("drop_down_data", actions.dropDownList)
            }.also {
                startActivityForResult(it, 1003)
                ActivityTransitions.applyTranslateOpenTransition(this)
            }
        } else if (actions is DynamicViewActions.RetrieveValueOption) {
            // An empty optionUrl means no options are loaded.
            if (actions.optionUrl.isNotEmpty()) {
                insertAdViewModel.loadValueOptions(
                    this,
                    actions.pageIndex,
                    actions.tagName,
                    actions.optionUrl
                )
            }
        } else if (actions is DynamicViewActions.SelectPickerActionListener) {
            // The picker's choice comes back through onPickerSelected, not onActivityResult.
            val fragmentManager = supportFragmentManager
            val bundle = Bundle().apply {
                putInt("pageIndex", actions.pageIndex)
                putString("tagName", actions.tagName)
                putParcelable("picker", actions.pickerSelect)
            }
            val pickerSheet = PickerDialogFragment.newInstance(bundle)
            pickerSheet.show(fragmentManager, pickerSheet.tag)
        } else if (actions is DynamicViewActions.SelectPhotoActionListener) {
            // Each photo action is launched from the onStart callback of the permission request;
            // onStop does nothing.
            PermissionHelper().requestPermissions(
                this,
                object : StateCallbacks {
                    override fun onStart() {
                        selectPhoto(actions)
                    }

                    override fun onStop() {

                    }
                }
            )
        } else if (actions is DynamicViewActions.EditPhotoActionListener) {
            PermissionHelper().requestPermissions(
                this,
                object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openEditPhoto(this@ApplyJobActivity, actions)
                    }

                    override fun onStop() {}
                }
            )
        } else if (actions is DynamicViewActions.ReplacePhotoActionListener) {
            PermissionHelper().requestPermissions(
                this,
                object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openReplacePhoto(this@ApplyJobActivity, actions)
                    }

                    override fun onStop() {}
                }
            )
        } else if (actions is DynamicViewActions.OpenUrlListener) {
            val bundle = Bundle().apply {
                putString("url", actions.url)
            }
            if (actions.isPopUpDialog) {
                PopUpDialogFragment.show(supportFragmentManager, bundle)
            } else {
                LinkOpener.openUrl(
                    this,
                    actions.url.toUri()
                )
            }
        } else if (actions is DynamicViewActions.GeneralError) {

            // An error with a parameter is matched against every component tag by templateId,
            // ignoring case. Each match collects that error into its component and scrolls to it.
            // An error with a blank parameter, or one whose parameter matches nothing, becomes a
            // banner in errorContainer.
            val templateIdSet = mutableSetOf<Any?>()

            val templateTags = getTemplateTags(binding.baseView)

            val baseView = binding.baseView
            // The container is cleared first, so each GeneralError replaces the banners from the
            // previous one.
            binding.errorContainer.removeAllViews()
            for (error in actions.errorList) {
                var isErrorNotFound = false
                if (error.source.getParameter().isBlank().not()) {
                    for (temp in templateTags) {
                        for (tag in temp.componentTags) {
                            val map = SolraNorStore.parseComponentTag(tag)
                            if ((map["templateId"] as String?).equals(
                                    error.source.getParameter(),
                                    ignoreCase = true
                                )
                            ) {
                                templateIdSet.add(map["subSectionId"])
                                val errorsMap =
                                    getTemplateValues(baseView, tag, listOf(error))
                                if (errorsMap.isNotEmpty()) {
                                    scrollToError(errorsMap)
                                }
                                // Set to true once the error has been placed; the check further
                                // down adds a banner only when it stays false.
                                isErrorNotFound = true
                            }
                        }
                    }
                } else if (error.source.getParameter().isBlank()) {
                    val childCount = binding.errorContainer.childCount
                    val errorView =
                        SolraNorStore.createErrorView(
                            baseView.context,
                            error
                        )
                    // Each banner is inserted at index 0, so banners appear in reverse list order.
                    // For blank-parameter errors, the divider is hidden on every banner added
                    // while the container already has one.
                    if (childCount > 0)
                        errorView.hideDivider()
                    binding.errorContainer.addView(
                        errorView,
                        0,
                        childLayoutParams
                    )
                    isErrorNotFound = true
                }
                if (isErrorNotFound.not() && error.source.getParameter().isBlank().not()) {
                    val errorView =
                        SolraNorStore.createErrorView(
                            baseView.context,
                            error
                        )
                    binding.errorContainer.addView(
                        errorView,
                        0,
                        childLayoutParams
                    )
                }
            }

            // With no errors, a single banner titled with errMsg is shown, or with "" when errMsg
            // is null.
            if (actions.errorList.isEmpty()) {
                val errorView = SolraNorStore.createErrorView(
                    baseView.context,
                    ApiError2().apply {
                        title = actions.errMsg ?: ""
                    }
                )
                binding.errorContainer.addView(
                    errorView,
                    0,
                    childLayoutParams
                )
            }

            // When any banner exists, this scroll to the container's top replaces the scrolls made
            // for matched components; otherwise the last matched component's scroll stays.
            if (binding.errorContainer.childCount > 0) {
                binding.insertAdScrollView.apply {
                    scrollTo(0, binding.errorContainer.top)
                }
            }

            binding.errorLayout.show()
            binding.insertAdScrollView.show()
        }
    }

    override fun onPickerSelected(pageIndex: Int, tagName: String, select: PickerSelect?) {
        // A null selection is ignored.
        select?.let { pickerSelect ->
            SolraNorStore.dynamicActions.value =
                DynamicViewActions.UpdatePickerValueAction(pageIndex, tagName, pickerSelect)
        }
    }

    private fun trackLeadEvent(action: EventLabel, label: String) {
        // Returns early when adsJson is null; otherwise the JSON is parsed again on every call.
        val adJSONObject = adsJson ?: return
        val interactionTracker = AdInteractionTracker()
        interactionTracker.trackInteraction(
            context = applicationContext,
            adViewJson = JSONObject(adJSONObject),
            adId = adListId,
            interactionType = action,
            isLead = true,
            pageType = PageName2.ADVIEW.value,
            description = label
        )
    }

    private fun trackApplyForm(categoryId: String) {
        AnalyticsTracker().trackScreen(
            context = applicationContext,
            screenName = PageName2.APPLY_NOW_FORM,
            itemCategory = categoryId
        )
    }

    /**
     * Runs only when ads is set. It records an apply-form screen view, then a lead that uses the
     * user id as its label and the favourites page type.
     */
    private fun sendAdLead(success: Boolean = false) {
        ads?.let {
            trackApplyForm(
                categoryId = it.categoryId
            )
            AnalyticsTracker().trackMakeLead(
                context = this,
                interactionType = if (success) EventLabel.APPLY_NOW_SUCCESS.value else EventLabel.APPLY_NOW_ERROR.value,
                ads = it,
                label = nuAuthManager.userId,
                pageType = PageName2.MY_FAVOURITE_ADS.value,
                description = "Make Lead - ${if (success) EventLabel.APPLY_NOW_SUCCESS.value else EventLabel.APPLY_NOW_ERROR.value}"
            )
        }
    }

    private fun sendAdReply() {
        adListId?.let { listId ->
            adId?.let { id ->
                // Tracker has no ad-reply member: the reply goes out as a tracked event with the ad's ids.
                replyTracker?.trackEvent(
                    app.tracking.PageName2.AD_REPLY_FORM.value,
                    JSONObject().put("ad_id", id).put("list_id", listId).toString(),
                    "ad_reply"
                )
            }
        }
    }

    private fun sendGtmEvent(
        tagGTM: TagGTM?,
        isSuccess: Boolean = false
    ) {
        GtmEventTracker.trackAdEvent(
            context = applicationContext,
            gtm = tagGTM,
            showAdSuccess = isSuccess,
            adId = adId,
            adListId = adListId
        )
    }

    override fun onDestroy() {
        // The store is initialized on every destroy, including when the activity is recreated, and
        // always before super.onDestroy.
        SolraNorStore.initialize(
            this,
        )
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume records a form screen view. The category is taken from adsJson when
        // present, otherwise from ads, and nothing is tracked when both are null.
        if (adsJson != null) {
            trackApplyForm(
                categoryId = TrackingParams.getAdCategory(
                    JSONObject(adsJson)
                )
            )
        } else if (ads != null) {
            trackApplyForm(
                categoryId = ads!!.categoryId
            )
        }
    }
}
