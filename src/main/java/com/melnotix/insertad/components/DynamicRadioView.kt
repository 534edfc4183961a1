/*
 * Renders one radio-button field of a template form and keeps it in step with the shared
 * SolraNorStore.helper LiveData streams. bindTemplate stores the template and runs setupOptions,
 * which restores any saved value, renders the options, may request remote options through a
 * RetrieveValueOption action, and attaches the checked-change listener that posts the chosen
 * value. Observers registered on attach and removed on detach drive shimmer loading, errors,
 * replacement option lists and form-completion values, and each filters events by page index and
 * by component tag or template id. setActivity must be called before attach, or no observer is
 * registered.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import com.melnotix.my.R
import app.databinding2.RadioGroupBinding
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.tracking.model.ApiError2
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils
import java.lang.ref.WeakReference

/**
 * Radio view for one template field. Its options come from the attributes or from a remote option
 * URL, and it reacts to shared actions from SolraNorStore.helper that match its page index and
 * component tag.
 */
class DynamicRadioView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    private lateinit var binding: RadioGroupBinding
    /**
     * Set only by setActivity. The checked-change listener calls get() on it, so setActivity must
     * have run before the user can change the selection.
     */
    private lateinit var activity: WeakReference<Activity>
    private var attributes: Attributes? = null
    /**
     * Local copy of the current option list, indexed by radio button id, because each button's id
     * is its position in this list.
     */
    private var valueOptions: List<ValueOption>? = null
    private var template: TemplateData? = null
    private var pageIndex: Int = 0
    /**
     * Stays true until the first renderOptions finishes. Until then, a selection skips the
     * saved-progress reset check and goes straight to postChainData.
     */
    private var firstLoad = true

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with no parent, so the root gets its layout params from the addView call below,
        // which puts it first among this layout's children.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_radio_container, null)
        ) as RadioGroupBinding
        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun setupOptions() {
        // Runs first so that the label read next sees any value restored from resetSelectedData,
        // or cleared while loading.
        restoreSavedValue()
        var label = toStringOrEmpty(attributes?.value)
        attributes?.run {
            // When the stored value is a ValueOption object, its value string replaces the plain
            // string form as the label used for matching.
            if (value is ValueOption) {
                label = (value as ValueOption).value ?: label
            }
        }
        attributes?.run {
            // Inside run, valueOptions resolves to the Attributes member, so this copies the
            // template's static options into the view field before rendering.
            valueOptions?.let {
                this@DynamicRadioView.valueOptions = it
                bindTitleAndTooltip(label, it)
            }
        }
        attributes?.options?.run {
            valueOptionUrl?.let {
                if (it.isNotBlank()) {
                    // The request data is the shared ads map plus this field's current value under
                    // the template id. With ads {a=1}, id "color" and value "red", the map passed
                    // to buildUrlWithData is {a=1, color=red}.
                    val adData = HashMap<String, Any?>()
                    adData.putAll(SolraNorStore.helper.adsData.ads)
                    template?.let { template ->
                        template.id?.let {
                            if (attributes?.value != null) {
                                adData[it] = attributes?.value
                            }
                        }
                    }
                    val url = InsertAdHelper.buildUrlWithData(valueOptionUrl ?: "", adData)
                    SolraNorStore.helper.dynamicActions.setValue(
                        DynamicViewActions.RetrieveValueOption(
                            pageIndex, tag as String, url
                        )
                    )
                }
            }
        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkId ->
            if (checkId >= 0) {
                template?.id?.let { id ->
                    activity.get()?.let { _ ->
                        valueOptions?.let {
                            ViewUtils.hide(binding.validationText)
                            binding.tooltipText.setTooltipVisibility(
                                attributes
                            )
                            val option = it[checkId]
                            // After the first render, handleResetSavedProgress decides whether
                            // this change must reset saved progress. If it does, a ResetAdProgress
                            // action carries the option, and the value is not posted to the chain.
                            if (!firstLoad && handleResetSavedProgress(
                                    tag as String, attributes?.confirmation, option, option.value
                                )
                            ) {
                                SolraNorStore.helper.dynamicActions.postValue(
                                    DynamicViewActions.ResetAdProgress(
                                        tag as String, option                                    )
                                )
                            } else {
                                postChainData(
                                    pageIndex, id, option.value
                                )
                            }
                        }
                    }
                }
            }
        }
        updateChainSelectOption(null, null, this, template)
    }

    private fun bindTitleAndTooltip(label: String, valueOptions: List<ValueOption>) {
        binding.titleText.run {
            setLabelFromDisplay(this, attributes)
        }
        binding.tooltipText.run {
            setHtmlTextView(
                this, attributes?.display?.tooltip, this@DynamicRadioView, false
            )
        }
        renderOptions(valueOptions, label)
    }

    /**
     * Rebuilds the radio group from scratch. For n options the group gets n buttons, one spacer
     * between each pair of neighbours, and a tooltip view after any option that has one.
     */
    private fun renderOptions(
        valueOptions: List<ValueOption>, label: String
    ) {
        binding.radioGroup.run {
            removeAllViews()
            clearCheck()
            // Label matching is case-sensitive. A matched label takes priority over the preselect
            // value, which is only used when no option equals the label.
            val labelMatched = label.isNotEmpty() && valueOptions.any { it.value.equals(label, false) }
            for ((index, item) in valueOptions.withIndex()) {
                val selectedOption = LayoutInflater.from(context)
                    .inflate(R.layout.inflate_radio_button, null, false).findViewById<RadioButton>(
                        R.id.radioButton
                    )
                // The id equals the index, so the checked-change listener can index valueOptions
                // with checkId. The string tag lets updateFormDataObserver find the button with
                // findViewWithTag.
                selectedOption.id = index
                selectedOption.tag = index.toString()
                selectedOption.text = item.label
                val preSelect = ValueConverter.toStringValue(attributes?.display?.preselect) ?: ""
                val currentTemplate = this@DynamicRadioView.template
                // Worked example: options with values a, b and c and preselect "b". An empty label
                // checks b and posts "b". A label of "c" checks c only, because labelMatched then
                // suppresses the preselect.
                if (label.isNotEmpty() && item.value.equals(label, false)) {
                    selectedOption.isChecked = true
                    currentTemplate?.id?.let {
                        postChainData(pageIndex, it, item.value)
                    }
                } else if (!labelMatched && !preSelect.isBlank() && item.value.equals(preSelect, false)) {
                    selectedOption.isChecked = true
                    currentTemplate?.id?.let {
                        postChainData(pageIndex, it, item.value)
                    }
                } else {
                    selectedOption.isChecked = false
                }
                this.addView(selectedOption)
                item.tooltip?.let {
                    val layoutInflater = LayoutInflater.from(context)
                        .inflate(R.layout.inflate_tooltip, null, false)
                    val tooltip = layoutInflater.findViewById<TextView>(R.id.tv_tooltip)
                    tooltip.text = it
                    this.addView(tooltip)
                }
                if (index < valueOptions.size - 1) {
                    val layout = LayoutInflater.from(context)
                        .inflate(R.layout.inflate_empty_layout, null, false)
                        .findViewById<LinearLayout>(R.id.ll_empty_layout)
                    this.addView(layout)
                }
                // Any option whose string value is contained in readOnlyValue is disabled. Its
                // alpha is 0.5 only if the button reports isSelected, and 1 otherwise.
                attributes?.readOnlyValue?.let {
                    val value = ValueConverter.toStringValue(item.value)
                    if (value != null) {
                        if (it.isNotEmpty() && it.contains(value)) {
                            selectedOption.isEnabled = false
                            selectedOption.alpha = if (selectedOption.isSelected) {
                                0.5f
                            } else {
                                1f
                            }
                        }
                    }
                }
            }
            // Cleared here, after the first full render, so later selections go through the reset
            // check in the listener.
            firstLoad = false
        }
    }

    /**
     * A pending entry in resetSelectedData under this view's tag takes priority and becomes the
     * field's value. Note that the whole map is emptied, not just this entry. Otherwise, while
     * loading is true, the value is cleared.
     */
    fun restoreSavedValue() {
        val solraNorHelper = SolraNorStore.helper
        solraNorHelper.run {
            if (resetSelectedData.containsKey(tag.toString())) {
                attributes?.run {
                    value = resetSelectedData[tag.toString()]
                }
                resetSelectedData = hashMapOf()
            } else if (loading.value == true) {
                attributes?.run {
                    value = null
                }
            }
        }
    }

    /**
     * Each call replaces the template and attributes and runs setupOptions again, re-rendering the
     * options and re-registering the listener.
     */
    fun bindTemplate(pageIndex: Int, template: TemplateData) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex
        if (::binding.isInitialized) {
            setupOptions()
        }
    }

    fun showValidationError(errorList: List<ApiError2>) {
        // Expects a non-empty list, because first() throws on an empty one. Only the first error's
        // detail is shown.
        val apiError = errorList.first()
        setHtmlTextView(binding.validationText, apiError.detail, this, true)
        if (binding.validationText.isVisible) {
            ViewUtils.hide(binding.tooltipText)
        }
    }

    fun validate(): Boolean {
        // Returns true without checking when the content is hidden or disabled, when there are no
        // validation rules, or when the template has no id. Otherwise the inner return gives
        // validateField's result.
        return if (binding.contentLayout.isVisible && binding.contentLayout.isEnabled) {
            attributes?.validation?.let { rules ->
                template?.id?.let {
                    val isValid = validateField(
                        binding.validationText, this, it, rules
                    )
                    if (binding.validationText.isVisible) {
                        ViewUtils.hide(binding.tooltipText)
                    }
                    return isValid
                }
            }
            ViewUtils.hide(binding.validationText)
            true
        } else {
            ViewUtils.hide(binding.validationText)
            true
        }
    }

    /**
     * Does nothing unless setActivity ran and a lifecycle owner can be found for the activity.
     * onDetachedFromWindow removes the same four observers.
     */
    fun observeLiveData() {
        if (::activity.isInitialized) {
            activity.get()?.let {
                val lifecycleOwner = LifecycleUtils.findLifecycleOwner(it) ?: return
                val solraNorHelper = SolraNorStore.helper
                solraNorHelper.run {
                    dynamicActions.observe(
                        lifecycleOwner, dynamicViewActionObserver
                    )
                    adsDataList.observe(
                        lifecycleOwner, chainObserver
                    )
                    retrieveFormCompletion.observe(
                        lifecycleOwner,
                        retrieveFormObserver
                    )
                    updateFormCompletion.observe(
                        lifecycleOwner,
                        updateFormDataObserver
                    )
                }
            }
        }
    }

    private val retrieveFormObserver =
        Observer<DynamicViewActions.RetrieveFormCompletion> {
            // Starts the shimmer only when the event is for this page and lists this field's
            // template id among its block fields.
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                updateShimmerState(
                    attributes,
                    binding.optionsContainer,
                    binding.divider
                )
            }
        }

    private val updateFormDataObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> {
            val adFields = it.formCompletionResponse?.attributes
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                stopShimmerLoading(
                    binding.optionsContainer,
                    binding.divider
                )
            }
            // Unlike the shimmer stop above, this value lookup is not filtered by page index. Any
            // response carrying this template id is applied.
            if (adFields?.containsKey(template?.id) == true) {
                val data = adFields[template?.id]
                // Without forceReplace, only an existing selection gets replaced
                if (it.forceReplace || binding.radioGroup.checkedRadioButtonId != -1) {
                    val label = toStringOrEmpty(data)
                    attributes?.valueOptions?.let { options ->
                        for ((index, item) in options.withIndex()) {
                            // The match here ignores case, unlike renderOptions. performClick goes
                            // through the checked-change listener, so the value is posted or a
                            // reset is raised as for a user tap. With data "YES" and options [no,
                            // yes], the button tagged "1" is clicked.
                            if (label.equals(item.value, true)) {
                                binding.radioGroup.findViewWithTag<RadioButton>(index.toString()).performClick()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Passes every ads-data list change to handleAdsDataChange with this view's current page index
     * and template.
     */
    val chainObserver =
        Observer<ArrayList<AdsData>> { handleAdsDataChange(pageIndex, it, template, this) }

    val dynamicViewActionObserver =
        Observer<DynamicViewActions> { action ->
            if (::binding.isInitialized) {
                when (action) {
                    is DynamicViewActions.Loading -> {
                        // Acts only when the tag name matches this template's componentTag,
                        // ignoring case, and the page index matches.
                        if (action.tagName != null && template?.componentTag != null && action.pageIndex == pageIndex &&
                            template?.componentTag!!.equals(action.tagName, true)
                        ) {
                            updateShimmerState(
                                attributes,
                                binding.optionsContainer,
                                binding.divider
                            )
                            // Replaces the held action with a Loading tagged "skip". An observer
                            // registered later, which LiveData gives the latest value, then sees a
                            // tag that matches only a component tagged "skip".
                            SolraNorStore.helper.dynamicActions.value =
                                DynamicViewActions.Loading(
                                    pageIndex, "skip"                                )
                        }
                    }
                    is DynamicViewActions.Error -> {
                        if (action.tagName != null && template?.componentTag != null && action.pageIndex == pageIndex &&
                            template?.componentTag!!.equals(action.tagName, true)
                        ) {
                            stopShimmerLoading(
                                binding.optionsContainer,
                                binding.divider
                            )
                            // Shows the first error's detail. With no errors it falls back to the
                            // options' errorMessage, and if that is null nothing is shown.
                            if (action.errorList.isNotEmpty()) {
                                val thisList = action.errorList.first()
                                setHtmlTextView(
                                    binding.validationText, thisList.detail, this, true
                                )
                            } else {
                                val defaultValidation =
                                    attributes?.options?.errorMessage
                                defaultValidation?.let {
                                    setHtmlTextView(
                                        binding.validationText, it, this, true
                                    )
                                }
                            }
                            if (binding.validationText.isVisible) {
                                ViewUtils.hide(binding.tooltipText)
                            }
                        }
                    }
                    is DynamicViewActions.UpdateValueOption -> {
                        // Beyond the tag and page checks, a null response is ignored. That is why
                        // the "skip" placeholder posted at the end of this branch never re-renders
                        // any view through this branch.
                        if (action.tagName != null && action.valueOptionResponse != null && template?.componentTag != null && action.pageIndex == pageIndex &&
                            template?.componentTag!!.equals(action.tagName, true)
                        ) {
                            // The response list is stored both on the attributes and in the local
                            // field, then rendered with the current value as the label to match.
                            attributes?.valueOptions = action.valueOptionResponse?.valueOption
                            attributes?.valueOptions?.run {
                                valueOptions = this
                                bindTitleAndTooltip(toStringOrEmpty(attributes?.value), this)
                            }
                            stopShimmerLoading(
                                binding.optionsContainer,
                                binding.divider
                            )
                            SolraNorStore.helper.dynamicActions.postValue(
                                DynamicViewActions.UpdateValueOption(
                                    pageIndex, "skip", null                                )
                            )
                        }
                    }
                    else -> {}                }
            }
        }

    /**
     * onFlagChanged and onEnabledChanged both post the same OpenUrlListener action with the url
     * and flag unchanged.
     */
    override fun onFlagChanged(url: String, enabled: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url, enabled            )
        )
    }

    override fun onEnabledChanged(url: String, enabled: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url, enabled            )
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are registered on every attach and removed on every detach, so a reattached
        // view listens again.
        observeLiveData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.helper.run {
            adsDataList.removeObserver(chainObserver)
            dynamicActions.removeObserver(dynamicViewActionObserver)
            retrieveFormCompletion.removeObserver(retrieveFormObserver)
            updateFormCompletion.removeObserver(updateFormDataObserver)
        }
    }

    /**
     * A null activity is ignored and keeps any earlier reference. Only a weak reference is held.
     */
    fun setActivity(activity: Activity?) {
        activity?.let {
            this.activity = WeakReference(it)
        }
    }
}
