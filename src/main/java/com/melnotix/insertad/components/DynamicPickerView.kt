/*
 * A picker form field that shows a read-only text input and gets its choices either from the bound
 * template's own value options or from a URL fetch that another component runs. It talks to the
 * rest of the form only through LiveData in SolraNorStore. It posts requests such as
 * RetrieveValueOption, SelectPickerActionListener and ResetAdProgress. It acts only on posted
 * actions whose pageIndex and component tag match its own. The call order is setActivity, then
 * bindTemplate, then attaching to a window, which registers the observers. Choosing an option
 * writes its label into the input and posts chain data under the template id.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import com.melnotix.my.R
import app.databinding2.SearchInputBinding
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import app.ui.util.show
import app.listeners.CheckFlagListener
import app.insertad.ui.InsertAdHelper
import app.tracking.model.ApiError2
import java.lang.ref.WeakReference

/**
 * Both CheckFlagListener callbacks are forwarded as the same OpenUrlListener action, carrying the
 * URL and the boolean.
 */
class DynamicPickerView(context: Context) :
    SolraNorLayout(context),
    CheckFlagListener {

    /**
     * Assigned in init through inflateLayout, so the observers declared later in the class can
     * read it directly.
     */
    private lateinit var binding: SearchInputBinding

    /**
     * Held weakly so the view does not keep the activity alive; observeLiveData registers nothing
     * if this is null or has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var template: TemplateData? = null
    private var attributes: Attributes? = null
    private var helperText: TextView? = null
    /**
     * Stays 0 until bindTemplate runs; together with the template's componentTag it decides which
     * shared actions belong to this picker.
     */
    private var pageIndex = 0
    /**
     * The option last passed to selectOption; validate checks its value and openPicker sends it to
     * the picker as the current choice.
     */
    private var selectedOption: ValueOption? = null
    /**
     * Set only by applyPickerSelection and passed back to the picker so it can reopen at the same
     * position.
     */
    private var selectedPosition: Int? = null

    override fun onEnabledChanged(url: String, isEnabled: Boolean) {
        SolraNorStore.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(url, isEnabled)
        )
    }

    override fun onFlagChanged(url: String, isFlagged: Boolean) {
        SolraNorStore.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(url, isFlagged)
        )
    }

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.inflate_picker, null)
        // The generic bind result is cast, so this throws if the layout's generated binding is not
        // SearchInputBinding.
        binding = DataBindingUtil.bind<ViewDataBinding>(view) as SearchInputBinding
        // Index 0 puts the inflated layout before any other child; it fills the width and wraps
        // its height.
        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun showErrors(errorList: List<ApiError2>) {
        // Only the first error's detail is shown; first() throws NoSuchElementException on an
        // empty list.
        showError(errorList.first().detail)
    }

    private fun selectOptionsByValue(
        options: List<ValueOption>,
        valueOption: String
    ) {
        // The match is case-sensitive and every option is checked, so when several options share a
        // value the last one wins the text, and each match posts chain data.
        options.forEach { option ->
            if (option.value.equals(valueOption, false)) {
                selectOption(option)
            }
        }
    }

    private fun handleDynamicViewAction(dynamicViewAction: DynamicViewActions) {
        if (!this::binding.isInitialized) {
            return
        }

        when (dynamicViewAction) {
            is DynamicViewActions.Loading -> {
                val containerViewValue = binding.containerView
                val shimmerContainerValue = binding.shimmerContainer
                // A Loading action is ignored unless both the action's tag and this template's tag
                // are set.
                if (dynamicViewAction.tagName == null || template?.componentTag == null) {
                    return
                }
                // Same page and a tag match that ignores case, the filter used by every branch
                // here.
                if (dynamicViewAction.pageIndex == pageIndex &&
                    template?.componentTag.equals(dynamicViewAction.tagName, true)
                ) {
                    updateShimmerState(attributes, containerViewValue, shimmerContainerValue)
                    // setValue dispatches at once on the main thread, so the stored Loading now
                    // carries the tag "skip" and is not handled again as this picker's event.
                    SolraNorStore.dynamicActions.setValue(DynamicViewActions.Loading(pageIndex, "skip"))
                }
            }
            is DynamicViewActions.Error -> {
                val containerViewValue = binding.containerView
                val shimmerContainerValue = binding.shimmerContainer
                if (dynamicViewAction.tagName == null || template?.componentTag == null) return
                if (dynamicViewAction.pageIndex == pageIndex &&
                    template?.componentTag.equals(dynamicViewAction.tagName, true)
                ) {
                    // Stop loading spinner
                    stopShimmerLoading(containerViewValue, shimmerContainerValue)
                    // The server's first error detail is preferred; otherwise the configured
                    // errorMessage is used, and if neither exists the spinner stops with no
                    // message.
                    if (dynamicViewAction.errorList.isNotEmpty()) {
                        showError(dynamicViewAction.errorList.first().detail)
                    } else {
                        attributes?.options?.errorMessage?.let {
                            showError(it)
                        }
                    }
                }
            }
            is DynamicViewActions.UpdateValueOption -> {
                val containerViewValue = binding.containerView
                val shimmerContainerValue = binding.shimmerContainer
                val valueOptionResponse = dynamicViewAction.valueOptionResponse
                // A null response returns before the shimmer is stopped.
                if (dynamicViewAction.tagName == null || template?.componentTag == null || valueOptionResponse == null) return
                if (dynamicViewAction.pageIndex == pageIndex &&
                    template?.componentTag.equals(dynamicViewAction.tagName, true)
                ) {
                    attributes?.valueOptions = valueOptionResponse.valueOption
                    if (attributes?.valueOptions != null) {
                        bindValueOptions()
                    }
                    stopShimmerLoading(containerViewValue, shimmerContainerValue)
                    // The stored action is replaced with a null response, so any later delivery
                    // returns at the null check above.
                    SolraNorStore.dynamicActions.postValue(
                        DynamicViewActions.UpdateValueOption(pageIndex, "skip", null)
                    )
                }
            }
            is DynamicViewActions.UpdatePickerValueAction -> {
                // The tag name is not null-checked here; a null tag name makes the ignore-case
                // equals below false, so the action is skipped.
                if (template?.componentTag == null) return
                if (dynamicViewAction.pageIndex == pageIndex &&
                    template?.componentTag.equals(dynamicViewAction.tagName, true)
                ) {
                    val valueOption = dynamicViewAction.pickerSelect.selectedValueOption
                    // The view tag must be a String, as the cast throws otherwise. When the saved
                    // progress must be reset, a ResetAdProgress is posted and the choice is not
                    // applied.
                    if (
                        handleResetSavedProgress(
                            tagName = tag as String,
                            confirmatioin = attributes?.confirmation,
                            value = valueOption,
                            key = valueOption?.value
                        )
                    ) {
                        SolraNorStore.dynamicActions.postValue(
                            DynamicViewActions.ResetAdProgress(
                                tagName = tag as String,
                                value = valueOption
                            )
                        )
                        return
                    }
                    applyPickerSelection(dynamicViewAction.pickerSelect)
                }
            }
            else -> {}
        }
    }

    /**
     * Hands each new ads list to handleAdsDataChange with this picker's current page and template.
     */
    private val chainObserver = Observer<ArrayList<AdsData>> {
        handleAdsDataChange(
            pageIndex, it, template,
            this
        )
    }

    private val dynamicViewActionObserver = Observer<DynamicViewActions> {
        handleDynamicViewAction(it)
    }

    /**
     * Starts the shimmer when this template's id is among the blocked fields of this page.
     */
    private val retrieveFormCompletionObserver = Observer<DynamicViewActions.RetrieveFormCompletion> { event ->
        if (event.pageIndex == pageIndex && event.blockFields?.contains(template?.id) == true) {
            updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
        }
    }

    /**
     * The nullable cast lets a missing attributes object pass through as null.
     */
    private val updateFormCompletionObserver = Observer<DynamicViewActions.UpdateFormCompletionData> { event ->
        val responseMap = event.formCompletionResponse?.attributes as HashMap<String?, Any?>?
        if (event.pageIndex == pageIndex && event.blockFields?.contains(template?.id) == true) {
            // The shimmer stops for a blocked field whether or not the response contains this
            // template's id.
            stopShimmerLoading(binding.containerView, binding.shimmerContainer)
        }
        if (responseMap != null && responseMap.containsKey(template?.id)) {
            // Fills the field only when forced or when it is still empty. The value comes from
            // attributes.value; responseMap is only checked for containing the id.
            if (event.forceReplace || binding.editText.text.isNullOrEmpty()) {
                val value = ValueConverter.toStringValue(attributes?.value) ?: ""
                if (!value.isBlank()) {
                    attributes?.valueOptions?.let { valueOptions ->
                        if (valueOptions.isNotEmpty()) {
                            selectOptionsByValue(valueOptions, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless an error is showing, and brings back the tooltip helper text that
     * showError hid.
     */
    private fun clearErrorState() {
        if (binding.inputLayout.isErrorEnabled) {
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false
            helperText?.let { helperText ->
                if (helperText.visibility == View.GONE) {
                    helperText.show()
                }
            }
        }
    }

    private fun bindValueOptions() {
        // Runs first so that the value read below already reflects any saved value.
        restoreSavedValue()
        setupTooltip()
        attributes?.let { attrs ->
            val valueOptions = attrs.valueOptions
            if (!valueOptions.isNullOrEmpty()) {
                // The placeholder is inserted at index 0 as an option whose label and value are
                // both the placeholder text; the cast requires a mutable list.
                attrs.display?.placeholder?.let { placeholder ->
                    val placeholderText = placeholder as String
                    (valueOptions as MutableList<ValueOption>).add(
                        0,
                        ValueOption(
                            label = placeholderText,
                            value = placeholderText
                        )
                    )
                }
                // Each option is marked read-only exactly when its value appears in readOnlyValue.
                attrs.readOnlyValue?.let { readOnlyValue ->
                    val readOnlyValues = readOnlyValue as List<String>
                    valueOptions.forEach { option ->
                        option.readOnly = readOnlyValues.contains(option.value)
                    }
                }
                // Preselect is applied before the stored value, so the stored value overrides it.
                // With preselect "A" and value "B", the input ends with B's label, though chain
                // data was posted for both.
                val preselect = ValueConverter.toStringValue(attributes?.display?.preselect) ?: ""
                if (preselect.isNotBlank()) {
                    selectOptionsByValue(valueOptions, preselect)
                }
                // restore the previously selected value
                val value = ValueConverter.toStringValue(attributes?.value) ?: ""
                if (value.isNotBlank()) {
                    selectOptionsByValue(valueOptions, value)
                }
                // The listener keeps this list, so new options only reach the picker when
                // bindValueOptions runs again, as UpdateValueOption does.
                binding.editText.setOnClickListener {
                    openPicker(valueOptions, it)
                }
            }
        }
        // The subLabel becomes the hint even when there are no options.
        attributes?.display?.subLabel?.let {
            binding.inputLayout.hint = it
        }
    }

    private fun restoreSavedValue() {
        // if there's saved value for this picker, we should use saved data instead of default value
        if (SolraNorStore.resetSelectedData.containsKey(tag.toString())) {
            attributes?.value = SolraNorStore.resetSelectedData[tag.toString()]
            SolraNorStore.resetSelectedData = hashMapOf()
        } else if (SolraNorStore.loading.value == true) {
            attributes?.value = null
        }
    }

    /**
     *
     * @param override will set true if user manually select value from the dropdown,
     * but set false when it is preselect, and will override work with what value opton chain is set.
     */
    private fun selectOption(option: ValueOption?, override: Boolean = false) {
        // A null option clears the text and the selection.
        binding.editText.setText(option?.label)
        this.selectedOption = option
        // Without a template id, only the text and selectedOption change; no chain data is posted.
        val id = template?.id ?: return
        option?.value?.let { value ->
            clearErrorState()
            postChainData(
                position = pageIndex,
                templateId = id,
                value = value
            )
        }
    }

    private fun applyPickerSelection(pickerSelect: PickerSelect) {
        // Turns the hint back on, since showError turns it off.
        binding.inputLayout.isHintEnabled = true
        this.selectedPosition = pickerSelect.selectedPosition

        selectOption(pickerSelect.selectedValueOption, true)
    }

    private fun loadValueOptionsFromUrl() {
        if (attributes?.options != null) {
            attributes?.options?.let { opt ->
                val valueOptionUrl = opt.valueOptionUrl
                // A missing or blank URL returns without fetching and without binding any options.
                if (valueOptionUrl == null || valueOptionUrl.isBlank()) return
                // The request parameters are all current ads data plus this field's own value
                // under its template id, which replaces any ads entry with that key.
                val parametersMap = HashMap<String, Any?>().apply {
                    putAll(SolraNorStore.adsData.ads)
                    template?.id?.let { templateId ->
                        if (attributes?.value != null) {
                            put(templateId, attributes?.value)
                        }
                    }
                }
                val url = InsertAdHelper.buildUrlWithData(
                    optionUrl = opt.valueOptionUrl ?: "",
                    mapData = parametersMap
                )
                // Must run on the main thread. The fetched options come back as UpdateValueOption
                // matched by this view's tag.
                SolraNorStore.dynamicActions.setValue(
                    DynamicViewActions.RetrieveValueOption(pageIndex, tag as String, url)
                )
            }
        } else {
            // With no options config, the template's own value options are bound directly.
            bindValueOptions()
        }
    }

    /**
     * Must run before actions can match, because every handler returns while template is null.
     */
    fun bindTemplate(pageIndex: Int, template: TemplateData) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex
        setLabelFromDisplay(binding.titleView, this.attributes)
        loadValueOptionsFromUrl()
        updateChainSelectOption(null, null, this, template)
    }

    @Suppress("NestedBlockDepth")
    private fun openPicker(listOfValueOption: List<ValueOption>, view: View) {
        clearErrorState()
        attributes?.let {
            // The picker gets the list, the current choice and its position, plus the subLabel as
            // its title if present; the user's choice comes back as UpdatePickerValueAction.
            val pickerSelect = PickerSelect(
                valueOptions = listOfValueOption,
                tag = template?.componentTag,
                selectedValueOption = selectedOption,
                selectedPosition = selectedPosition
            ).also { value ->
                it.display?.subLabel?.let { subLabel ->
                    value.subLabel = subLabel
                }
            }
            // With no componentTag, nothing is posted and the picker never opens.
            template?.componentTag?.let { componentTag ->
                SolraNorStore.dynamicActions.postValue(
                    DynamicViewActions.SelectPickerActionListener(pageIndex, componentTag, pickerSelect)
                )
            }
        }
    }

    private fun setupTooltip() {
        val tooltip = attributes?.display?.tooltip
        // For a blank tooltip, helper text stays off and helperText stays null, so the error
        // methods skip it.
        if (tooltip.isNullOrBlank()) return
        binding.inputLayout.isHelperTextEnabled = true
        // Looks up the input layout's own helper text view by its id and styles it.
        binding.inputLayout.findViewById<TextView>(R.id.textinput_helper_text)?.let {
            helperText = it
            it.textSize = 14f
            setLinkText(it, tooltip, this, false)
            it.show()
        }
    }

    private fun showError(message: String) {
        // The hint is hidden while an error shows; applyPickerSelection turns it back on.
        binding.inputLayout.isHintEnabled = false
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = message
        // Styling applies only if the error view is found; the message is then set again as HTML.
        binding.inputLayout.findViewById<TextView>(R.id.textinput_error)?.let { errorView ->
            errorView.textSize = 12f
            errorView.compoundDrawablePadding = 16
            errorView.setTextColor(ContextCompat.getColor(context, R.color.red_b50505))
            errorView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_error_validate),
                null,
                null,
                null
            )
            setHtmlTextView(errorView, message, this, true)
            helperText?.hide()
        }
    }

    /**
     * A hidden or disabled field, or one missing validation, id or selection, passes and has its
     * error cleared. A null or "skip" result also passes.
     */
    fun validate(): Boolean {
        if (visibility == View.VISIBLE && isEnabled) {
            val validation = attributes?.validation
            val id = template?.id
            val value = selectedOption?.value
            if (validation != null && id != null && value != null) {
                resolveValidationMessage(
                    id,
                    validation,
                    true,
                    value
                )?.let {
                    if (!it.equals("skip", true)) {
                        showError(it)
                        return false
                    }
                }
            }
        }
        clearErrorState()
        return true
    }

    fun observeLiveData() {
        // Requires setActivity before attach; otherwise no observer is registered.
        activityRef?.get()?.let { mainActivity ->
            mainActivity.findLifecycleOwner()?.run {
                SolraNorStore.dynamicActions.observe(this, dynamicViewActionObserver)
                SolraNorStore.adsDataList.observe(this, chainObserver)
                SolraNorStore.retrieveFormCompletion.observe(this, retrieveFormCompletionObserver)
                SolraNorStore.updateFormCompletion.observe(this, updateFormCompletionObserver)
            }
        }
    }

    /**
     * To get observer from this view class
     */
    fun getChainObserver() = chainObserver

    /**
     * Exposes the action observer so other code can register or remove it.
     */
    fun getDynamicViewActionObserver() = dynamicViewActionObserver

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLiveData()
    }

    /**
     * Removes all four observers; attaching again registers them anew through observeLiveData.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.run {
            adsDataList.removeObserver(chainObserver)
            dynamicActions.removeObserver(dynamicViewActionObserver)
            retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
            updateFormCompletion.removeObserver(updateFormCompletionObserver)
        }
    }

    fun setActivity(activity: Activity?) {
        // A null activity keeps any earlier reference.
        activity?.let {
            activityRef = WeakReference(it)
        }
    }
}
