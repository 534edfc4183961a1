/*
 * Renders a stepper field whose arrows walk through the attribute's value options, showing the
 * chosen option's label in an edit text and posting its value to the shared store's chain.
 * bindItem loads the template, attributes and page index, attaches listeners and applies
 * URL-loaded, preselected and current values. Each text change restarts a 500 ms timer, after
 * which the selected option's value is posted. While attached, four observers on
 * SolraNorStore.helper act only on events for this page and this component tag or field id: they
 * toggle the shimmer, show errors and swap in new options. setActivity must be called before the
 * view is attached, because the observers are registered against a lifecycle owner found from that
 * activity.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import com.melnotix.my.R
import app.databinding2.StepperBinding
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

class StepperView(
    context: Context
) : SolraNorLayout(context), CheckFlagListener {

    private lateinit var binding: StepperBinding
    /**
     * Index into attributes.valueOptions of the option currently shown; the arrows,
     * findValueOption and the option-update path move it, and notifyValueChanged reads it.
     */
    private var selectedIndex = 0
    /**
     * Created with the constructing thread's looper; used only to delay and cancel the value
     * notification.
     */
    private val handler = Handler()
    /**
     * Kept so the previous delayed notification can be removed before a new one is scheduled.
     */
    private var pendingNotify: Runnable? = null
    /**
     * Weak, so this view does not keep the activity alive; observeLiveData does nothing once it is
     * cleared or was never set.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Every store event carries a page index, and this value filters out events meant for other
     * pages.
     */
    private var pageIndex: Int = 0
    private var attributes: Attributes? = null
    private var template: TemplateData? = null

    init {
        inflateBinding(context)
    }

    val chainObserver = Observer<ArrayList<AdsData>> {
        // Passes each new ads-data list to the shared handleAdsDataChange along with this field's
        // page, template and view.
        handleAdsDataChange(pageIndex, it, template, this)
    }

    val dynamicViewActionObserver = Observer<DynamicViewActions> { action ->
        // Skip actions delivered before the binding is inflated
        if (!this::binding.isInitialized) return@Observer
        when (action) {
            is DynamicViewActions.Loading -> {
                if (action.tagName?.equals(template?.componentTag, ignoreCase = true) == true &&
                    action.pageIndex == pageIndex
                ) {
                    updateShimmerState(attributes, binding.containerLayout, binding.shimmerView)
                    // Replaces the stored action with one tagged "skip", so an observer registered
                    // later is not handed this Loading again by LiveData's replay of the latest
                    // value.
                    SolraNorStore.helper.dynamicActions.postValue(
                        DynamicViewActions.Loading(pageIndex, "skip")
                    )
                }
            }

            is DynamicViewActions.Error -> {
                if (action.tagName?.equals(template?.componentTag, ignoreCase = true) == true &&
                    action.pageIndex == pageIndex
                ) {
                    stopShimmerLoading(binding.containerLayout, binding.shimmerView)
                    // Only the first server error is shown; an empty list falls back to the
                    // configured error message, if there is one.
                    if (action.errorList.isNotEmpty()) {
                        val firstError = action.errorList.first()
                        setHtmlTextView(
                            binding.validationTextView,
                            firstError.detail,
                            this,
                            true
                        )
                    } else {
                        attributes?.options?.errorMessage?.let {
                            setHtmlTextView(binding.validationTextView, it, this, true)
                        }
                    }
                    // The tooltip and the error message never show together; the error wins.
                    if (binding.validationTextView.visibility == View.VISIBLE) {
                        ViewUtils.hide(binding.tooltipView)
                    }
                }
            }

            is DynamicViewActions.UpdateValueOption -> {
                val valueOptionResponse = action.valueOptionResponse
                if (action.tagName?.equals(template?.componentTag, ignoreCase = true) == true &&
                    valueOptionResponse != null &&
                    action.pageIndex == pageIndex
                ) {
                    // selectedIndex is kept from the previous list when it fits the new one;
                    // otherwise it goes back to the first entry.
                    attributes?.valueOptions = valueOptionResponse.valueOption
                    attributes?.valueOptions?.let { options ->
                        if (selectedIndex !in options.indices) selectedIndex = 0
                        // If the new list is empty, getOrNull returns null and nothing is applied,
                        // though the shimmer still stops below.
                        options.getOrNull(selectedIndex)?.let { applyLabelAndValue(it.label, it.value) }
                    }
                    stopShimmerLoading(binding.containerLayout, binding.shimmerView)
                    // Set synchronously, unlike the Loading reset; this overwrites the stored
                    // action so it is not replayed.
                    SolraNorStore.helper.dynamicActions.value =
                        DynamicViewActions.UpdateValueOption(pageIndex, "skip", null)
                }
            }

            else -> Unit
        }
    }

    private val retrieveFormCompletionObserver =
        Observer<DynamicViewActions.RetrieveFormCompletion> {
            // Starts the shimmer only when this field's id is among the fields the completion
            // request blocks.
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                updateShimmerState(attributes, binding.containerLayout, binding.shimmerView)
            }
        }

    private val updateFormCompletionObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> {
            val attrs = it.formCompletionResponse?.attributes
            if (it.pageIndex == pageIndex && it.blockFields?.contains(template?.id) == true) {
                stopShimmerLoading(binding.containerLayout, binding.shimmerView)
            }
            if (attrs?.containsKey(template?.id) == true) {
                val value = attrs[template?.id]
                // A server value fills the field only when forced or when the user has not entered
                // anything yet.
                if (it.forceReplace || binding.stepperEditText.text.isNullOrEmpty()) {
                    val stringValue = ValueConverter.toStringValue(value)
                    if (!stringValue.isNullOrBlank()) {
                        val valueOption = findValueOption(stringValue)
                        // If no option matches, the default ValueOption from findValueOption is
                        // passed on, and applyLabelAndValue ignores it unless its label and value
                        // are both non-null.
                        applyLabelAndValue(valueOption?.label, valueOption?.value)
                    }
                }
            }
        }

    // Finds the option with the given value and selects its index
    private fun findValueOption(valueOptionValue: String?): ValueOption? {
        attributes?.valueOptions?.forEachIndexed { index, valueOption ->
            if (valueOptionValue == valueOption.value) {
                selectedIndex = index
                return valueOption
            }
        }
        // No match leaves selectedIndex unchanged and returns a new default ValueOption rather
        // than null.
        return ValueOption()
    }

    private fun refreshArrows() {
        val options = attributes?.valueOptions ?: return
        if (options.isEmpty()) return
        
        // Handle single option case - disable both arrows
        if (options.size == 1) {
            setArrowEnabled(binding.increaseIcon, false)
            setArrowEnabled(binding.decreaseIcon, false)
            return
        }
        
        // For example, with three options, index 0 disables decrease, index 2 disables increase,
        // and index 1 enables both.
        when (selectedIndex) {
            0 -> { // Disable decrease if at first option
                setArrowEnabled(binding.decreaseIcon, false)
                setArrowEnabled(binding.increaseIcon, true)
            }

            options.size - 1 -> { // Disable increase if at last option
                setArrowEnabled(binding.decreaseIcon, true)
                setArrowEnabled(binding.increaseIcon, false)
            }

            else -> { // Enable both if in the middle
                setArrowEnabled(binding.decreaseIcon, true)
                setArrowEnabled(binding.increaseIcon, true)
            }
        }

    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root's own layout params are dropped; addView supplies
        // full width and wrap-content height instead, at position 0.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_stepper, null)
        ) as StepperBinding
        addView(
            binding.root,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun applyInitialValues() {
        // This must run first. While the store is loading, attributes.value is cleared, so the
        // current-value step below applies nothing.
        clearStaleValue()

        // Request value options if URL exists
        attributes?.options?.valueOptionUrl?.takeIf { it.isNotBlank() }?.let { url ->
            val combined = hashMapOf<String, Any?>().apply {
                putAll(SolraNorStore.helper.adsData.ads)
                template?.id?.let { id ->
                    attributes?.value?.let { value ->
                        put(id, value)
                    }
                }
            }
            // The view's tag is cast to String here, so bindItem must run only on a view whose tag
            // is a String, or the cast throws.
            SolraNorStore.helper.dynamicActions.value =
                DynamicViewActions.RetrieveValueOption(
                    pageIndex,
                    tag as String,
                    InsertAdHelper.buildUrlWithData(attributes?.options?.valueOptionUrl ?: "", combined)
                )
        }

        // Set preselect value label and post chain update
        val preselectOption = attributes?.display?.preselect
        val preselectValue = preselectOption?.let { ValueConverter.toStringValue(it) }
        if (preselectValue != null) {
            val option = findValueOption(preselectValue)
            applyLabelAndValue(option?.label, option?.value)
        }

        // Post current value from attributes
        val currentValue = ValueConverter.toStringValue(attributes?.value)
        // Runs after the preselect step, so a current value that matches an option overrides the
        // preselected label and the chain gets both posts in turn.
        if (currentValue != null) {
            val option = findValueOption(currentValue)
            applyLabelAndValue(option?.label, option?.value)
        }
    }

    private fun scheduleDelayedNotify() {
        pendingNotify = Runnable { notifyValueChanged(this) }
        handler.postDelayed(pendingNotify!!, 500)
    }

    private fun setArrowEnabled(icon: AppCompatImageView, enabled: Boolean) {
        icon.isClickable = enabled
        // Disabled arrows are drawn at about half opacity (127 of 255) and stop taking clicks.
        icon.imageAlpha = if (icon.isClickable) 255 else 127
    }

    private fun clearStaleValue() {
        if (SolraNorStore.helper.loading.value == true) {
            attributes?.value = null
        }
    }

    private fun bindListeners() {
        binding.increaseIcon.setOnClickListener { view -> onIncrementClick(view) }
        binding.decreaseIcon.setOnClickListener { view -> onDecrementClick(view) }

        binding.stepperEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires for arrow steps and programmatic setText as well as typing, so every label
            // change hides the error, refreshes the tooltip and restarts the 500 ms timer.
            override fun afterTextChanged(s: Editable?) {
                ViewUtils.hide(binding.validationTextView)
                binding.tooltipView.setTooltipVisibility(attributes)
                pendingNotify?.let { handler.removeCallbacks(it) }
                scheduleDelayedNotify()
            }
        })
    }

    /**
     * The view argument is unused; the step uses only selectedIndex and the option list.
     */
    private fun onIncrementClick(view: View) {
        // The index moves before the lookup, and only when the next option exists, so it stays
        // inside the options' bounds.
        if (attributes?.valueOptions?.getOrNull(selectedIndex + 1) == null) return
        attributes?.valueOptions?.get(++selectedIndex)?.label?.let { label ->
            binding.stepperEditText.setText(label)
            refreshArrows()
        }
    }

    private fun onDecrementClick(view: View) {
        // Mirror of the increment path: it returns at index 0, so selectedIndex never goes
        // negative.
        if (attributes?.valueOptions?.getOrNull(selectedIndex - 1) == null) return
        attributes?.valueOptions?.get(--selectedIndex)?.label?.let { label ->
            binding.stepperEditText.setText(label)
            refreshArrows()
        }
    }

    private fun applyLabelAndValue(label: String?, value: String?) {
        // Both parts must be present; a missing label or value leaves the text, arrows and chain
        // untouched.
        if (label != null && value != null) {
            binding.stepperEditText.setText(label)
            refreshArrows()

            // The value is posted at once here, and the text change above also schedules the
            // delayed post of the selected option.
            template?.id?.let { id ->
                postChainData(pageIndex, id, value)
            }
        }
    }

    // Posts the value of the currently selected option to the chain
    private fun notifyValueChanged(stepper: StepperView) {
        val fieldId = stepper.template?.id ?: return
        // Posts the option at selectedIndex, not the edit text's contents, so typed text that
        // matches no option still posts the last selected value; it stops silently if the id,
        // option or value is missing.
        val option = stepper.attributes?.valueOptions?.getOrNull(stepper.selectedIndex) ?: return
        val value = option.value ?: return
        stepper.postChainData(stepper.pageIndex, fieldId, value)
    }

    override fun onFlagChanged(url: String, shouldOpen: Boolean) {
        // Both flag callbacks turn into the same OpenUrlListener action, with the boolean passed
        // through unchanged.
        SolraNorStore.helper.dynamicActions.value =
            DynamicViewActions.OpenUrlListener(url, shouldOpen)
    }

    override fun onEnabledChanged(url: String, shouldEnabled: Boolean) {
        SolraNorStore.helper.dynamicActions.value =
            DynamicViewActions.OpenUrlListener(url, shouldEnabled)
    }

    fun bindItem(
        pageIndex: Int,
        template: TemplateData,
    ) {
        this.template = template
        attributes = template.attributes
        this.pageIndex = pageIndex
        // Listeners are attached before initial values are applied, so labels set during
        // initialisation also start the delayed notification.
        bindListeners()
        setLabelFromDisplay(binding.titleView, attributes)
        setHtmlTextView(binding.tooltipView, attributes?.display?.tooltip, this, false)
        // template, attributes and pageIndex must be assigned first, because this step reads all
        // three.
        applyInitialValues()
        updateChainSelectOption(null, null, this, template)
    }

    fun showValidationErrors(errorList: List<ApiError2>) {
        // Expects a non-empty list; first() throws NoSuchElementException when it is empty.
        val firstError = errorList.first()
        setHtmlTextView(binding.validationTextView, firstError.detail, this, true)
        if (binding.validationTextView.visibility == View.VISIBLE)
            ViewUtils.hide(binding.tooltipView)
    }

    fun validateField(): Boolean {
        // Hidden or disabled fields, and fields without validation rules or an id, count as valid
        // and have any shown error cleared.
        if (binding.rootLayout.visibility == View.VISIBLE && binding.rootLayout.isEnabled) {
            attributes?.validation?.let {
                template?.id?.let { templateId ->
                    val isValid = validateField(
                        binding.validationTextView,
                        this,
                        templateId,
                        it
                    )
                    if (binding.validationTextView.visibility == View.VISIBLE) {
                        ViewUtils.hide(binding.tooltipView)
                    }
                    return isValid
                }
            }
        }
        ViewUtils.hide(binding.validationTextView)
        return true
    }

    fun observeLiveData() {
        // Nothing is observed unless setActivity stored an activity and a lifecycle owner is found
        // for it.
        activityRef?.get()?.let { act ->
            LifecycleUtils.findLifecycleOwner(act)?.let { owner ->
                SolraNorStore.helper.apply {
                    dynamicActions.observe(owner, dynamicViewActionObserver)
                    adsDataList.observe(owner, chainObserver)
                    retrieveFormCompletion.observe(owner, retrieveFormCompletionObserver)
                    updateFormCompletion.observe(owner, updateFormCompletionObserver)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeLiveData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // All four observers are removed here, so a later attach registers them again and receives
        // each LiveData's latest value.
        SolraNorStore.helper.apply {
            adsDataList.removeObserver(chainObserver)
            dynamicActions.removeObserver(dynamicViewActionObserver)
            retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
            updateFormCompletion.removeObserver(updateFormCompletionObserver)
        }
    }

    fun setActivity(activity: Activity?) {
        // A null activity is ignored and any earlier reference is kept.
        activity?.let {
            activityRef = WeakReference(it)
        }
    }
}
