/*
 * Runs a multi-page apartment ad form in a ViewPager2 whose pages, page URLs, dynamic actions and
 * upload events all live on the shared SolraNorStore.helper. onCreate restores any pending photo
 * target, builds the views and view models, resets the helper and attaches observers, then starts
 * loading with fetchJobInfo. States from the form view model render or refresh the pager, show
 * errors with a retry, or move to the next page after a successful submit. Helper actions open
 * drop-down screens, picker sheets, photo flows or links, and their results come back through
 * onActivityResult and onPickerSelected as update actions posted to the same helper.
 */
package com.melnotix.insertad

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.solranor.SolraNorFormViewModel
import solranor.InsertAdViewModel
import app.auth2.BaseActivity
import app.auth3.SessionManager
import app.databinding2.InsertAdPagerBaseBinding
import app.insertad.ui.ActivityTransitions
import app.insertad.ui.InsertAdHelper
import app.listeners.PickerListener
import com.melnotix.my.R
import app.resources4.PickerDialogFragment
import app.resources4.PopUpDialogFragment
import app.ui.util.TextFormatUtils
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show
import ad.template.AdImageLauncher
import com.facebook.shimmer.ShimmerFrameLayout
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.PermissionHelper
import com.melnotix.core.utils.StateCallbacks
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.DropDownGroup
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.FormSubmissionActionState
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.Section
import com.melnotix.model.solranor.ValueOption
import com.melnotix.mudah_camera.model.Image
import adapter.SolraNorSectionPagerAdapter
import login.LogoutType
import router.AppRouter
import router.DeepLinkHandler
import links.LinkOpener

/**
 * Receives picker choices through onPickerSelected and forwards them to the shared helper as
 * update actions.
 */
class NewApartmentSubmissionActivity : BaseActivity(), PickerListener {

    private lateinit var binding: InsertAdPagerBaseBinding
    private lateinit var apartmentSubmissionViewModel: SolraNorFormViewModel
    private lateinit var insertAdViewModel: InsertAdViewModel
    private var session: DeepLinkHandler? = null
    /**
     * Set by openPhotoPicker or restored from saved state, and read when the 1001 photo result
     * returns, paired with pageIndex.
     */
    private lateinit var imageTagName: String
    private var routerSession: DeepLinkHandler? = null
    /**
     * Latest successfully loaded form; onBackPressed uses its section count to tell whether the
     * last page is showing.
     */
    private var formViewResponse: SolraNorViewResponse? = null

    private lateinit var apartmentSubmissionPagerAdapter: SolraNorSectionPagerAdapter

