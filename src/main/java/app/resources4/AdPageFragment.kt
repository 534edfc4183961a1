/*
 * Shows one page of a multi-page ad submission form, chosen by the "position" argument given to
 * newInstance. All page fragments observe the same LiveData on SolraNorStore.helper: pages, chain
 * data, dynamic actions and button clicks. Each observer therefore acts only on events whose page
 * index equals this position. A new page map swaps the dynamic page view at child index 1 of
 * baseView. A button click either validates and submits through the activity-scoped view model, or
 * opens a link or ends the activity with a redirection result, and server errors are placed under
 * matching fields or stacked in the bottom error layout.
 */
package app.resources4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ad.template.AdDialogs
import ad.template.SolraNorTracker
import app.tracking.model.ApiError2
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.ValueConverter
import com.melnotix.insertad.NewApartmentSubmissionActivity
import com.melnotix.insertad.components.SolraNorStore
import com.melnotix.insertad.components.DynamicPageContainerView
import com.melnotix.model.solranor.AdsDataWrapper
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.DynamicViewActions.GeneralError
import com.melnotix.model.solranor.DynamicViewActions.OnButtonClickAction
import com.melnotix.model.solranor.DynamicViewActions.OpenUrlListener
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.Page
import app.databinding2.ApartmentSubmissionBinding
import app.insertad.ui.InsertAdHelper
import links.LinkOpener
import app.listeners.CheckFlagListener
import router.DeepLinkHandler
import router.AppRouter
import app.tracking.EventLabel
import app.ui.util.hide
import app.ui.util.show
import app.solranor.SolraNorFormViewModel
import kotlin.math.abs

class AdPageFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every callback checks it before
     * touching views.
     */
    private var binding: ApartmentSubmissionBinding? = null
    /**
     * Set in onViewCreated from the application's AppRouter; handleSubmit does nothing while it is
     * still null.
     */
    private var loginGate: DeepLinkHandler? = null
    /**
     * Assigned only in renderPage, so applyChainData and showErrors check isInitialized because
     * their LiveData may deliver before any page has been rendered.
     */
    private lateinit var pageData: Page
    private val childLayoutParams =
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    /**
     * The rendered page view sits at child 1 of baseView; rendering, template lookup, error
     * placement and validation all address it through this index.
     */
    private val containerIndex = 1
    /**
     * Stays -1 until onViewCreated reads the argument, so no page index can match before then.
     */
    private var position: Int = -1
    /**
     * Scoped to the activity, so all page fragments share one view model.
     */
    private val viewModel: SolraNorFormViewModel by activityViewModels()
    /**
     * Each observer is registered against viewLifecycleOwner in observeViewModels, so it stops
     * delivering once the view is destroyed.
     */
    private val pagesObserver =
        Observer<HashMap<Int, Page>> { onPagesChanged(it) }
    private val adsDataObserver =
        Observer<AdsDataWrapper?> { applyChainData(it) }
    private val actionsObserver =
        Observer<DynamicViewActions> { showErrors(it) }
    /**
     * Null values, such as the reset written at the end of handleButtonClick, are ignored.
     */
    private val buttonClickObserver =
        Observer<OnButtonClickAction?> { it?.let { handleButtonClick(it) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ApartmentSubmissionBinding.inflate(LayoutInflater.from(context))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes any later callback return early instead of touching destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before observing, because LiveData can deliver its current value as soon as observe
        // is called and every filter compares against position.
        position = requireArguments().getInt("position")
        binding?.let {
            observeViewModels()
            it.scrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
        // The cast throws if the application does not implement AppRouter.
        activity?.let { context ->
            loginGate = (context.applicationContext as AppRouter).deepLinkHandler()
        }
        AppHelpers.hideKeyboardForActivity(activity)
    }


    private fun observeViewModels() {
        SolraNorStore.helper.apply {
            // Inside apply the helper is searched before the fragment, so this pageData is the
            // helper's LiveData, not the Page field.
            pageData.observe(viewLifecycleOwner, pagesObserver)
            adsDataWrapper.observe(viewLifecycleOwner, adsDataObserver)
            dynamicActions.observe(viewLifecycleOwner, actionsObserver)
            onButtonClick.observe(viewLifecycleOwner, buttonClickObserver)
        }

    }

    private fun renderPage(map: HashMap<Int, Page>) {
        binding?.let { safeBinding ->
            activity?.let { safeActivity ->
                map[position]?.let { page ->
                    val view = safeBinding.baseView.getChildAt(containerIndex)
                    if (view is DynamicPageContainerView) {
                        safeBinding.baseView.removeViewAt(containerIndex)
                    }
                    // Stored before the view is built so that chain data and error handling later
                    // work against the page currently shown.
                    pageData = page
                    val pageView =
                        SolraNorStore.helper.createPageView(
                            activity = safeActivity,
                            page = page
                        )
                    safeBinding.baseView.addView(
                        /* child = */ pageView,
                        /* index = */ containerIndex,
                        /* params = */ childLayoutParams
                    )
                    showPrivacyPolicy(page.footerText)
                    finishIfLastPage(map)
                }
            }

        }
    }

    private fun applyChainData(dataWrapper: AdsDataWrapper?) {
        binding?.let {
            dataWrapper?.let { wrapper ->
                val chainData = wrapper.chainData
                // Chain data for another page is left untouched so that page's fragment can
                // consume it.
                if (chainData != null && ::pageData.isInitialized && wrapper.pageIndex == position) {
                    // New template names come from the page model, while the current tags are read
                    // from the rendered view; applyTemplateChanges reconciles the two.
                    val componentTagMap = SolraNorStore.helper.buildComponentTagMap(pageData)
                    val viewTagTemplates =
                        InsertAdHelper.getTemplateTags3(it.baseView, containerIndex)
                    binding?.baseView?.let { parent ->
                        InsertAdHelper.applyTemplateChanges(
                            baseView = parent,
                            chainIndex = containerIndex,
                            pageData = pageData,
                            chainData = chainData,
                            newTemplateNames = componentTagMap,
                            currentAdTemplateList = viewTagTemplates
                        )
                    }
                    // Clearing the value stops the same chain data from being reapplied when an
                    // observer re-attaches; the resulting null is ignored by dataWrapper?.let.
                    SolraNorStore.helper.adsDataWrapper.postValue(null)
                }
            }

        }
    }

    private fun handleButtonClick(action: OnButtonClickAction) {
        val button = action.button
        // Every page fragment observes the same shared click LiveData, so only the page whose
        // index matches tracks and acts on it.
        if (action.pageIndex != position)
            return
        // Tracking runs before the activity check, so the event is logged even when no action
        // follows.
        SolraNorTracker().trackEvent(requireContext(), button.tagGTM)
        val helper = SolraNorStore.helper
        if (helper.currentActivity !is NewApartmentSubmissionActivity)
            return
        when {
            // "submit" and "web_observe" are matched case-insensitively and share one path; a
            // skipValidation of null or false still validates first.
            button.action.equals("submit", true) || button.action.equals("web_observe", true) -> {
                if (button.skipValidation == true) {
                    handleSubmit(button)
                } else {
                    validatePage(button)
                }
            }

            button.action.equals("hyperlink", true) -> {
                activity?.let {activity->
                    val url = button.redirection
                    if (url != null && !url.startsWith("listingapp://")) {
                        LinkOpener.openUrl(
                            context = activity,
                            uri = url.toUri()
                        )
                    } else {
                        this@AdPageFragment.activity?.let { helper.initialize(it) }
                        var resultIntent = Intent()
                        resultIntent.putExtra("redirection_url", button.redirection)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        (activity as NewApartmentSubmissionActivity).also {
                            it.unregisterObservers()
                            it.finish()
                        }
                    }

                }


            }
        }
        // Resets the shared click so it is not delivered again to observers that attach later.
        helper.onButtonClick.value = null
    }

    private fun showErrors(action: DynamicViewActions) {
        val binding = binding
        // Errors are shown only when a page is rendered, the action targets this page and its
        // section id matches case-insensitively.
        if (binding == null || !::pageData.isInitialized) return
        if (action !is GeneralError || action.pageIndex != position)
            return
        if (!pageData.sectionId.equals(action.sectionId, true)) return
        val subSectionIdsHasError = mutableSetOf<Any?>()
        val viewTemplates = InsertAdHelper.getTemplateTags3(binding.baseView, containerIndex)
        val parent = binding.baseView
        // Bottom errors from the previous action are cleared before the new list is laid out.
        binding.errorLayout?.removeAllViews()
        var allErrorsInBottom = false
        action.errorList.forEach { error ->
            //If jsonKey exists we need to put error below that field
            //All messages without jsonkey will be displayed at bottom
            var processed = false
            // A keyed error is matched against the templateId of every component tag on the page;
            // each match records its subSectionId, attaches the error to that field and scrolls
            // there, so with several matches the last scroll wins.
            if (!error.source.getParameter().isBlank()) {
                viewTemplates.forEach { template ->
                    template.componentTags.forEach { tag ->
                        val componentData = SolraNorStore.helper.parseComponentTag(tag)
                        val templateId = componentData["templateId"]
                        if (templateId != null
                            && templateId.equals(error.source.getParameter(), true)
                        ) {
                            subSectionIdsHasError.add(componentData["subSectionId"])
                            val list = InsertAdHelper.getComponentData(parent, containerIndex, tag, listOf(error))
                            if (list.isNotEmpty()) scrollToSection(list)
                            processed = true
                        }
                    }
                }
            } else if (error.source.getParameter().isBlank()) {
                //If jsonKey is blank we will put error messages at bottom
                binding.errorLayout?.also {
                    val childNr = it.childCount
                    // This error code is shown as a dialog instead of a bottom entry.
                    if (error.source.getErrorCode().equals("ONLY_ALLOW_PRONIAGA", true)) {
                        AdDialogs().showProniagaError(parent.context, error)
                    } else {
                        val errorContainer =
                            SolraNorStore.helper.createErrorView(parent.context, error)
                        // New entries go to index 0, so the newest is on top. For two blank-key
                        // errors A then B, A is added with its divider, then B is added above it
                        // with its divider hidden.
                        if (childNr > 0)
                            errorContainer.hideDivider()
                        it.addView(errorContainer, 0, childLayoutParams)
                    }
                    processed = true
                }
                // Marks the action for the info-message tracking event even when errorLayout is
                // null.
                allErrorsInBottom = true
            }
            // keyed errors without a matching field are shown at bottom
            if (!processed && !error.source.getParameter().isBlank()) {
                val errorContainer =
                    SolraNorStore.helper.createErrorView(parent.context, error)
                binding.errorLayout?.addView(errorContainer, 0, childLayoutParams)
            }
        }

        // With no error list, errMsg is shown as a single bottom error titled "" when errMsg is
        // null.
        if (action.errorList.isEmpty()) {
            val error = ApiError2().apply {
                title = action.errMsg ?: ""
            }
            val errorContainer = SolraNorStore.helper.createErrorView(parent.context, error)
            binding.errorLayout?.addView(errorContainer, 0, childLayoutParams)
            allErrorsInBottom = true
        }

        context?.let {

            // Both events can fire for one action: one for bottom messages and one listing the
            // failing subsection ids joined with " | ".
            if (allErrorsInBottom) {
                SolraNorTracker().trackErrorEvent(
                    it,
                    action.tagGTM,
                    EventLabel.INFO_MESSAGE_ADDETAIL.value
                )
            }

            if (subSectionIdsHasError.isNotEmpty()) {
                SolraNorTracker().trackErrorEvent(
                    context = it,
                    tag = action.tagGTM,
                    errorDetail = subSectionIdsHasError.joinToString(" | ")
                )
            }
        }

        binding.errorLayout?.let { safeErrorLayout ->
            if (safeErrorLayout.childCount > 0) {
                // Runs after any field scroll, so visible bottom errors take precedence over a
                // scroll to a field.
                binding.scrollView?.scrollTo(0, safeErrorLayout.top)
            }
        }
    }

    private fun onPagesChanged(map: HashMap<Int, Page>) {
        binding?.also { safeBinding ->
            safeBinding.scrollView.smoothScrollTo(0, 0)
            safeBinding.shimmerContainer.show()
            if (map.containsKey(position) && map[position] != null) {
                if (position != 0 && map.isEmpty()) {
                    // keeps only the first child and the last two
                    safeBinding.baseView.removeViews(
                        containerIndex,
                        safeBinding.baseView.childCount - 3
                    )
                }
                renderPage(map)
            }
            safeBinding.shimmerContainer.hide()
        }
    }

    private fun scrollToSection(map: HashMap<String, Any?>) {
        // Nothing scrolls if either offset is missing or not numeric; for error_y_axis 120 and
        // subsection_y_axis 400 the view scrolls to y = 520.
        val errorYAxis = ValueConverter.toInteger(map["error_y_axis"])?.toInt() ?: return
        val subsectionYAxis = ValueConverter.toInteger(map["subsection_y_axis"])?.toInt() ?: return
        binding?.scrollView?.scrollTo(0, errorYAxis + subsectionYAxis)
    }

    private fun showPrivacyPolicy(text: String) {
        binding?.let {
            // An empty footer hides the privacy text entirely.
            if (text.isEmpty()) {
                it.privacyPolicyText.hide()
            } else {
                it.privacyPolicyText.show()
                InsertAdHelper.setHtmlWithLinks(
                    tv = it.privacyPolicyText,
                    content = text,
                    listener = UrlClickListener(),
                    isMyAdFlag = false
                )
            }
        }

    }

    private fun handleSubmit(button: InsertAdButton) {
        activity?.let { safeActivity ->
            loginGate?.let { loginGate ->
                if (loginGate.clearIfExpired(safeActivity)) {
                    return
                }
                // The page position is passed as the id of the submission.
                viewModel.submitNewAd(button = button, id = position)
            }

        }
    }

    private fun finishIfLastPage(map: HashMap<Int, Page>) {
        // Counts pages by map size. For example, with four pages the fragment at position 3 hides
        // the toolbar back button.
        if (position == map.size - 1) {
            (activity as NewApartmentSubmissionActivity).hideToolbarBackButton()
        }
    }

    private fun validatePage(button: InsertAdButton) {
        val view = binding?.baseView?.getChildAt(containerIndex)
        if (view !is DynamicPageContainerView) return

        // The returned map carries the validate_status flag and scroll offsets; a missing or
        // non-boolean status leaves the click without effect.
        val errors = view.validateAll()
        val validateStatus = errors["validate_status"] ?: return
        val isValid = ValueConverter.toBoolean(validateStatus) ?: return
        if (isValid) {
            handleSubmit(button)
        } else {
            scrollToSection(errors)
            // Failed subsection ids are tracked as one string joined with " | ".
            if (errors["subsection_error_ids"] != null && errors["subsection_error_ids"] is ArrayList<*>) {
                val subSectionIdsHasError = errors["subsection_error_ids"] as ArrayList<*>
                context?.let {
                    SolraNorTracker().trackErrorEvent(
                        it,
                        button.tagGTM,
                        subSectionIdsHasError.joinToString(" | ")
                    )
                }

            }
        }
    }

    private fun onScrollChanged(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Hides the keyboard only on large vertical jumps per callback. A move from 200 to 300
        // (100) hides it, while 200 to 250 (50) does not.
        if (abs(scrollY - oldScrollY) > 80) {
            if (view == null) return
            AppHelpers.hideKeyboard(view, view.context)
        }
    }

    /**
     * Routes link taps in the privacy text into the shared dynamicActions LiveData; flag changes
     * are ignored.
     */
    class UrlClickListener : CheckFlagListener {
        override fun onFlagChanged(url: String, flag: Boolean) {
        }

        override fun onEnabledChanged(url: String, isEnabled: Boolean) {
            // Uses setValue, so it must run on the main thread. This fragment's showErrors skips
            // the action because it is not a GeneralError.
            SolraNorStore.helper.dynamicActions.value = OpenUrlListener(url, isEnabled)
        }

    }

    companion object Factory {
        /**
         * Stores the position under the "position" key that onViewCreated reads back.
         */
        fun newInstance(position: Int): Fragment = AdPageFragment().apply {
            val b = Bundle()
            b.putInt("position", position)
            arguments = b
        }
    }
}
