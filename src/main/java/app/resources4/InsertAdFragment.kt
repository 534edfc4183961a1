/*
 * Renders one page of a multi-page ad insert or edit flow. It reads its position, edit flag and ad
 * id from the arguments, then reacts to SolraNorStore LiveData streams: it builds the navigation
 * panel, places a page container in baseView, applies template changes, shows errors and handles
 * button clicks. A button click either validates the page container and submits through the
 * activity-scoped InsertAdViewModel, or opens a link or deep link. The last rendered page is kept
 * in pageData, which the error, template and submit paths use. binding is non-null only between
 * onCreateView and onDestroyView.
 */
package app.resources4

import ad.template.AdDialogs
import ad.template.SolraNorTracker
import app.analytics.AnalyticsTracker
import app.analytics.PageTrackingState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.tracking.model.ApiError2
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.InsertAdActivity
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.DynamicPageContainerView
import com.melnotix.insertad.components.NavigationPanelView
import com.melnotix.model.solranor.AdsDataCommon
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.NavigationParams
import com.melnotix.model.solranor.Page
import com.melnotix.model.solranor.Structure
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralDataSet
import com.melnotix.model.common.GeneralEditData
import com.melnotix.model.common.GeneralEditDataSet
import app.config.AppConfig2
import databinding.FragmentInsertAdBinding
import app.ui.util.ViewUtils
import app.ui.util.LifecycleUtils.observeNonNull
import app.insertad.ui.InsertAdHelper
import links.LinkOpener
import app.listeners.CheckFlagListener
import router.AppRouter
import router.DeepLinkHandler
import app.tracking.EventLabel
import solranor.InsertAdViewModel

/**
 * One page of the ad insert flow. Every instance observes the same SolraNorStore streams, so each
 * handler first checks that the event's page index matches this fragment's position.
 */
class InsertAdFragment : Fragment() {

    companion object {

        /**
         * onViewCreated reads these three keys back with requireArguments, which throws if no
         * arguments are set, so instances need to be created through this method.
         */
        fun newInstance(
            position: Int,
            isEditAd: Boolean,
            adId: String,
        ): Fragment {
            val insertAdFragment = InsertAdFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putBoolean("isEditAd", isEditAd)
            args.putString("adId", adId)
            insertAdFragment.arguments = args
            return insertAdFragment
        }

        /**
         * Hides the keyboard when a single scroll event moves more than 80 pixels vertically in
         * either direction. For example, oldScrollY 100 to scrollY 250 gives delta 150 and hides
         * it, while 100 to 150 gives 50 and does nothing. Horizontal values are ignored.
         */
        private fun onScrollChanged(
            scrollView: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // delta is the absolute vertical distance, and stays 0 when the position did not
            // change.
            var delta = 0
            if (scrollY > oldScrollY) {
                delta = scrollY - oldScrollY
            } else if (scrollY < oldScrollY) {
                delta = oldScrollY - scrollY
            }
            if (delta > 80) {
                scrollView?.let {
                    AppHelpers.hideKeyboard(it, it.context)
                }
            }
        }
    }