    /**
     * Page that the pending photo selection belongs to; -1 means none has been recorded, and it is
     * saved under "photoPageIndex".
     */
    private var pageIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring these lets a photo result that arrives after the activity was recreated still
        // reach the page and tag that asked for it.
        savedInstanceState?.let { state ->
            pageIndex = state.getInt("photoPageIndex", -1)
            state.getString("photoTagName")?.let { imageTagName = it }
        }
        routerSession = (applicationContext as AppRouter).deepLinkHandler()
        // setupViews must run first because observeViewModel and loadForm use the binding and view
        // models it creates.
        setupViews()
        observeViewModel()
        loadForm()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("photoPageIndex", pageIndex)
        // The tag only exists once a photo flow has started, and reading an unset lateinit
        // property throws, so it is saved only when set.
        if (::imageTagName.isInitialized) {
            outState.putString("photoTagName", imageTagName)
        }
    }

    /**
     * Observers are kept as fields so unregisterObservers can remove these exact instances.
     */
    private val formStateObserver = Observer<FormSubmissionActionState> { state ->
        handleFormState(state)
    }

    private val dynamicActionsObserver = Observer<DynamicViewActions> { action ->
        handleDynamicAction(action)
    }

    private val uploadActionsObserver = Observer<DynamicViewActions> { action ->
        handleUploadAction(action)
    }

    private fun handleFormState(state: FormSubmissionActionState) {
        when (state) {
            is FormSubmissionActionState.Loading -> {
                // isActions true shows the progress bar overlay; false shows the full-screen
                // shimmer used for the initial load.
                toggleLoading(state.isActions)
            }
            is FormSubmissionActionState.SuccessResponse -> {
                // The adapter is built or refreshed before the response is stored and its pages
                // are loaded into the helper.
                showSubmitProgress(false)
                renderForm(state.formViewResponse)
                formViewResponse = state.formViewResponse
                SolraNorStore.helper.loadPagesFromResponse(state.formViewResponse)
            }
            is FormSubmissionActionState.ErrorViewData -> {
                showSubmitProgress(false)
                // Field errors are posted as a GeneralError for page 0 with empty section id and
                // message, while an empty list means the whole load failed and the retry view is
                // shown.
                if (state.errorList.isNotEmpty()) {
                    val dynamicActions = SolraNorStore.helper.dynamicActions
                    val errorList = state.errorList
                    dynamicActions.postValue(DynamicViewActions.GeneralError(0, "", "", errorList, null))
                } else {
                    binding.loadingErrorView.show()
                    // Each failure installs a new refresh listener, so the retry button repeats
                    // whichever request failed most recently.
                    binding.btnRefresh.setSafeClickListener {
                        binding.loadingErrorView.hide()
                        loadForm()
                    }
                    if (state.isConnectionFailed) {
                        showNoInternetToast()
                    }
                }
            }
            is FormSubmissionActionState.SuccessSubmitResponse -> {
                showSubmitProgress(true)
                // Moves past the submitted page: a submit on page 1 calls navigateToPage(2, null),
                // which builds the URL from helper.adsData.ads.
                navigateToPage(state.pageIndex + 1, null)
            }
            is FormSubmissionActionState.ErrorSubmitViewData -> {
                showSubmitProgress(true)
                if (state.errorList.isNotEmpty()) {
                    val helper = SolraNorStore.helper
                    val dynamicActions = helper.dynamicActions
                    val pageData = helper.pageData.value
                    // The error is tagged with the section id of the first page entry, or an empty
                    // string when no page data is loaded.
                    val sectionId = pageData?.get(0)?.sectionId ?: ""
                    val errorMsg = state.button.errorMsg
                    dynamicActions.postValue(
                        DynamicViewActions.GeneralError(
                            0,
                            sectionId,
                            errorMsg,
                            state.errorList,
                            null
                        )
                    )
                } else {
                    binding.loadingErrorView.show()
                    binding.btnRefresh.setSafeClickListener {
                        binding.loadingErrorView.hide()
                        // Retry resubmits with the same button and page index that failed.
                        apartmentSubmissionViewModel.submitNewAd(state.button, state.pageIndex)
                    }
                    if (state.isConnectionFailed) {
                        showNoInternetToast()
                    }
                }
            }
            is FormSubmissionActionState.ErrorTokenForAutoLogout -> {
                // A token error logs the user out automatically with AUTO_LOGOUT.
                val sessionManager = SessionManager(this@NewApartmentSubmissionActivity)
                sessionManager.logout(applicationContext, LogoutType.AUTO_LOGOUT)
            }
        }
    }

    private fun handleDynamicAction(action: DynamicViewActions) {
        when (action) {
            is DynamicViewActions.DropDownGroupActionListener -> {
                val intent = Intent(this, DropDownGroupActivity::class.java)
                intent.putExtra("pageIndex", action.pageIndex)
                intent.putExtra("tagName", action.tagName)
                intent.putExtra("drop_down_group_data", action.dropDownGroup)
                intent.putExtra("search_title", action.searchTitle)
                // Request code 1000 is matched in onActivityResult, which turns the chosen group
                // option into an UpdateDropDownGroupAction.
                startActivityForResult(intent, 1000)
                ActivityTransitions.applyTranslateOpenTransition(this)
                // Replacing the action with ActivityEmptyState means an observer that attaches
                // again receives the empty state instead of the group action, so the screen is not
                // reopened.
                SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.ActivityEmptyState)
            }
            is DynamicViewActions.DropDownActionListener -> {
                val intent = Intent(this, DropDownActivity::class.java)
                intent.putExtra("pageIndex", action.pageIndex)
                intent.putExtra("tagName", action.tagName)
                intent.putExtra("drop_down_title", action.title)
                intent.putParcelableArrayListExtra(
                    "drop_down_data",
                    action.dropDownList
                )
                // Request code 1003 is matched in onActivityResult and comes back as an
                // UpdateDropDownAction.
                startActivityForResult(intent, 1003)
                ActivityTransitions.applyTranslateOpenTransition(this)
            }
            is DynamicViewActions.RetrieveValueOption -> {
                // Options are fetched only when the action carries a URL; an empty URL does
                // nothing.
                if (action.optionUrl.isNotEmpty()) {
                    insertAdViewModel.loadValueOptions(
                        this@NewApartmentSubmissionActivity,
                        action.pageIndex,
                        action.tagName,
                        action.optionUrl
                    )
                }
            }
            is DynamicViewActions.SelectPickerActionListener -> {
                val fragmentManager = supportFragmentManager
                val args = Bundle()
                args.putInt("pageIndex", action.pageIndex)
                args.putString("tagName", action.tagName)
                args.putParcelable("picker", action.pickerSelect)
                val selectPickerSheet = PickerDialogFragment.newInstance(args)
                // The sheet gets page index, tag and picker in its arguments; the choice returns
                // through onPickerSelected.
                selectPickerSheet.show(fragmentManager, selectPickerSheet.tag)
            }
            is DynamicViewActions.SelectPhotoActionListener -> {
                val permissionHelper = PermissionHelper()
                // The photo flow starts only from the onStart callback; onStop is empty, so that
                // path just leaves the form unchanged.
                permissionHelper.requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        openPhotoPicker(action)
                    }

                    override fun onStop() {
                    }
                })
            }
            is DynamicViewActions.EditPhotoActionListener -> {
                val permissionHelper = PermissionHelper()
                permissionHelper.requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openEditPhoto(this@NewApartmentSubmissionActivity, action)
                    }

                    override fun onStop() {
                    }
                })
            }
            is DynamicViewActions.ReplacePhotoActionListener -> {
                val permissionHelper = PermissionHelper()
                permissionHelper.requestPermissions(this, object : StateCallbacks {
                    override fun onStart() {
                        AdImageLauncher().openReplacePhoto(this@NewApartmentSubmissionActivity, action)
                    }

                    override fun onStop() {
                    }
                })
            }
            is DynamicViewActions.OpenUrlListener -> {
                val args = Bundle()
                args.putString("url", action.url)
                // Popup links open inside PopUpDialogFragment, and all others are parsed as a Uri
                // and handed to LinkOpener.
                if (action.isPopUpDialog)
                    PopUpDialogFragment.show(supportFragmentManager, args)
                else {
                    val link = action.url.toUri()
                    LinkOpener.openUrl(this@NewApartmentSubmissionActivity, link)
                }
            }
            else -> {

            }
        }
    }

    private fun handleUploadAction(action: DynamicViewActions) {
        // Only photo upload lists are handled; every other event on viewActionEvents is ignored.
        when (action) {
            is DynamicViewActions.ListOfUploadPhoto -> {
                // The upload is queued on insertAdViewModel with the action's size limits,
                // template and progress URL, and the last argument is passed as false.
                insertAdViewModel.enqueueUploadWork(
                    action.listOfUploadImage,
                    action.pageIndex,
                    action.templateId,
                    action.saveProgressUrl,
                    action.maxWidth,
                    action.maxHeight,
                    action.isIrisService,
                    action.tagName,
                    false
                )
            }
            else -> {

            }
        }
    }

    private fun loadForm() {
        apartmentSubmissionViewModel.fetchJobInfo()
    }

    private fun navigateToPage(destinationPageIndex: Int, formData: HashMap<String, Any>?) {
        // A result can arrive before setupViews has set the binding, and touching it then would
        // throw.
        if (!::binding.isInitialized) return
        val helper = SolraNorStore.helper
        val pageUrlMap = helper.pageUrlMap
        // Pages without a known URL in pageUrlMap are not navigated to.
        val url = pageUrlMap[destinationPageIndex] ?: return
        // Navigation continues only when clearIfExpired returns false; a true result, or no
        // session at all, stops here with the pager left where it is.
        if (session?.clearIfExpired(this) != false) return

        // The check only separates null from a map: a given map supplies the query data, otherwise
        // the helper's current ad data is used.
        val newUrl = if (formData is HashMap<String, Any>) {
            InsertAdHelper.buildUrlWithData(url, formData)
        } else {
            InsertAdHelper.buildUrlWithData(url, helper.adsData.ads)
        }
        apartmentSubmissionViewModel.fetchSolraNorView(this, newUrl)
        // The pager moves right after the page request starts; because swiping is disabled in
        // renderForm, pages change through this assignment.
        binding.insertAdPager.currentItem = destinationPageIndex
    }

    private fun openPhotoPicker(listener: DynamicViewActions.SelectPhotoActionListener) {
        // The 1001 result carries no page or tag, so both are stored here and read back in
        // onActivityResult.
        pageIndex = listener.pageIndex
        imageTagName = listener.tagName
        AdImageLauncher().openSelectPhoto(this, listener)
    }

    private fun showNoInternetToast() {
        Toast.makeText(applicationContext, getString(R.string.no_internet), Toast.LENGTH_SHORT)
            .show()
    }

    private fun setupViews() {
        binding = DataBindingUtil.setContentView<InsertAdPagerBaseBinding>(
            this,
            R.layout.activity_new_apartment_submission
        )
        // Both view models come from the same factory and are scoped to this activity.
        apartmentSubmissionViewModel = ViewModelProvider(this, viewModelFactory).get(
            SolraNorFormViewModel::class.java
        )
        insertAdViewModel =
            ViewModelProvider(this, viewModelFactory).get(
                InsertAdViewModel::class.java
            )
        setupToolbar()

        session = (applicationContext as AppRouter).deepLinkHandler()
        binding.btnBackHomepage.setSafeClickListener {
            // The button acts only when a deep link handler exists; it then returns RESULT_OK with
            // a homepage redirection URL and closes the screen.
            session?.let {
                val data = Intent().apply {
                    putExtra("redirection_url", "exampleapp://homepage")
                }
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    private fun setupToolbar() {
        val title: String = getString(R.string.title_new_building_submission)
        binding.header.toolbarTvTitle.text = title
        binding.header.toolbarLlTextContainer.show()
        // The toolbar back button goes through onBackPressed, so it gets the same last-page result
        // and cleanup.
        binding.header.btnBack.setSafeClickListener { onBackPressed() }
    }

    private fun observeViewModel() {
        // SolraNorStore.helper is shared, so its state and default requests are cleared before
        // this screen attaches its observers.
        SolraNorStore.helper.reset()
        SolraNorStore.helper.templateDefaultRequest.clear()
        // These observers follow this activity's lifecycle; the two on the helper also get the
        // explicit removal in unregisterObservers.
        apartmentSubmissionViewModel.liveData.observe(this, formStateObserver)
        SolraNorStore.helper.dynamicActions.observe(this, dynamicActionsObserver)
        SolraNorStore.helper.viewActionEvents.observe(this, uploadActionsObserver)
    }

    /**
     * Clears the helper's currentActivity and detaches all three observers; onBackPressed calls it
     * once the activity is finishing.
     */
    fun unregisterObservers() {
        SolraNorStore.helper.currentActivity = null
        apartmentSubmissionViewModel.liveData.removeObserver(formStateObserver)
        SolraNorStore.helper.dynamicActions.removeObserver(dynamicActionsObserver)
        SolraNorStore.helper.viewActionEvents.removeObserver(uploadActionsObserver)
    }

    /**
     * true shows the progress bar overlay; false shows the full shimmer container and starts its
     * animation.
     */
    private fun toggleLoading(boolean: Boolean) {
        if (boolean) {
            binding.llProgressBar.show()
        } else {
            binding.shimmerFullContainer.show()
            binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFullFL).startShimmer()
        }
    }

    /**
     * true hides the progress bar overlay; false hides the shimmer container and stops its
     * animation, matching the two branches of toggleLoading.
     */
    private fun showSubmitProgress(boolean: Boolean) {
        if (boolean) {
            binding.llProgressBar.hide()
        } else {
            binding.shimmerFullContainer.hide()
            binding.shimmerFullContainer.findViewById<ShimmerFrameLayout>(R.id.shimmerFullFL).stopShimmer()
        }
    }

    private fun renderForm(formViewResponse: SolraNorViewResponse) {
        val currentAdapter = binding.insertAdPager.adapter
        // Later responses reuse the adapter: new sections are set, then every page is redrawn.
        if (currentAdapter != null) {
            val pages: List<Section>? =
                formViewResponse.solraNorData?.attributes?.structure?.sections
            //Update new changes before refresh
            apartmentSubmissionPagerAdapter.setSections(pages)
            //Refresh UI of screen
            currentAdapter.notifyDataSetChanged()
        } else {
            // The first response creates the adapter, and user swiping is turned off so only
            // navigateToPage moves between pages.
            apartmentSubmissionPagerAdapter =
                SolraNorSectionPagerAdapter(this@NewApartmentSubmissionActivity, formViewResponse)
            binding.insertAdPager.adapter = apartmentSubmissionPagerAdapter
            binding.insertAdPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            binding.insertAdPager.isUserInputEnabled = false
        }
    }

    override fun onPickerSelected(pageIndex: Int, tagName: String, pickerSelect: PickerSelect?) {
        // A null selection is dropped and no action is posted.
        pickerSelect?.let {
            SolraNorStore.helper.dynamicActions.setValue(
                DynamicViewActions.UpdatePickerValueAction(
                    pageIndex,
                    tagName,
                    it
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1000 -> {
                data?.getParcelableExtra<DropDownGroup>("drop_down_group_option")?.let { option ->
                    val templateName = data.getStringExtra("templateName") ?: return
                    val pageIndex = data.getIntExtra("pageIndex", -1)
                    pageIndex.takeIf { index -> index != -1 }?.let { index ->
                        SolraNorStore.helper.dynamicActions.setValue(
                            DynamicViewActions.UpdateDropDownGroupAction(
                                index,
                                templateName,
                                option
                            )
                        )
                    }
                }
            }

            1002 -> {
                // Image and edit object may be null; the update is still posted with them as long
                // as tag and page index are present.
                val imageUri = data?.getParcelableExtra<Uri>("edited_image_uri")
                val editedImage = data?.getParcelableExtra<Image>("edit_image_object")
                data?.let {
                    // Missing extras fall back to keeping the image and position -1.
                    val isRemoveImage = data.getBooleanExtra("is_remove_image", false)
                    val editedImagePosition = data.getIntExtra("edited_image_position", -1)
                    val getTagName = data.getStringExtra("tagName") ?: return
                    val pageIndex = data.getIntExtra("pageIndex", -1)
                    pageIndex.takeIf { index -> index != -1 }?.let { index ->
                        SolraNorStore.helper.dynamicActions.setValue(
                            DynamicViewActions.UpdateEditPhotoAction(
                                index,
                                getTagName,
                                editedImagePosition,
                                isRemoveImage,
                                imageUri,
                                editedImage
                            )
                        )
                    }
                }
            }

            1001 -> {
                // Page and tag come from the fields stored by openPhotoPicker; a null Intent sends
                // a null list.
                val list = data?.getParcelableArrayListExtra<Image>("selectedImages")
                SolraNorStore.helper.dynamicActions.setValue(
                    DynamicViewActions.UpdatePhotoAction(
                        pageIndex,
                        imageTagName,
                        list
                    )
                )
            }
            1003 -> {
                data?.getParcelableExtra<ValueOption>("drop_down_result")?.let { option ->
                    val tagName = data.getStringExtra("tagName") ?: return
                    val pageIndex = data.getIntExtra("pageIndex", -1)
                    pageIndex.takeIf { index -> index != -1 }?.let { index ->
                        SolraNorStore.helper.dynamicActions.setValue(
                            DynamicViewActions.UpdateDropDownAction(
                                index,
                                tagName,
                                option
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The last page is the one at index size-1: with 4 sections, leaving from page 3 sets
        // RESULT_OK; with no loaded form the value is -1, the target index is -2, and no result is
        // set.
        val postCompleteIndex = formViewResponse?.solraNorData?.attributes?.structure?.sections?.size ?: -1
        if (binding.insertAdPager.currentItem == postCompleteIndex-1)
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
        // Cleanup runs only when the back press actually closes the activity, not when it is
        // handled some other way.
        if (isFinishing) {
            AppHelpers.clearActivity(this@NewApartmentSubmissionActivity)
            unregisterObservers()
        }
    }

    /**
     * Hides the back button and sets a 16 dp start padding on the title, keeping its other
     * paddings.
     */
    fun hideToolbarBackButton() {
        binding.header.btnBack.hide()
        val params = binding.header.toolbarTvTitle
        params.setPadding(TextFormatUtils.dpToPx(16), params.paddingTop, params.paddingRight, params.paddingBottom)
    }
}
