/*
 * A selectable option field for one page of a form: bind stores the template and its attributes,
 * then loadOptions draws one clickable TextView per value option and may also ask for the option
 * list from a URL through the shared SolraNorStore.dynamicActions LiveData. Once attached, and
 * only if setActivity supplied an activity first, four store observers react to loading, error and
 * option-list updates and to form-completion data. Each observer acts only on events for its own
 * page index, and the first three also check the field's component tag or template id. A click
 * posts chain data and moves the highlight. After the first render, a click that
 * handleResetSavedProgress approves is sent on as ResetAdProgress instead of being applied. The
 * view's own tag must be a String, because it is cast with `as String` when options are requested
 * and when they are clicked.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import com.melnotix.my.R
import java.lang.ref.WeakReference
import app.databinding2.SelectContainerBinding
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import app.listeners.CheckFlagListener
import app.tracking.model.ApiError2
import app.insertad.ui.InsertAdHelper

/**
 * Also acts as a CheckFlagListener, turning both of its callbacks into OpenUrlListener actions on
 * the shared store.
 */
class SolraNorFieldView(context: Context) :
    SolraNorLayout(context),
    CheckFlagListener {

    /**
     * Set in init, so it is ready before bind or any observer can run.
     */
    private lateinit var binding: SelectContainerBinding
    /**
     * Value of the highlighted option, which is also that option view's tag. It stays null until
     * the first selection, and the form-completion observer only fills an empty field unless
     * forceReplace is set.
     */
    private var selectedValue: String? = null
    private var attributes: Attributes? = null
    private var template: TemplateData? = null
    /**
     * Each store event carries a page index, and this field must match it for the event to apply
     * here.
     */
    private var pageIndex: Int = 0
    /**
     * Stays true until the first renderOptions finishes. Clicks made while rendering skip the
     * reset check.
     */
    private var firstLoad: Boolean = true
    /**
     * Held weakly so the view does not keep the activity alive; it is used only to find the
     * lifecycle owner for the observers.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        // Inflated without a parent, then added as the first child with full width and content
        // height.
        binding = SelectContainerBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    /**
     * Builds the options from the current state. A value restored by restoreSelectedValue wins
     * over the template value, which wins over display.preselect. For example, value null and
     * preselect "b" gives the label "b". The local list is drawn first, and a remote list, if one
     * is requested, arrives later as UpdateValueOption.
     */
    private fun loadOptions() {
        restoreSelectedValue()

        // Use the current value, falling back to the preselected one
        val selectedLabel: String = if (attributes?.value != null) {
            toStringOrEmpty(attributes?.value)
        } else {
            toStringOrEmpty(attributes?.display?.preselect)
        }

        attributes?.valueOptions?.let {
            renderOptions(selectedLabel, it)
        }

        attributes?.options?.let { options ->
            if (!options.valueOptionUrl.isNullOrBlank()) {
                // Copies the store's ads data and adds this field's own value under its template
                // id, overwriting any entry with that key. For example, ads {a=1}, id "x" and
                // value "y" give {a=1, x="y"} as URL data.
                val data: HashMap<String, Any?> = HashMap()
                data.putAll(SolraNorStore.adsData.ads)
                // Ensure key is not null before putting into map
                template?.id?.let { key ->
                    if (attributes?.value != null) data[key] = attributes?.value
                }
                val url = InsertAdHelper.buildUrlWithData(options.valueOptionUrl ?: "", data)
                // Uses setValue, so this has to run on the main thread.
                SolraNorStore.dynamicActions.value =
                    DynamicViewActions.RetrieveValueOption(
                        pageIndex,
                        (tag as String),
                        url
                    )
            }
        }
    }

    val dynamicViewActionObserver = Observer<DynamicViewActions> { actions ->
        handleDynamicAction(actions)
    }

    private fun handleDynamicAction(actions: DynamicViewActions) {
        if (!::binding.isInitialized) return
        // Every branch below acts only when the page index matches and the component tag equals
        // the event's tag, ignoring case.
        when (actions) {
            is DynamicViewActions.Loading -> {
                val tagName = actions.tagName
                val componentTag = template?.componentTag
                if (tagName != null && componentTag != null &&
                    actions.pageIndex == pageIndex &&
                    componentTag.equals(tagName, true)
                ) {
                    updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
                    // Replaces the stored event with one tagged "skip". LiveData replays its
                    // latest value to observers that register later, and this tag matches no field
                    // unless its component tag is "skip".
                    SolraNorStore.dynamicActions.postValue(DynamicViewActions.Loading(pageIndex, "skip"))
                }
            }

            is DynamicViewActions.Error -> {
                val tagName = actions.tagName
                val componentTag = template?.componentTag
                if (tagName != null && componentTag != null &&
                    actions.pageIndex == pageIndex &&
                    componentTag.equals(tagName, true)
                ) {
                    stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                    // Shows the first server error, or else the configured error message. If
                    // neither exists, the message text is left unchanged.
                    if (actions.errorList.isNotEmpty()) {
                        setHtmlTextView(binding.validationTextView, actions.errorList.first().detail, this@SolraNorFieldView, true)
                    } else {
                        attributes?.options?.errorMessage?.let {
                            setHtmlTextView(binding.validationTextView, it, this@SolraNorFieldView, true)
                        }
                    }
                    // The tooltip and the validation message are never shown together. The same
                    // rule appears in showErrors and validate.
                    if (binding.validationTextView.visibility == VISIBLE) {
                        binding.tooltipView.hide()
                    }
                }
            }

            is DynamicViewActions.UpdateValueOption -> {
                val tagName = actions.tagName
                val valueOptionResponse = actions.valueOptionResponse
                val componentTag = template?.componentTag
                if (tagName != null && valueOptionResponse != null && componentTag != null &&
                    actions.pageIndex == pageIndex &&
                    componentTag.equals(tagName, true)
                ) {
                    // The server list replaces the local one. It is drawn with the current value
                    // only, not the preselect.
                    attributes?.valueOptions = valueOptionResponse.valueOption
                    attributes?.valueOptions?.let {
                        renderOptions(toStringOrEmpty(attributes?.value), it)
                    }
                    stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                    // Same "skip" replacement as for Loading, so a later observer does not apply
                    // this response again.
                    SolraNorStore.dynamicActions.value =
                        DynamicViewActions.UpdateValueOption(
                            pageIndex,
                            "skip",
                            null
                        )
                }
            }
            else -> {}
        }
    }

    /**
     * Every change to the shared ads list is passed on with this field's page and template.
     */
    val chainObserver = Observer<ArrayList<AdsData>> { data ->
            handleAdsDataChange(pageIndex, data, template, this@SolraNorFieldView)
    }

    private val retrieveFormCompletionObserver = Observer<DynamicViewActions.RetrieveFormCompletion> {
        // Starts the shimmer only when this field's id is among the block's fields.
        if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
            updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
        }
    }

    private val updateFormCompletionObserver = Observer<DynamicViewActions.UpdateFormCompletionData> {
        val data = it.formCompletionResponse?.attributes
        if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
            stopShimmerLoading(binding.containerView, binding.shimmerContainer)
        }

        // The completed value is looked up by template id, turned into a string and used as a view
        // tag. For example, {color=red} with id "color" and no current selection clicks the view
        // tagged "red". This works only if that option's value equals the string. The click goes
        // through the normal listener, including the reset check.
        if (data != null && data.containsKey(template?.id)) {
            val result = data[template?.id]
            if (it.forceReplace || selectedValue.isNullOrEmpty()) {
                binding.tagLayout.findViewWithTag<TextView>(toStringOrEmpty(result))?.performClick()
            }
        }
    }

    /**
     * Chain data is posted even when the same option is clicked again. Example: with "a" selected,
     * clicking "b" selects b, clears the view tagged "a" and stores "b". Clicking "b" again keeps
     * it selected.
     */
    private fun selectOption(option: ValueOption?, tagText: TextView) {
        if (option == null) return
        // Without a template id nothing is posted and the message stays, but the highlight below
        // still moves.
        template?.id?.let { id ->
            binding.validationTextView.hide()
            binding.tooltipView.setTooltipVisibility(attributes)
            postChainData(
                pageIndex,
                id,
                option.value
            )
        }
        // Update dependent UI and state
        if (selectedValue != option.value) {
            tagText.isSelected = true
            selectedValue?.let {
                this@SolraNorFieldView.findViewWithTag<TextView>(it)?.isSelected = false
            }
            selectedValue = option.value
        } else if (selectedValue == option.value) {
            selectedValue?.let {
                this@SolraNorFieldView.findViewWithTag<TextView>(it)?.isSelected = true
            }
            selectedValue = option.value
        }
    }

    /**
     * Rebuilds every option view from scratch, so any earlier highlight is lost.
     * applySelectionState then restores it from the value passed in.
     */
    private fun renderOptions(selectedValue: String, data: List<ValueOption>) {
        binding.tagLayout.removeAllViews()
        data.forEach { option ->
            val layoutView =
                LayoutInflater.from(context).inflate(R.layout.inflate_tag_layout, null, false)
            val tagTextView = layoutView.findViewById<TextView>(R.id.tagTextView)
            tagTextView.tag = option.value
            tagTextView.text = option.label
            tagTextView.setOnClickListener {
                // During the first render, the clicks made by applySelectionState skip the reset
                // check. firstLoad is never set back, so on later renders, and for form-completion
                // clicks, every click is checked.
                if (!firstLoad) {
                    // When this returns true, the option is not selected here. The whole decision
                    // is handed to the store with this view's tag and the option.
                    if (handleResetSavedProgress(
                            tag as String,
                            attributes?.confirmation, option, option.value
                        )
                    ) {
                        // Selecting this option resets the saved progress; hand it over instead
                        SolraNorStore.dynamicActions.value =
                            DynamicViewActions.ResetAdProgress(tag as String, option)
                        return@setOnClickListener
                    }
                }
                selectOption(option, tagTextView)
            }

            // Disable options listed as read-only
            if (attributes?.readOnlyValue != null) {
                // Options whose string value appears in readOnlyValue are disabled. The alpha
                // reads the selected state now, before applySelectionState runs.
                val key = ValueConverter.toStringValue(option.value)
                if (key != null && attributes?.readOnlyValue?.isNotEmpty() == true) {
                    if (attributes?.readOnlyValue?.contains(key) == true) {
                        tagTextView.isEnabled = false
                        tagTextView.alpha = if (tagTextView.isSelected) 0.5f else 1f
                    }
                }
            }

            binding.tagLayout.addView(layoutView)
        }

        // Selection can only be applied once every option view exists; after that, firstLoad is
        // cleared.
        applySelectionState(selectedValue, data)
        firstLoad = false
    }

    /**
     * Walks LinearLayout children and their TextView children, skipping views that are already
     * selected. A lone option is always clicked. Otherwise a view is clicked when its text matches
     * an option's label and that option's value equals selectedValue, both ignoring case. For
     * example, with options ("Red", "r") and ("Blue", "b"), selectedValue "R" clicks Red.
     */
    private fun applySelectionState(selectedValue: String, data: List<ValueOption>) {
        val childCount = binding.tagLayout.childCount
        for (i in 0 until childCount) {
            if (binding.tagLayout.getChildAt(i) is LinearLayout) {
                val child = binding.tagLayout.getChildAt(i) as LinearLayout
                val condition = (data.size == 1)
                for (j in 0 until child.childCount) {
                    if (child.getChildAt(j) is TextView) {
                        val copyTypeChildAt = child.getChildAt(j)
                        val copyType = copyTypeChildAt.isSelected
                        if ((condition) && !copyType) {
                            // If there is single item mark it as checked
                            child.getChildAt(j).performClick()
                        } else if (selectedValue.isNotEmpty() && !copyType) {
                            // Select the option matching the given value
                            val label = ((child.getChildAt(j)) as TextView).text.toString()
                            data.forEach {
                                if (label.equals(it.label, true) && selectedValue.equals(it.value, true)) {
                                    child.getChildAt(j).performClick()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * resetSelectedData is keyed by the view tag's string and may hold a ValueOption, whose value
     * is used, or a raw value. After one restore the whole map is replaced with an empty one. If
     * nothing was saved while the store is loading, the value is cleared so the preselect applies.
     */
    private fun restoreSelectedValue() {
        val helper = SolraNorStore
        if (helper.resetSelectedData.containsKey(tag.toString())) {
            attributes?.value =
                if (helper.resetSelectedData[tag.toString()] is ValueOption) {
                    (helper.resetSelectedData[tag.toString()] as ValueOption).value
                } else {
                    helper.resetSelectedData[tag.toString()]
                }
            helper.resetSelectedData = HashMap()
        } else if (helper.loading.value == true) {
            attributes?.value = null
        }
    }

    /**
     * Order matters: state is set before loadOptions, because it reads attributes, template and
     * pageIndex.
     */
    fun bind(pageIndex: Int, template: TemplateData) {
        this.template = template
        attributes = template.attributes
        this@SolraNorFieldView.pageIndex = pageIndex
        if (::binding.isInitialized) {
            setLabelFromDisplay(binding.titleView, attributes)
            setHtmlTextView(binding.tooltipView, attributes?.display?.tooltip, this, false)
            loadOptions()
            updateChainSelectOption(null, null, this, template)
        }
    }

    /**
     * Expects a non-empty list, since first() throws on an empty one.
     */
    fun showErrors(errorList: List<ApiError2>) {
        val error = errorList.first()
        setHtmlTextView(binding.validationTextView, error.detail, this@SolraNorFieldView, true)
        if (error.detail.isNotEmpty()) {
            binding.tooltipView.hide()
        }
    }

    /**
     * Hidden, disabled, unvalidated or id-less fields count as valid and have their message
     * cleared.
     */
    fun validate(): Boolean {
        return when {
            visibility != VISIBLE
                    || !isEnabled
                    || attributes?.validation == null
                    || template?.id == null -> {
                binding.validationTextView.hide()
                true
            }
            else -> {
                val isValid = validateField(
                    binding.validationTextView,
                    this,
                    template?.id.orEmpty(),
                    attributes?.validation.orEmpty()
                )
                if (binding.validationTextView.visibility == VISIBLE)
                    binding.tooltipView.hide()
                isValid

            }
        }
    }

    /**
     * Registers nothing unless setActivity was called with a live activity before the view was
     * attached.
     */
    fun observeLiveData() {
        if (activityRef != null && activityRef?.get() != null) {
            val lifecycleOwner = activityRef?.get()?.findLifecycleOwner()
            if (lifecycleOwner != null) {
                SolraNorStore.dynamicActions.observe(lifecycleOwner, dynamicViewActionObserver)
                SolraNorStore.adsDataList.observe(lifecycleOwner, chainObserver)
                SolraNorStore.retrieveFormCompletion.observe(lifecycleOwner, retrieveFormCompletionObserver)
                SolraNorStore.updateFormCompletion.observe(lifecycleOwner, updateFormCompletionObserver)
            }
        }
    }

    /**
     * Both flag callbacks post the same action with the URL and flag.
     */
    override fun onFlagChanged(url: String, isEnable: Boolean) {
        SolraNorStore.dynamicActions.value = DynamicViewActions.OpenUrlListener(url, isEnable)
    }

    override fun onEnabledChanged(url: String, isEnable: Boolean) {
        SolraNorStore.dynamicActions.value = DynamicViewActions.OpenUrlListener(url, isEnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLiveData()
    }

    /**
     * Removes all four observers on detach, so events stop reaching a view that is off screen.
     * observeLiveData adds them again on the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(SolraNorStore) {
            adsDataList.removeObserver(chainObserver)
            dynamicActions.removeObserver(dynamicViewActionObserver)
            retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
            updateFormCompletion.removeObserver(updateFormCompletionObserver)
        }
    }

    /**
     * A null activity is ignored, and any earlier reference is kept.
     */
    fun setActivity(activity: Activity?) {
        if (activity != null)
            activityRef = WeakReference(activity)
    }
}