    /**
     * Every handler reaches views through binding?, so work is skipped once the view is destroyed.
     */
    private var binding: FragmentInsertAdBinding? = null
    /**
     * Stays null until onViewCreated. While it is null, router?.clearIfExpired yields null, which
     * is not false, so submitSection returns without submitting.
     */
    private var router: DeepLinkHandler? = null
    /**
     * Assigned only in renderPages, so it holds the page whose container is currently in baseView.
     */
    private lateinit var pageData: Page
    private var isEditAd = false
    /**
     * Copy of page 0, set only by the fragment at position 0 and used by resetToFirstPage to
     * redraw that page.
     */
    private lateinit var firstPageData: Page
    /**
     * Shared full-width, content-height params for every view this fragment adds to baseView,
     * errorContainer or navigationContainer.
     */
    private val fullWidthParams = LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
    )
    /**
     * Child slot of baseView where the page container is inserted and looked up. The
     * InsertAdHelper calls receive the same index so that they find that view.
     */
    private val containerIndex = 2
    /**
     * Stays NO_POSITION until onViewCreated, and structureObserver ignores events while it is
     * unset.
     */
    private var position = RecyclerView.NO_POSITION
    /**
     * Filled only in edit mode. submitSection converts it to an integer and stops if it is not
     * numeric.
     */
    private var adId = ""
    /**
     * Scoped to the activity, so every page fragment of the flow shares one view model.
     */
    private val viewModel by activityViewModels<InsertAdViewModel>()

    /**
     * Each stream is a field of the shared SolraNorStore object and is bound to
     * viewLifecycleOwner, so the observers stop with the view and are registered again when the
     * view is recreated.
     */
    private fun observeViewModel() {
        val helper = SolraNorStore
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.structure) { structureObserver(it) }
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.pageData) { pageDataObserver(it) }
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.adsDataWrapper) { adsDataWrapperObserver(it) }
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.dynamicActions) {
            dynamicViewActionObserver(
                it
            )
        }
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.resetAdProgress) {
            isResetAdProgressObserver(it)
        }
        observeNonNull(owner = viewLifecycleOwner, liveData = helper.onButtonClick) { buttonTemplateClickObserver(it) }
    }

    private fun structureObserver(structure: Structure) {
        // Only the fragment whose position equals the store's current page index rebuilds
        // navigation.
        if (position != RecyclerView.NO_POSITION && position == SolraNorStore.currentPageIndex) {
            renderStructure(structure = structure)
        }
    }

    private fun pageDataObserver(pageData: Map<Int, Page?>) {
        binding?.apply {
            // Scrolling to the top and the shimmer toggle happen on every emission, before the
            // check for this page's entry.
            scrollView.smoothScrollTo(0, 0)
            ViewUtils.show(view = shimmerFullContainer)
            if (pageData.containsKey(position) && pageData[position] != null) {
                if (position != 0 && pageData.isEmpty()) {
                    baseView.removeViews(containerIndex, baseView.childCount - 3)
                }
                // This copy is what resetToFirstPage later redraws.
                if (position == 0 && pageData[0] != null) {
                    firstPageData = pageData[0]!!
                }
                renderPages(pageData = pageData)
            }
            ViewUtils.hide(view = shimmerFullContainer)
        }
    }

    /**
     * Applies chained template data to this page's views. It builds a tag map from the rendered
     * page, collects the tags currently in the container, and hands both to applyTemplateChanges.
     */
    private fun adsDataWrapperObserver(wrapper: AdsDataWrapper?) {
        binding?.apply {
            wrapper?.let {
                val chainData = it.chainData
                // A wrapper for another page, or one that arrives before this page is rendered, is
                // left in the stream untouched.
                if (chainData != null && this@InsertAdFragment::pageData.isInitialized && it.pageIndex == position) {
                    val helper = SolraNorStore
                    val indexedTags = helper.buildComponentTagMap(pageData)
                    val previousTags =
                        InsertAdHelper.getTemplateTags3(baseView, containerIndex)
                    binding?.baseView?.let { baseView ->
                        InsertAdHelper.applyTemplateChanges(
                            baseView, containerIndex, pageData,
                            chainData, indexedTags, previousTags
                        )
                    }
                    // Clearing the stream keeps LiveData from handing the same wrapper again to an
                    // observer that registers later.
                    helper.adsDataWrapper.postValue(null)
                }
            }
        }
    }

    /**
     * Acts only on GeneralError actions for this page whose sectionId matches case-insensitively.
     * An error with a parameter is matched against component tags by templateId. An error without
     * a parameter becomes a page-level banner or dialog.
     */
    private fun dynamicViewActionObserver(actions: DynamicViewActions) {
        binding?.apply {
            if (this@InsertAdFragment::pageData.isInitialized && actions is DynamicViewActions.GeneralError && actions.pageIndex == position) {
                if (pageData.sectionId.equals(actions.sectionId, ignoreCase = true)) {
                    var isError = false
                    // A set, so several errors on the same subsection add its id once to the " |
                    // "-joined tracking label.
                    val ids = mutableSetOf<Any?>()
                    val parent = baseView
                    val helper = SolraNorStore
                    val tagChildList = InsertAdHelper.getTemplateTags3(parent, containerIndex)
                    // Cleared first so that only the errors of the current response are shown.
                    errorContainer.removeAllViews()
                    run {
                        actions.errorList.forEach { error ->
                            var isPageErrorExist = false
                            if (error.source.getParameter().isNotBlank()) {
                                tagChildList.forEach { column ->
                                    column.componentTags.forEach { tag ->
                                        val data = helper.parseComponentTag(tag)
                                        if (data["templateId"].equals(
                                                error.source.getParameter(),
                                                ignoreCase = true
                                            )
                                        ) {
                                            ids.add(data["subSectionId"])
                                            val map =
                                                InsertAdHelper.getComponentData(parent, containerIndex, tag, listOf(error))
                                            if (map.isNotEmpty()) {
                                                // Each matched component scrolls the view, so with
                                                // several matches the last one wins unless the
                                                // errorContainer scroll at the end overrides it.
                                                scrollToError(map)
                                            }
                                            isPageErrorExist = true
                                        }
                                    }
                                }
                            }
                            when {
                                error.source.getParameter().isBlank() -> {
                                    errorContainer.apply {
                                        // This error code shows a dialog instead of a banner, but
                                        // still counts as a page error for tracking.
                                        if (error.source.getErrorCode()
                                                .equals("ONLY_ALLOW_PRONIAGA", ignoreCase = true)
                                        ) {
                                            AdDialogs().showProniagaError(
                                                parent.context,
                                                error
                                            )
                                        } else {
                                            val view = helper.createErrorView(parent.context, error)
                                            // New banners go to index 0, so the latest one is on
                                            // top. It hides its own divider when banners already
                                            // sit below it.
                                            if (childCount > 0) view.hideDivider()
                                            addView(view, 0, fullWidthParams)
                                        }
                                    }
                                    isError = true
                                    isPageErrorExist = true
                                }
                            }
                            // A parameter that matched no component still gets a banner, but it
                            // does not set isError, so it skips the info-message and analytics
                            // tracking.
                            if (isPageErrorExist.not() && error.source.getParameter().isNotBlank()) {
                                val view = helper.createErrorView(parent.context, error)
                                errorContainer.addView(view, 0, fullWidthParams)
                            }
                        }
                        // With an empty errorList, one banner is shown whose title is errMsg, or
                        // empty when errMsg is null, and it counts as an error.
                        if (actions.errorList.isEmpty()) {
                            val error = ApiError2()
                            error.title = actions.errMsg ?: ""
                            isError = true
                            val view = helper.createErrorView(parent.context, error)
                            errorContainer.addView(view, 0, fullWidthParams)
                        }

                        // Tracking Error
                        context?.let {
                            // isError triggers both the GTM info-message event and the analytics
                            // error event. Matched subsection ids are sent as a separate GTM
                            // event.
                            if (isError) {
                                SolraNorTracker().trackErrorEvent(
                                    it,
                                    actions.tagGTM,
                                    EventLabel.INFO_MESSAGE_ADDETAIL.value
                                )
                                AnalyticsTracker().trackSolraNorError(
                                    it,
                                    helper.loadAdsData(it).ads,
                                    actions.errorList
                                )
                            }
                            if (ids.isNotEmpty()) {
                                SolraNorTracker().trackErrorEvent(
                                    it,
                                    actions.tagGTM,
                                    ids.joinToString(" | ")
                                )
                            }
                        }

                        // Any banner moves the scroll to the error area, replacing an earlier
                        // scroll to a field.
                        if (errorContainer.childCount > 0) {
                            scrollView.scrollTo(0, errorContainer.top)
                        }
                    }
                }
            }
        }
    }

    private fun isResetAdProgressObserver(reset: Boolean) {
        if (reset) {
            // The fields are drawn again without the values the draft gave them.
            SolraNorStore.loading.value = true
            resetToFirstPage()
            SolraNorStore.loading.value = false
            // Posting false resets the trigger, so this reset is not run again for the same value.
            SolraNorStore.resetAdProgress.postValue(false)
        }
    }

    /**
     * Works only when the view at containerIndex is a page container. Only the fragment at
     * position 0 redraws, from firstPageData; other positions are left without a container.
     */
    private fun resetToFirstPage() {
        binding?.apply {
            val container = baseView.getChildAt(containerIndex)
            if (container is DynamicPageContainerView) {
                errorContainer.removeAllViews()
                container.removeAllViews()
                baseView.removeViewAt(containerIndex)
                if (position == 0) {
                    renderPages(hashMapOf(0 to firstPageData))
                }
            }
        }
    }

    /**
     * Replaces the navigation panel on each call with one built from the structure and attached to
     * the hosting activity.
     */
    private fun renderStructure(structure: Structure) {
        binding?.apply {
            navigationContainer.removeAllViews()
            val view: NavigationPanelView = SolraNorStore
                .createNavigationView(root.context, NavigationParams().also {
                    it.setNavigationParams(structure)
                })
            view.setActivity(activity)
            navigationContainer.addView(view, 0, fullWidthParams)
        }
    }

    /**
     * Removes any existing container first so baseView holds one page view. pageData is updated
     * before the view is built, so later handlers read the page that is shown.
     */
    private fun renderPages(pageData: Map<Int, Page?>) {
        binding?.let { binding ->
            activity?.let { activity ->
                pageData[position]?.let { page ->
                    if (binding.baseView.getChildAt(containerIndex) is DynamicPageContainerView)
                        binding.baseView.removeViewAt(containerIndex)
                    this.pageData = page
                    val containerView = SolraNorStore.createPageView(activity, page)
                    binding.baseView.addView(containerView, containerIndex, fullWidthParams)
                    showPrivacyPolicy(page.footerText)
                }
            }
        }
    }

    /**
     * The scroll target is the error's offset plus its subsection's offset, for example 120 + 800
     * = 920. If either value is missing or not numeric, nothing scrolls.
     */
    private fun scrollToError(errorMap: HashMap<String, Any?>) {
        val errorYAxis = ValueConverter.toInteger(errorMap["error_y_axis"])?.toInt() ?: return
        val subSectionYAxis = ValueConverter.toInteger(errorMap["subsection_y_axis"])?.toInt() ?: return
        binding?.scrollView?.scrollTo(0, (errorYAxis + subSectionYAxis))
    }

    private fun buttonTemplateClickObserver(clickAction: DynamicViewActions.OnButtonClickAction?) {
        clickAction?.let { action ->
            if (action.pageIndex == position) {
                // GTM tracking runs for any click on this page, before the activity check below.
                SolraNorTracker().trackEvent(requireContext(), clickAction.button.tagGTM)
                val helper = SolraNorStore
                if (helper.currentActivity is InsertAdActivity) {
                    // Track Google Analytics
                    AnalyticsTracker().trackTagEvent(action.button.tagGA4)

                    // The GA4 event and the button's action run only when the store's current
                    // activity is an InsertAdActivity.
                    when {
                        // submit and web_observe are handled alike. A draft is saved first, for
                        // new ads only, and then the page is submitted directly when
                        // skipValidation is true, or validated first otherwise.
                        action.button.action.equals("submit", true)
                                || action.button.action.equals("web_observe", true) -> {
                            // Save ad progress as draft
                            if (this::pageData.isInitialized && !isEditAd) {
                                viewModel.saveDraft(context, pageData.saveProgressActions.url)
                            }
                            when (action.button.skipValidation == true) {
                                true -> submitSection(pageData.sectionId, action.button)
                                else -> validateAndSubmit(action.button)
                            }
                        }
                        action.button.action.equals("hyperlink", true) -> {
                            activity?.let { activity ->
                                val redirection = action.button.redirection
                                if (redirection != null && redirection.startsWith(
                                        "exampleapp://"
                                    ).not()
                                ) {
                                    action.button.redirection?.let {
                                        LinkOpener.openUrl(activity, it.toUri())
                                    }
                                } else {
                                    helper.isInitialized = true
                                    activity?.let { helper.initialize(it) }
                                    PageTrackingState.obtainInstance().setAdditionalAction(
                                        action.button.additionalActions?.find { filter -> filter.type == "add_ga4_to_adlist" }
                                    )
                                    context?.let { router?.openDeepLink(it, action.button.redirection) }
                                    activity.finish()
                                }
                            }
                        }
                    }
                    // Clearing the click keeps it from being replayed. Clicks for other pages, or
                    // made outside InsertAdActivity, stay in the stream. Other action strings
                    // produce only tracking.
                    helper.onButtonClick.value = null
                }
            }
        }
    }

    /**
     * Does nothing if no page container is at containerIndex or if the validation map lacks
     * validate_status. When validation fails, it scrolls using the map's coordinates and tracks
     * the failing subsection ids.
     */
    private fun validateAndSubmit(button: InsertAdButton) {
        binding?.apply {
            val container: DynamicPageContainerView =
                (baseView.getChildAt(containerIndex) as? DynamicPageContainerView) ?: return
            val map = container.validateAll()
            val valid = map["validate_status"]?.let { ValueConverter.toBoolean(it) } ?: return
            if (valid) {
                submitSection(pageData.sectionId, button)
            } else {
                scrollToError(map)
                (map["subsection_error_ids"] as? ArrayList<*>)?.let { list ->
                    context?.let {
                        SolraNorTracker().trackErrorEvent(
                            it,
                            button.tagGTM,
                            list.joinToString(" | ")
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the next page number, position + 1, with the current ads. The refresh-validate path is
     * added only when position is 1, so position 1 sends page 2 with that path. Edit mode wraps
     * the data with the numeric ad id and "edit", and a new ad uses "new".
     */
    private fun submitSection(sectionId: String, button: InsertAdButton) {
        val currentActivity = activity ?: return
        // Submission only continues when a handler is present and does not block it
        if (router?.clearIfExpired(currentActivity) != false) return
        val data = AdsDataCommon<HashMap<String, Any?>?>(
            false,
            position + 1,
            SolraNorStore.adsData.ads,
            if (position == 1) AppConfig2.refreshValidatePath else null
        )
        if (isEditAd) {
            val adId = ValueConverter.toInteger(this.adId)?.toInt() ?: return
            viewModel.submitEditAd(
                context, position, sectionId, button, GeneralEditData(
                    GeneralEditDataSet(adId, "edit", data)
                )
            )
        } else {
            viewModel.submitInsertAdSection(
                context, position, sectionId, button, GeneralData(
                    GeneralDataSet("new", data)
                )
            )
        }
    }

    /**
     * An empty footer hides the policy text. Otherwise the text is shown as HTML with links. A
     * link's enabled change is forwarded as an OpenUrlListener action on dynamicActions, while
     * flag changes are ignored.
     */
    private fun showPrivacyPolicy(policy: String) {
        binding?.apply {
            if (policy.isEmpty()) {
                ViewUtils.hide(tvPrivacyPolicy)
            } else {
                ViewUtils.show(tvPrivacyPolicy)
                InsertAdHelper.setHtmlWithLinks(
                    tvPrivacyPolicy,
                    policy,
                    object : CheckFlagListener {
                        override fun onFlagChanged(url: String, checked: Boolean) {
                        }

                        override fun onEnabledChanged(url: String, isEnabled: Boolean) {
                            SolraNorStore.dynamicActions.value =
                                DynamicViewActions.OpenUrlListener(url, isEnabled)
                        }
                    },
                    false
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container argument, so the root gets no layout params from the
        // parent at inflate time.
        binding = FragmentInsertAdBinding.inflate(
            LayoutInflater.from(context)
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Handlers see null and skip their work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before the observers are registered, so the position checks compare
        // against the real page index.
        position = requireArguments().getInt("position")
        isEditAd = requireArguments().getBoolean("isEditAd")
        if (isEditAd) adId = requireArguments().getString("adId") ?: ""

        binding?.apply {
            observeViewModel()
            scrollView.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }

        // The cast throws ClassCastException if the application object does not implement
        // AppRouter.
        activity?.let { router = (it.applicationContext as AppRouter).deepLinkHandler() }
    }
}
