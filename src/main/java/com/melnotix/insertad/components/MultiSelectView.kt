/*
 * Renders a multi-select form field as a row of tappable tag views, one per value option, and
 * keeps the chosen options in selectedValues keyed by each option's index string. bindTemplate
 * drives setup: it reads an optional maximum-count rule, wires the select-all toggle, may request
 * remote options, then renders the tags. Every tap goes through the tag's click listener into
 * updateSelectedValue, which republishes the selection through postChainData. Shared LiveData
 * streams on SolraNorStore.helper are observed only while the view is attached, and they drive
 * shimmer, error text, replaced option lists and server-filled values; setActivity must be called
 * before attachment or no observers are registered.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding2.InsertAdDetailBinding
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import app.enums.FieldRule
import app.tracking.model.ApiError2
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import app.ui.util.show
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.resources4.FontIds
import com.melnotix.my.R
import resources.StringResources
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class MultiSelectView(context: Context) : SolraNorLayout(context), CheckFlagListener {

    /**
     * Assigned in init by inflateBinding, so it is ready before any public method runs;
     * dynamicViewActionObserver still checks isInitialized before touching it.
     */
    private lateinit var binding: InsertAdDetailBinding

    /**
     * -1 means no limit; every branch that caps selection or hides the select-all toggle tests
     * against -1.
     */
    private var maxSelectable = -1

    /**
     * Keys are the option index as a string ("0", "1", …), the same strings used as view tags in
     * renderOptions, so a key identifies both the option and its TextView.
     */
    private var selectedValues: HashMap<String, ValueOption> = hashMapOf()

    /**
     * True means the next press of tvSelect selects options; false means it clears them.
     * updateSelectAllText and the tvSelect listener keep this in step with the button text.
     */
    private var selectAllMode = true

    private var attributes: Attributes? = null

    private var pageIndex: Int = 0

    private var template: TemplateData? = null

    private var initialLoad = true

    /**
     * Held weakly; once the activity is gone, observeViewModel registers nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    val chainObserver =
        Observer<ArrayList<AdsData>> { adsDataList ->
            handleAdsDataChange(pageIndex, adsDataList, template, this)
        }

    val dynamicViewActionObserver =
        Observer<DynamicViewActions> { action ->
            if (::binding.isInitialized) {
                // Each branch acts only when the event's pageIndex equals this view's pageIndex
                // and its tagName matches the template's componentTag, ignoring case, so events
                // meant for other fields are ignored.
                when (action) {
                    is DynamicViewActions.Loading -> {
                        action.tagName?.let {
                            template?.componentTag?.let { componentTag ->
                                if (action.pageIndex == pageIndex && componentTag.equals(it, ignoreCase = true)) {
                                    updateShimmerState(
                                        attributes,
                                        binding.containerView,
                                        binding.shimmerContainer,
                                    )
                                    // Replaces the handled event with one tagged "skip". LiveData
                                    // hands its latest value to observers that attach later, so
                                    // those observers receive this marker, which matches no field
                                    // unless its componentTag is "skip", instead of the handled
                                    // event. postValue queues the change onto the main thread.
                                    SolraNorStore.helper.dynamicActions.postValue(
                                        DynamicViewActions.Loading(
                                            pageIndex,
                                            "skip",
                                        ),
                                    )
                                }
                            }
                        }
                    }

                    is DynamicViewActions.Error -> {
                        action.tagName?.let {
                            template?.componentTag?.let { componentTag ->
                                if (action.pageIndex == pageIndex && componentTag.equals(it, ignoreCase = true)) {
                                    stopShimmerLoading(
                                        binding.containerView,
                                        binding.shimmerContainer,
                                    )

                                    // The server's first error detail wins; the field's configured
                                    // errorMessage is used only when the list is empty.
                                    if (action.errorList.isNotEmpty()) {
                                        action.errorList.first().run {
                                            setHtmlTextView(binding.validationText, this.detail, this@MultiSelectView, true)
                                        }
                                    } else {
                                        attributes?.options?.errorMessage?.run {
                                            setHtmlTextView(binding.validationText, this, this@MultiSelectView, true)
                                        }
                                    }

                                    // The tooltip and the error text are not shown together.
                                    if (binding.validationText.isVisible) {
                                        binding.tooltip.hide()
                                    }
                                }
                            }
                        }
                    }

                    is DynamicViewActions.UpdateValueOption -> {

                        action.tagName?.let {

                            action.valueOptionResponse?.let { valueOptionResponse ->

                                template?.componentTag?.let { componentTag ->
                                    if (action.pageIndex == pageIndex && componentTag.equals(
                                            it,
                                            ignoreCase = true,
                                        )
                                    ) {
                                        // Overwrites the field's options with the fetched ones
                                        // before re-rendering; renderOptions clears selectedValues
                                        // and re-applies attributes.value to the new tags.
                                        attributes?.valueOptions = valueOptionResponse.valueOption

                                        attributes?.valueOptions?.run {
                                            renderOptions()
                                        }

                                        stopShimmerLoading(
                                            binding.containerView,
                                            binding.shimmerContainer,
                                        )
                                        // Same replay marker as in the Loading branch, but set
                                        // synchronously. Because valueOptionResponse is null, the
                                        // marker would also fail the let check above even if a tag
                                        // matched.
                                        SolraNorStore.helper.dynamicActions.setValue(
                                            DynamicViewActions.UpdateValueOption(
                                                pageIndex,
                                                "skip",
                                                null,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // No Impl
                    }
                }
            }
        }

    /**
     * Starts the shimmer when a form-completion request lists this field's template id among its
     * blocked fields on this page.
     */
    private val retrieveFormObserver =
        Observer<DynamicViewActions.RetrieveFormCompletion> { data ->
            if (data.pageIndex == pageIndex && data.blockFields?.contains(
                    template?.id,
                ) == true
            ) {
                updateShimmerState(
                    attributes,
                    binding.containerView,
                    binding.shimmerContainer,
                )
            }
        }

    /**
     * Stops the shimmer for a matching blocked field, then copies a server-supplied list of values
     * into the tags by clicking them, so selectedValues and the chain update follow the same path
     * as a user tap.
     */
    private val updateFormObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> { data ->
            val attributes = data.formCompletionResponse?.attributes

            // The shimmer check is limited to this page, while the value copy below only requires
            // the response to contain this template id.
            if (data.pageIndex == pageIndex && data.blockFields?.contains(template?.id) == true) {
                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
            }

            if (attributes?.containsKey(template?.id) == true) {
                val value = attributes[template?.id]
                // Server values are applied only when forced or when the user has selected nothing
                // yet, so existing choices are kept otherwise.
                if (data.forceReplace || selectedValues.isEmpty()) {
                    if (value is List<*>) {
                        // index mirrors the tag string given to each option in renderOptions.
                        // Example: options a, b, c with b selected, forceReplace true and value
                        // ["a", "c"]; tag "1" is clicked off, then tags "0" and "2" are clicked
                        // on.
                        var index = 0
                        this.attributes?.valueOptions?.forEach { option ->

                            if (data.forceReplace) {
                                binding.optionContainer.findViewWithTag<TextView>(index.toString())
                                    .apply {
                                        // Clicking a selected tag toggles it off, clearing old
                                        // choices before the new ones are applied.
                                        if (isSelected) performClick()
                                    }
                            }
                            if (value.contains(option.value)) {
                                binding.optionContainer.findViewWithTag<TextView>(index.toString())
                                    ?.apply {
                                        performClick()
                                    }
                            }
                            index++
                        }
                    }
                }
            }
        }

    init {
        inflateBinding(context)
    }

    private fun notifySelectionChanged() {
        // Publishes the non-null values of the selected options under the field's template id;
        // with no template id nothing is sent. The list follows HashMap iteration order, not
        // option order.
        template?.id?.let { fieldId ->
            val selectedValuesList =
                selectedValues.values
                    .mapNotNull { valueOption ->
                        valueOption.value
                    }.toCollection(ArrayList())
            postChainData(
                position = pageIndex,
                templateId = fieldId,
                value = selectedValuesList,
            )
        }
    }

    /**
     * Inflates with no parent and then adds the root at index 0 with MATCH_PARENT width and
     * WRAP_CONTENT height; with a null parent the layout params from the XML root are not applied,
     * so they are set here.
     */
    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(
                inflater.inflate(
                    R.layout.inflate_multi_select_container,
                    null,
                ),
            ) as InsertAdDetailBinding
        val layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        addView(binding.root, 0, layoutParams)
    }

    /**
     * Rebuilds every tag from attributes.valueOptions. selectedValues is cleared first, so the
     * selection is re-derived from attributes.value each time options change.
     */
    private fun renderOptions() {
        binding.optionContainer.removeAllViews()
        selectedValues.clear()

        attributes?.valueOptions?.forEachIndexed { index, option ->
            val view =
                LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.inflate_tag_layout,
                        null,
                        false,
                    )
            val textView = view.findViewById<TextView>(R.id.tagTextView)
            textView.typeface = ResourcesCompat.getFont(context, FontIds.open_sans_regular)
            // The index string is the lookup key used by findViewWithTag in setupListeners,
            // updateReadOnlyState and the form-completion observer.
            textView.tag = index.toString()
            textView.text = option.label
            // Order per tap: hide old errors, toggle, record and publish the value, re-run
            // validation, then refresh the toggle text and the enabled state of every tag against
            // maxSelectable.
            textView.setOnClickListener {
                clearValidation()
                textView.isSelected = !textView.isSelected
                updateSelectedValue(
                    index.toString(),
                    textView.isSelected,
                    option,
                )
                validate()
                updateSelectAllText()
                updateReadOnlyState()
            }

            val currentValue = attributes?.value
            // Options already in the stored value are preselected through performClick, so they
            // enter selectedValues and are published just like a tap.
            if (currentValue is List<*> &&
                currentValue.isNotEmpty() && currentValue.contains(
                    option.value,
                ) &&
                !textView.isSelected
            ) {
                textView.performClick()
            }

            // A read-only option is disabled; a preselected one is dimmed to half opacity, an
            // unselected one stays fully opaque.
            if (attributes?.readOnlyValue?.contains(option.value) == true) {
                textView.isEnabled = false
                textView.alpha = if (textView.isSelected) 0.5F else 1.0F
            }

            binding.optionContainer.addView(view)
        }

        // Marks the first render as done; nothing reads initialLoad.
        initialLoad = false
    }

    /**
     * Takes the limit from a MAXIMUM validation rule only when exactly one such rule exists and
     * its value is a Double. Example: 3.0 gives 3; 2.6 rounds to 3; two MAXIMUM rules, or a
     * non-Double value, leave the current maxSelectable unchanged.
     */
    private fun readMaxSelectable() {
        val validation =
            attributes?.validation?.filter {
                FieldRule.MAXIMUM.value.equals(it.type, ignoreCase = true)
            }

        val validationRule =
            if (validation?.size == 1) {
                validation[0]
            } else {
                null
            }

        validationRule?.value
            ?.run {
                if (this is Double) {
                    maxSelectable = this.roundToInt()
                }
            }

        // Runs before loadValueOptions in bindTemplate, so a cleared value means no tags are
        // preselected on render.
        resetValue()
    }

    /**
     * With a non-blank valueOptionUrl, fetch parameters are all current ad data plus this field's
     * current value under its template id. The request is emitted as RetrieveValueOption, which
     * requires the view's tag to be a String. Whatever options exist now are still rendered at
     * once; fetched ones arrive later through the UpdateValueOption branch.
     */
    private fun loadValueOptions() {
        attributes?.options?.run {
            if (valueOptionUrl?.isBlank() == false) {
                val builder = hashMapOf<String, Any?>()

                builder.putAll(SolraNorStore.helper.adsData.ads)

                template?.run {
                    id?.run {
                        this@MultiSelectView.attributes?.value?.let { value -> builder[this] = value }
                    }
                }

                val url =
                    InsertAdHelper.buildUrlWithData(valueOptionUrl.orEmpty(), builder)
                SolraNorStore.helper.dynamicActions.setValue(
                    DynamicViewActions.RetrieveValueOption(
                        pageIndex,
                        tag as String,
                        url,
                    ),
                )
            }
        }
        renderOptions()

        updateSelectAllText()
    }

    /**
     * Drops the stored value while the shared loading flag is true; a null or false flag keeps it.
     */
    private fun resetValue() {
        SolraNorStore.helper.loading.value?.run {
            if (this) {
                attributes?.value = null
            }
        }
    }

    private fun setupListeners() {
        binding.tvSelect.setOnClickListener {
            clearValidation()
            // Selection is rebuilt, keeping read-only entries. Options that are not read-only each
            // go through updateOptionView below.
            selectedValues.entries.removeAll { entry ->
                attributes?.readOnlyValue?.contains(entry.value.value) != true
            }
            attributes?.valueOptions?.run {
                // updateOptionView reads selectAllMode before it is flipped below, so the mode at
                // press time decides whether tags are selected or cleared. The loop indexes
                // children by position and assumes child i is the tag for option i.
                if (binding.optionContainer.childCount > 0) {
                    val count = binding.optionContainer.childCount

                    for (i in 0 until count) {
                        val child =
                            binding.optionContainer
                                .getChildAt(i)
                                .findViewWithTag<TextView>(
                                    i.toString(),
                                )

                        if (attributes?.readOnlyValue?.let { it as? Collection<*> }
                                .isNullOrEmpty()
                        ) {
                            updateOptionView(child, i)
                        } else {
                            if (attributes?.readOnlyValue?.contains(
                                    this[i].value,
                                ) != true
                            ) {
                                updateOptionView(child, i)
                            }
                        }
                    }

                    validate()

                    // With a limit the button stays in select mode and is hidden here;
                    // updateSelectAllText shows it again once the limit is reached.
                    if (maxSelectable != -1) {
                        // always select
                        selectAllMode = true
                        binding.tvSelect.hide()
                    } else {
                        binding.tvSelect.show()
                        if (selectAllMode) {
                            selectAllMode = false
                            binding.tvSelect.text =
                                context.getString(StringResources.deselect_all_big)
                        } else {
                            selectAllMode = true
                            binding.tvSelect.text =
                                context.getString(StringResources.select_all_big)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example with maxSelectable 3: two selected hides the button; three selected shows "deselect
     * all". Without a limit, the text is "deselect all" only when every rendered tag is selected.
     */
    private fun updateSelectAllText() {
        binding.tvSelect.show()
        if (maxSelectable != -1) {
            if (selectedValues.size < maxSelectable) {
                binding.tvSelect.hide()
                selectAllMode = true
            } else {
                binding.tvSelect.text =
                    context.getString(StringResources.deselect_all_big)
                selectAllMode = false
            }
        } else {
            if (selectedValues.size != binding.optionContainer.childCount) {
                binding.tvSelect.text =
                    context.getString(StringResources.select_all_big)
                selectAllMode = true
            } else {
                binding.tvSelect.text =
                    context.getString(StringResources.deselect_all_big)
                selectAllMode = false
            }
        }
    }

    private fun clearValidation() {
        binding.tooltip.setTooltipVisibility(attributes)
        binding.validationText.hide()
    }

    /**
     * In select mode with a limit, each call checks the running count, so selection stops at the
     * cap. Example: cap 3 with one kept read-only entry; the next two tags are selected, the rest
     * are cleared.
     */
    private fun updateOptionView(
        view: TextView,
        i: Int,
    ) {
        if (!selectAllMode) {
            view.isSelected = false
        } else {
            if (maxSelectable == -1) {
                view.isSelected = true
            } else {
                if (selectedValues.size < maxSelectable) {
                    view.isSelected = true
                } else {
                    view.isSelected = false
                }
            }
        }

        attributes?.valueOptions?.let {
            // Keeps selectedValues and the published chain value in step with the tag's new state.
            updateSelectedValue(i.toString(), view.isSelected, it[i])
        }
        updateOptionEnabled(view)
    }

    private fun updateSelectedValue(
        key: String,
        isSelected: Boolean,
        option: ValueOption,
    ) {
        if (isSelected) {
            selectedValues[key] = option
        } else {
            // A deselect of a key that is not present changes nothing, but the chain value is
            // still republished.
            if (selectedValues.containsKey(key)) {
                selectedValues.remove(key)
            }
        }
        notifySelectionChanged()
    }

    /**
     * Re-evaluates the enabled state of every tag after a selection change; read-only tags are
     * skipped so they stay disabled.
     */
    private fun updateReadOnlyState() {
        if (binding.optionContainer.childCount > 0) {
            val count = binding.optionContainer.childCount

            for (index in 0 until count) {
                val child =
                    binding.optionContainer
                        .getChildAt(index)
                        .findViewWithTag<TextView>(index.toString())

                if (attributes?.readOnlyValue?.let { it as? Collection<*> }
                        .isNullOrEmpty()
                ) {
                    updateOptionEnabled(child)
                } else {
                    if (attributes?.readOnlyValue?.contains(
                            attributes?.valueOptions!![index].value,
                        ) == false
                    ) {
                        updateOptionEnabled(child)
                    }
                }
            }
        }
    }

    /**
     * At the limit, unselected tags are disabled while selected ones stay enabled so they can be
     * cleared; below the limit, or with no limit, every tag is re-enabled.
     */
    private fun updateOptionEnabled(view: TextView) {
        if (maxSelectable == -1) {
            view.isEnabled = true
        } else {
            if (selectedValues.size == maxSelectable) {
                if (!view.isSelected) {
                    view.isEnabled = false
                }
            } else {
                view.isEnabled = true
            }
        }
    }

    /**
     * Order matters: the limit is read and a stale value cleared before options render, and the
     * read-only pass runs last, after the tags exist.
     */
    fun bindTemplate(
        pageIndex: Int,
        template: TemplateData,
    ) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex
        readMaxSelectable()
        setupListeners()
        setLabelFromDisplay(binding.title, attributes)
        setHtmlTextView(
            binding.tooltip,
            attributes?.display?.tooltip,
            this,
            false,
        )

        loadValueOptions()

        updateChainSelectOption(
            null,
            null,
            this,
            template,
        )

        updateReadOnlyState()
    }

    /**
     * Returns true without checking rules when the main layout is hidden or disabled, or when the
     * field has no rules or no template id, and hides any error text in those cases.
     */
    fun validate(): Boolean {
        if (binding.mainLayout.isVisible && binding.mainLayout.isEnabled) {
            val validations = attributes?.validation
            val fieldId = template?.id

            if (validations != null && fieldId != null) {
                val isValid =
                    validateField(
                        view = binding.validationText,
                        this,
                        templateId = fieldId,
                        validationList = validations,
                    )

                if (binding.validationText.isVisible) {
                    binding.tooltip.hide()
                }
                return isValid
            }
        }
        binding.validationText.hide()
        return true
    }

    /**
     * Both flag and enabled changes are forwarded as the same OpenUrlListener action carrying the
     * URL and the boolean.
     */
    override fun onFlagChanged(
        url: String,
        flag: Boolean,
    ) {
        SolraNorStore.helper.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(
                url,
                flag,
            ),
        )
    }

    override fun onEnabledChanged(
        url: String,
        enabled: Boolean,
    ) {
        SolraNorStore.helper.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(
                url,
                enabled,
            ),
        )
    }

    /**
     * A null activity is ignored and keeps any earlier reference.
     */
    fun setActivity(activity: Activity?) {
        activity?.let {
            activityRef = WeakReference(it)
        }
    }

    /**
     * Needs an activity set through setActivity and a lifecycle owner found from it; otherwise
     * nothing is observed. LiveData rejects the same observer being added with a different owner.
     */
    fun observeViewModel() {
        activityRef?.get()?.let { activity ->
            activity.findLifecycleOwner()?.let { lifecycleOwner ->
                val viewModel = SolraNorStore.helper
                viewModel.dynamicActions.observe(lifecycleOwner, dynamicViewActionObserver)
                viewModel.adsDataList.observe(lifecycleOwner, chainObserver)
                viewModel.retrieveFormCompletion.observe(lifecycleOwner, retrieveFormObserver)
                viewModel.updateFormCompletion.observe(lifecycleOwner, updateFormObserver)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    /**
     * Removes all four observers that observeViewModel registered, so a detached view no longer
     * reacts to shared events.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val viewModel = SolraNorStore.helper
        viewModel.adsDataList.removeObserver(chainObserver)
        viewModel.dynamicActions.removeObserver(dynamicViewActionObserver)
        viewModel.retrieveFormCompletion.removeObserver(retrieveFormObserver)
        viewModel.updateFormCompletion.removeObserver(updateFormObserver)
    }

    /**
     * Shows only the first error's detail and expects a non-empty list, since first() throws on an
     * empty one.
     */
    fun showErrors(errorList: List<ApiError2>) {
        errorList.first().run {
            setHtmlTextView(binding.validationText, this.detail, this@MultiSelectView, true)
        }
        if (binding.validationText.isVisible) {
            binding.tooltip.hide()
        }
    }
}
