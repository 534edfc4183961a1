/*
 * Shows one template field's value options as a group of image radio buttons and reports the
 * chosen value through postChainData. bind stores the page index, template data and attributes,
 * then fills the title and tooltip and builds the radios. When the options carry a valueOptionUrl,
 * it also publishes a RetrieveValueOption action on the shared dynamicActions LiveData. Four
 * observers react to store updates that match this view's page index and its component tag or
 * template id. They toggle the shimmer, show errors, rebuild the options from fetched lists and
 * click the option that matches form-completion data. The observers are registered on attach,
 * using the lifecycle owner found from the weakly held activity, and removed on detach, so
 * setActivity has to run before the view is attached.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melnotix.core.utils.ValueConverter
import app.databinding2.RadioGroupBinding2
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import app.tracking.model.ApiError2
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import com.melnotix.my.R
import app.ui.util.ViewUtils
import app.ui.util.findLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Shows the option images of one template field as a single-choice group and keeps it in step with
 * the shared SolraNorStore actions.
 */
class RadioImageContainer(context: Context) : SolraNorLayout(context),
    CheckFlagListener {
    /**
     * Assigned in inflateLayout from init; bind and the dynamic action observer return early while
     * it is unset.
     */
    private lateinit var binding: RadioGroupBinding2
    private var attributes: Attributes? = null
    private var templateData: TemplateData? = null
    /**
     * Held weakly so this view does not keep the activity reachable; it is the only source of the
     * lifecycle owner in registerObservers.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * Every observer compares an action's pageIndex with this value, which stays 0 until bind sets
     * it.
     */
    private var pageIndex: Int = 0

    init {
        inflateLayout(context)
    }

    /**
     * pageIndex and templateData are read when a list arrives, not when the observer is created,
     * so the values from the latest bind are used.
     */
    val chainObserver = Observer<ArrayList<AdsData>> { newList ->
        handleAdsDataChange(pageIndex, newList, templateData, this)
    }

    /**
     * Handles only Loading, Error and UpdateValueOption. Each must match this page index and,
     * ignoring case, this field's component tag.
     */
    val dynamicViewActionObserver = Observer<DynamicViewActions> { action ->
        if (!::binding.isInitialized) {
            return@Observer
        }
        when (action) {
            is DynamicViewActions.Loading -> {
                val blockField = action.tagName ?: return@Observer
                val tagName = templateData?.componentTag ?: return@Observer
                // Example: an action tagged "COLOR" for page 1 matches componentTag "color" on
                // page 1. The same action for page 2 is ignored.
                if (action.pageIndex != pageIndex || !tagName.equals(blockField, true)) return@Observer
                updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
                // reset action
                SolraNorStore.helper.dynamicActions.value = DynamicViewActions.Loading(pageIndex, "skip")
            }

            is DynamicViewActions.Error -> {
                val blockField = action.tagName ?: return@Observer
                val tagName = templateData?.componentTag ?: return@Observer
                if (action.pageIndex != pageIndex) return@Observer
                if (!tagName.equals(blockField, true)) return@Observer

                stopShimmerLoading(binding.containerView, binding.shimmerContainer)

                // The last API error's detail wins. With no errors, the configured errorMessage is
                // used, and if neither exists the validation text is left as it was.
                if (action.errorList.isNotEmpty()) {
                    setHtmlTextView(binding.validationText, action.errorList.last().detail, this, true)
                } else {
                    attributes?.options?.errorMessage?.let {
                        setHtmlTextView(binding.validationText, it, this, true)
                    }
                }
                // The tooltip is hidden only once the validation text has actually become visible,
                // so the two are not shown together.
                if (binding.validationText.isVisible) {
                    ViewUtils.hide(binding.tooltipView)
                }
            }

            is DynamicViewActions.UpdateValueOption -> {
                val blockField = action.tagName ?: return@Observer
                val valueOptionResponse = action.valueOptionResponse ?: return@Observer
                val tagName = templateData?.componentTag ?: return@Observer
                if (action.pageIndex != pageIndex || !tagName.equals(blockField, true)) return@Observer
                // The fetched options replace valueOptions before the radios are rebuilt, so later
                // checked indexes in onCheckedChanged refer to the new list.
                attributes?.valueOptions = valueOptionResponse.valueOption
                attributes?.valueOptions?.let { setOptionValue(it) }
                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                // reset action
                SolraNorStore.helper.dynamicActions.postValue(
                    DynamicViewActions.UpdateValueOption(
                        pageIndex,
                        "skip",
                        null,
                    ),
                )
            }

            else -> return@Observer
        }
    }

    /**
     * Starts the shimmer when this field's template id is among the block fields being retrieved
     * for its page. A null blockFields list counts as not containing it, because of the == true
     * check.
     */
    private val retrieveFormCompletionObserver =
        Observer<DynamicViewActions.RetrieveFormCompletion> { action ->
            if (action.pageIndex != pageIndex) return@Observer
            if (action.blockFields?.contains(templateData?.id) == true) {
                updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
            }
        }

    /**
     * The shimmer is stopped for a matching page and block field even when the response carries no
     * value for this field.
     */
    private val updateFormCompletionDataObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> { action ->
            val newAttributes = action.formCompletionResponse?.attributes

            // Stop shimmer if needed based on block fields and current template data
            if (action.pageIndex == pageIndex &&
                action.blockFields?.contains(templateData?.id) == true
            ) {
                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
            }

            // Exit early if the new attributes don't contain this field
            val id = templateData?.id
            // The response must carry an entry keyed by this field's template id, or nothing is
            // selected.
            if (newAttributes == null || !newAttributes.containsKey(id)) return@Observer

            // Handle the case where the radio group does not have a selected button
            if (!action.forceReplace && binding.radioGroup.checkedRadioButtonId == -1) {
                return@Observer
            }

            // The incoming value is compared as a string with each option value, ignoring case. A
            // match clicks the radio found by its index tag, which setOptionValue assigned.
            val newDataValue = ValueConverter.toStringValue(newAttributes[id])

            // Iterate through attribute options and update the checked state
            attributes?.valueOptions?.forEachIndexed { index, attr ->
                if (newDataValue.equals(attr.value, true)) {
                    binding.radioGroup.findViewWithTag<RadioImageView>(index.toString()).performClick()
                }
            }
        }

    /**
     * The saved value is cleared first, so that setOptionValue does not reselect it while the
     * store is loading. The listener is installed after the radios are built, and setOptionValue
     * posts the default selection itself.
     */
    private fun initOptions() {
        resetSavedValue()
        attributes?.valueOptions?.let {
            setOptionValue(it)
        }
        if (attributes?.options != null &&
            !attributes?.options?.valueOptionUrl.isNullOrBlank()
        ) {
            // All current ads entries plus this field's current value under its template id; an
            // existing entry with the same key is overwritten.
            val postData = hashMapOf<String, Any?>().apply {
                SolraNorStore.helper.adsData.ads.let { putAll(it) }
                templateData?.id?.let { id ->
                    attributes?.value?.let { put(id, it) }
                }
            }

            val url =
                InsertAdHelper.buildUrlWithData(
                    attributes?.options?.valueOptionUrl.orEmpty(),
                    postData,
                )

            // The view's tag must be a String, and it should equal the component tag (ignoring
            // case), or the UpdateValueOption reply is filtered out by the observer.
            val tagName = tag as String
            // setValue delivers synchronously and must run on the main thread, unlike the
            // postValue calls used elsewhere.
            SolraNorStore.helper.dynamicActions.setValue(
                DynamicViewActions.RetrieveValueOption(
                    pageIndex,
                    tagName,
                    url,
                ),
            )
        }

        binding.radioGroup.onCheckedChangeListener = object :
                RadioImageGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(
                radioGroup: View,
                view: View?,
                isChecked: Boolean,
                checkedId: Int,
            ) {
                // Nothing is posted when the template id or the option list is missing.
                val id = templateData?.id ?: return
                val valueOptions = attributes?.valueOptions ?: return
                ViewUtils.hide(binding.validationText)
                binding.tooltipView.setTooltipVisibility(attributes)
                // checkedId is the option index, matching the radio id set in setOptionValue, so it
                // indexes valueOptions directly.
                postChainData(pageIndex, id, valueOptions[checkedId].value)
            }
        }
    }

    /**
     * The layout is inflated without a parent, so its root gets explicit params here: full width,
     * wrapped height, inserted as the first child.
     */
    private fun inflateLayout(context: Context) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.bind<ViewDataBinding>(
                inflater.inflate(R.layout.inflate_radio_image_container, null),
            ) as RadioGroupBinding2

        addView(
            binding.root,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    /**
     * The saved value is cleared only while the store's loading flag is true. Otherwise
     * setOptionValue reselects it.
     */
    private fun resetSavedValue() {
        if (SolraNorStore.helper.loading.value == true) {
            attributes?.value = null
        }
    }

    /**
     * Each radio's id and tag equal its option index: id 2 and tag "2" for the third option. The
     * click lookup and onCheckedChanged depend on this.
     */
    private fun setOptionValue(valueOptions: List<ValueOption>) {
        binding.radioGroup.removeAllViews()
        valueOptions.forEachIndexed { index, options ->
            val radio = RadioImageView(context)
            radio.apply {
                id = index
                this.tag = index.toString()
                setViewData(options)
                // Options listed in readOnlyValue get a radio that is disabled.
                if (attributes?.readOnlyValue?.contains(options.value) == true) {
                    this.setViewEnabled(false)
                }
            }

            binding.radioGroup.addView(radio)

            attributes?.value?.let { itDefault ->
                val defaultValue = itDefault.toString()
                val model = templateData?.id ?: return@let
                // Unlike the form-completion match, this comparison is case-sensitive: saved "Red"
                // selects option "Red" but not "red".
                if (defaultValue.isNotEmpty() && options.value.equals(defaultValue, false)) {
                    // The radio is marked and the group checked, and the value is posted so
                    // chained fields see the default without a tap.
                    radio.clickLayout()
                    binding.radioGroup.check(radio.id)
                    postChainData(pageIndex, model, defaultValue)
                }
            }
            // Set once the saved value is applied, so a selected read-only option is dimmed.
            if (attributes?.readOnlyValue?.contains(options.value) == true) {
                radio.alpha = if (radio.isChecked) 0.5f else 1f
            }
        }
    }

    /**
     * The data is stored before the binding check, so observers can still filter by page and tag
     * even when no views are set up.
     */
    fun bind(pageIndex: Int, templateItem: TemplateData) {
        templateData = templateItem
        attributes = templateItem.attributes
        this.pageIndex = pageIndex
        if (!::binding.isInitialized) {
            return
        }

        setLabelFromDisplay(binding.titleView, attributes)
        setHtmlTextView(binding.tooltipView, attributes?.display?.tooltip, this, false)
        initOptions()
        updateChainSelectOption(null, null, this, templateItem)
    }

    /**
     * errors must not be empty, since last() throws on an empty list.
     */
    fun showError(errors: List<ApiError2>) {
        setHtmlTextView(binding.validationText, errors.last().detail, this, true)
        if (binding.validationText.isVisible) {
            ViewUtils.hide(binding.tooltipView)
        }
    }

    /**
     * Returns true and hides the message when the root is hidden or disabled, when there are no
     * validation rules, or when there is no template id. Only otherwise does validateField decide.
     */
    fun validate(): Boolean {
        if (binding.rootLayout.isVisible && binding.rootLayout.isEnabled) {
            attributes?.validation?.let {
                templateData?.id?.let { id ->
                    val result = validateField(binding.validationText, this, id, it)
                    if (binding.validationText.isVisible) {
                        ViewUtils.hide(binding.tooltipView)
                    }
                    return result
                } ?: run {
                    ViewUtils.hide(binding.validationText)
                    return true
                }
            } ?: run {
                ViewUtils.hide(binding.validationText)
                return true
            }
        } else {
            ViewUtils.hide(binding.validationText)
            return true
        }
    }

    /**
     * Does nothing when no activity was set or no lifecycle owner is found from it. Called from
     * onAttachedToWindow.
     */
    fun registerObservers() {
        val owner = activity?.get()?.findLifecycleOwner() ?: return
        SolraNorStore.helper.dynamicActions.observe(owner, dynamicViewActionObserver)
        SolraNorStore.helper.adsDataList.observe(owner, chainObserver)
        SolraNorStore.helper.retrieveFormCompletion.observe(owner, retrieveFormCompletionObserver)
        SolraNorStore.helper.updateFormCompletion.observe(owner, updateFormCompletionDataObserver)
    }

    /**
     * Forwards the flag change as an OpenUrlListener action. postValue allows a call from any
     * thread, with delivery on the main thread.
     */
    override fun onFlagChanged(url: String, flag: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url,
                flag,
            ),
        )
    }

    /**
     * Produces the same OpenUrlListener action as onFlagChanged, carrying the enabled state
     * instead.
     */
    override fun onEnabledChanged(url: String, enabled: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(
            DynamicViewActions.OpenUrlListener(
                url,
                enabled,
            ),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObservers()
    }

    /**
     * The same four observer instances are removed, so a later attach registers them afresh.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.helper.adsDataList.removeObserver(chainObserver)
        SolraNorStore.helper.dynamicActions.removeObserver(dynamicViewActionObserver)
        SolraNorStore.helper.retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
        SolraNorStore.helper.updateFormCompletion.removeObserver(updateFormCompletionDataObserver)
    }

    /**
     * A null argument keeps the previously stored reference.
     */
    fun setActivity(activity: Activity?) {
        activity?.let {
            this.activity = WeakReference(it)
        }
    }
}
