/*
 * A form dropdown field that renders its value options, keeps the chosen option in step with the
 * shared ad data in SolraNorStore.helper, and reports clicks, selections and reset requests
 * through the dynamicActions LiveData. bind() stores the template and either requests options from
 * a URL or builds them at once from the attributes. Observers registered while attached then react
 * to loading, error and option-response actions, and to form-completion data, by toggling the
 * shimmer, showing errors or selecting options. All selections go through selectOption, which
 * writes the label, remembers the option and posts chain data under the template id.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.databinding2.SearchInputBinding
import app.insertad.ui.InsertAdHelper
import app.listeners.CheckFlagListener
import app.resources4.DrawableIds
import com.melnotix.my.R
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import app.ui.util.show
import app.tracking.model.ApiError2
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import java.lang.ref.WeakReference

/**
 * Also a CheckFlagListener, so links in the tooltip text are turned into OpenUrlListener actions.
 */
class DropdownField(context: Context) : SolraNorLayout(context),CheckFlagListener {

    private lateinit var binding : SearchInputBinding
    private var pageIndex : Int = 0
    private var template: TemplateData? = null
    private var attributes: Attributes? = null
    /**
     * Held weakly so the view does not keep the activity alive; while it is null or cleared,
     * setupOptions skips almost all of its work and registerObservers registers nothing.
     */
    private var activity : WeakReference<Activity>? = null
    private var helperTextView : TextView? = null

    /**
     * Stays true until the first setupOptions finishes, so selections made during that first pass
     * skip the reset-progress check in selectOption.
     */
    private var isFirstRun : Boolean = true
    private var selectedOption : ValueOption? = null
    /**
     * Reset to 0 by bind, set to 1 when options come from the attributes, and raised by one after
     * each fetched option response is applied.
     */
    private var updateCount = 0

    init {
        inflateLayout(context)
    }

    /**
     * Forwards every change of the shared ads list, with this field's page index and template, to
     * handleAdsDataChange.
     */
    val chainObserver = Observer<java.util.ArrayList<AdsData>> { list ->
        handleAdsDataChange(pageIndex,list,template,this)
    }

    /**
     * Undoes showError: the message is removed, error mode is turned off, and a tooltip hidden by
     * showError is shown again.
     */
    private fun clearError() {
        if (binding.inputLayout.isErrorEnabled){
            binding.inputLayout.error = null
            binding.inputLayout.isErrorEnabled = false
            if (helperTextView?.visibility == GONE){
                helperTextView?.let { helperView -> helperView.show() }
            }
        }
    }
    /**
     * Rebuilds the field from attributes.valueOptions, starting with no selection and empty text,
     * then restoring any saved value and choosing an option where the rules allow.
     */
    private fun setupOptions(){
        clearError()
        selectedOption = null
        binding.editText.text?.clear()
        // A saved selection for this tag is restored here, after the reset above, so it is not
        // cleared again.
        restoreSavedValue()
        val selectList = arrayListOf<ValueOption>()
        activity?.get()?.let {
            showTooltip()
            attributes?.let { attr ->
                val options = attr.valueOptions
                if (options != null && options.isNotEmpty()){
                    val id = template?.id
                    if (id != null){
                        // The value already stored for this id must still be one of the options;
                        // "BLUE" matches an option "blue" because the check ignores case, but
                        // "red" with no such option is removed from the ads map and the text is
                        // cleared.
                        val value = ValueConverter.toStringValue(SolraNorStore.helper.adsData.ads[id])
                        if (value != null){
                            var isValid = false
                            for (item in options){
                                if (value.equals(item.value,true)){
                                    isValid = true
                                }
                            }
                            if (!isValid){
                                SolraNorStore.helper.adsData.ads.remove(id)
                                binding.editText.setText(null)
                            }
                        }
                    }

                    // Each option whose value appears in readOnlyValue is flagged readOnly, and
                    // every other option is flagged not read-only.
                    val readOnlyValues = attr.readOnlyValue
                    if (readOnlyValues != null){
                        val readOnlyList = readOnlyValues as List<String>
                        for (item in options){
                            item.readOnly = readOnlyList.contains(item.value)
                        }
                    }
                    selectList.clear()
                    selectList.addAll(options)

                    // With a single option there is no choice to make, so it is selected at once.
                    if (options.size == 1){
                        selectOption(options.single(),updateCount > 0)
                    }
                    // Unlike the stored-value check, this match is case-sensitive: an initial
                    // value "Blue" does not select an option "blue".
                    val initialValue = ValueConverter.toStringValue(attr.value)
                    if (!initialValue.isNullOrBlank()){
                        val option = options.find {
                            it.value.equals(initialValue,false)
                        }
                        option?.let { v ->
                            selectOption(v)
                        }
                    }
                    val alreadySelected = selectedOption != null

                    // When nothing has been chosen, null is posted for this id so the chain data
                    // shows the field as empty.
                    if (!alreadySelected && template?.id != null) {
                        postChainData(pageIndex, template?.id!!, null)
                    }
                }
            }

            var subLabel : String? = null
            attributes?.display?.let {
                subLabel = it.subLabel
                subLabel?.let { label ->
                    binding.inputLayout.hint = label
                }
            }
            // The click sends the sub-label and the option list to listeners instead of opening a
            // menu here; the list is the one captured during this setup.
            binding.editText.setOnClickListener {
                clearError()
                dispatchDropDownAction(tag as String, subLabel, selectList)
            }
        }

        isFirstRun = false
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated without a parent and then added as child 0 with full width and
        // wrapping height.
        binding = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(R.layout.inflate_dropdown,null)) as SearchInputBinding

        addView(binding.root,0,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * With a non-blank valueOptionUrl, options are requested asynchronously and arrive later as
     * UpdateValueOption. Without an options object they are built at once from the attributes. An
     * options object with a blank URL leads to neither.
     */
    private fun loadValueOptions() {
        val options = attributes?.options
        if (options != null){
            val url = options.valueOptionUrl
            if (!url.isNullOrBlank()){
                // The URL is built from a copy of all ads data, with this field's own attribute
                // value overriding the stored entry for its id.
                val map : HashMap<String,Any?> = hashMapOf()
                map.putAll(SolraNorStore.helper.adsData.ads)
                val adsId = template?.id
                if (adsId != null){
                    val value = attributes?.value
                    if (value != null){
                        map[adsId] = value
                    }
                }
                val urlWithData = InsertAdHelper.buildUrlWithData(options.valueOptionUrl ?: "", map)

                SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.RetrieveValueOption(pageIndex,tag as String,urlWithData))
            }
        }else{
            updateCount = 1
            setupOptions()
        }
    }

    /**
     * A pending reset value for this tag wins over everything. It becomes the attribute value, is
     * shown, selected and posted to chain data, and the whole reset map is then emptied.
     */
    private fun restoreSavedValue(){
        if (SolraNorStore.helper.resetSelectedData.contains(tag.toString())){
            attributes?.value = SolraNorStore.helper.resetSelectedData[tag.toString()]

            // The map is replaced rather than only this entry being removed, so saved values for
            // other tags are dropped as well.
            SolraNorStore.helper.resetSelectedData = hashMapOf()
            val valueOption = attributes?.value as ValueOption?
            binding.editText.setText(valueOption?.label)
            selectedOption = valueOption


            val adsId = template?.id
            if (adsId != null && valueOption != null){
                val value = valueOption.value
                if (value != null) {
                    postChainData(pageIndex, adsId, value)
                }
            }
        }else if (SolraNorStore.helper.loading.value == true){
            // While the store reports loading and no reset value exists, the initial attribute
            // value is cleared so it cannot select an option.
            attributes?.value = null
        }
    }

    /**
     * Once the first setup is done, handleResetSavedProgress can veto the choice. The selection is
     * then not applied, and a ResetAdProgress action carrying the option is posted instead.
     */
    private fun selectOption(itemSelected : ValueOption?,autoSelectChecked : Boolean = false) {
        if (!isFirstRun){
            if (handleResetSavedProgress(tag as String,attributes?.confirmation,itemSelected, key = itemSelected?.value)){
                SolraNorStore.helper.dynamicActions.postValue(DynamicViewActions.ResetAdProgress(tag as String,itemSelected))
                return
            }
        }
        binding.editText.setText(itemSelected?.label)
        selectedOption = itemSelected
        template?.id?.let { id ->
            postChainData(pageIndex, id, itemSelected?.value)
        }
    }

    /**
     * Only a non-empty tooltip turns on helper text. The helper view is kept so the error methods
     * can hide and show it.
     */
    private fun showTooltip() {
        val helpText = attributes?.display?.tooltip
        if (!helpText.isNullOrEmpty()){
            binding.inputLayout.isHelperTextEnabled = true
            val helperTextView = binding.inputLayout.findViewById<TextView>(R.id.textinput_helper_text)
            if (helperTextView != null){
                this.helperTextView = helperTextView
                helperTextView.textSize = 14f
                // Passing this as the listener routes link taps to onFlagChanged or
                // onEnabledChanged.
                setLinkText(helperTextView, helpText!!,this,false)
                helperTextView.show()
            }
        }
    }

    /**
     * Shows the message with a fixed size, colour and leading error icon, and hides the tooltip so
     * only one line appears under the input.
     */
    private fun showError(errorMessage: String) {
        binding.inputLayout.isErrorEnabled = true
        binding.inputLayout.error = errorMessage
        val errorView = binding.inputLayout.findViewById<TextView>(R.id.textinput_error)
        errorView.textSize = 12f
        errorView.compoundDrawablePadding = 16
        errorView.setTextColor(ContextCompat.getColor(context,R.color.red_b50505))
        errorView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,DrawableIds.ic_error_validate),null,null,null)
        helperTextView?.let {
            it.hide()
        }
    }

    private fun dispatchDropDownAction(
        tag: String,
        subLabel: String?,
        selectList: java.util.ArrayList<ValueOption>
    ) {
        SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.DropDownActionListener(pageIndex,tag,subLabel,selectList))
    }

    /**
     * The entry point for each template: the page index and template must be set here before
     * observers can match actions to this field, and updateCount starts again from 0.
     */
    fun bind(pageIndex: Int, template: TemplateData) {
        this.template = template
        this.attributes = template.attributes
        this.pageIndex = pageIndex
        updateCount = 0
        setLabelFromDisplay(binding.titleView, this.attributes)
        loadValueOptions()
        updateChainSelectOption(null,null,this,template)
    }


    /**
     * Every action type is matched against this field by page index and componentTag, ignoring
     * case, and nothing is done before the binding exists.
     */
    val dynamicViewActionObserver : Observer<DynamicViewActions> = Observer { action ->
        if (this::binding.isInitialized){
            when(action){
                is DynamicViewActions.Loading ->{
                    if (action.tagName != null){
                        val templateId = template?.componentTag
                        if (templateId != null && action.pageIndex == pageIndex) {
                            if (templateId.equals(action.tagName,true)) {
                                updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
                                // The handled action is replaced by one tagged "skip", so
                                // observers that receive the latest value again do not restart the
                                // shimmer.
                                SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.Loading(pageIndex,"skip"))
                            }
                        }
                    }
                }
                is DynamicViewActions.Error ->{
                    if (action.tagName != null){
                        val templateId = template?.componentTag
                        if (templateId != null && action.pageIndex == pageIndex) {
                            if (templateId.equals(action.tagName,true)) {
                                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                                // The first error detail from the response is preferred; the
                                // configured options.errorMessage is used only when the list is
                                // empty.
                                if (action.errorList.isNotEmpty()){
                                    showError(action.errorList.first().detail)
                                }else{
                                    attributes?.options?.errorMessage?.let { errMsg ->
                                        showError(errMsg)
                                    }
                                }

                            }
                        }
                    }
                }
                is DynamicViewActions.UpdateValueOption ->{
                    val valueOptionResponse = action.valueOptionResponse
                    if (action.tagName != null && valueOptionResponse != null){
                        val templateId = template?.componentTag
                        if (templateId != null && action.pageIndex == pageIndex) {
                            if (templateId.equals(action.tagName,true)) {
                                // The new options are stored even when null, but setupOptions runs
                                // only for a non-null list; the shimmer is stopped either way.
                                attributes?.valueOptions = valueOptionResponse.valueOption
                                if (attributes?.valueOptions != null){
                                    setupOptions()
                                }
                                stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                                // As with Loading, the consumed response is replaced by a "skip"
                                // value so it is not applied twice.
                                SolraNorStore.helper.dynamicActions.postValue(DynamicViewActions.UpdateValueOption(pageIndex,"skip",null))
                                updateCount += 1
                            }
                        }
                    }
                }
                is DynamicViewActions.UpdateDropDownAction ->{
                    if (action.pageIndex == pageIndex){
                        if (action.tagName.equals(template?.componentTag,true)) {
                            // A choice made in the dropdown UI comes back here and goes through
                            // the same reset check and chain posting as any other selection.
                            selectOption(action.valueOption,true)
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Starts the shimmer when a form-completion request on this page blocks this field's id.
     */
    private val retrieveFormCompletionObserver : Observer<DynamicViewActions.RetrieveFormCompletion> = Observer { value ->
        if (value.pageIndex == pageIndex){
            value.blockFields?.let { fields ->
                if (fields.contains(template?.id)){
                    updateShimmerState(attributes, binding.containerView, binding.shimmerContainer)
                }
            }
        }
    }

    /**
     * Stops the shimmer for blocked fields on this page. The value handling below checks only
     * whether the data contains this template's id, not the page index.
     */
    private val updateFormCompletionObserver : Observer<DynamicViewActions.UpdateFormCompletionData> = Observer { value ->
        val data = value.formCompletionResponse?.attributes
        if (value.pageIndex == pageIndex){
            value.blockFields?.let { fields ->
                if (fields.contains(template?.id)){
                    stopShimmerLoading(binding.containerView, binding.shimmerContainer)
                }
            }
        }
        if (data != null && data.containsKey(template?.id)){
            val itemValue = data[template?.id]
            // With forceReplace the incoming value always wins, and a blank value clears the
            // selection. Without it, any text already in the field makes the observer return
            // early.
            if (value.forceReplace){
                val text = ValueConverter.toStringValue(itemValue)
                if (text != null){
                    if (!text.isBlank()){
                        attributes?.valueOptions?.forEach {
                            if (it.value.equals(text,false)){
                                selectOption(it)
                                // return@forEach ends only the current lambda call, so the loop
                                // goes on and every option whose value matches exactly is passed
                                // to selectOption.
                                return@forEach
                            }
                        }
                    }else{
                        selectOption(null)
                    }

                }
            }else{
                //Dont replace data
                if (binding.editText.text?.isNotEmpty() == true) return@Observer
                val text = ValueConverter.toStringValue(itemValue)
                if (text != null){
                    if (!text.isBlank()){
                        attributes?.valueOptions?.forEach {
                            if (it.value.equals(text,false)){
                                selectOption(it)
                                return@forEach
                            }
                        }
                    }else{
                        selectOption(null)
                    }

                }
            }
        }
    }

    /**
     * Both flag callbacks post the same OpenUrlListener action with the URL and force flag.
     */
    override fun onFlagChanged(url: String, forceFlag: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(DynamicViewActions.OpenUrlListener(url, forceFlag))
    }

    override fun onEnabledChanged(url: String, forceFlag: Boolean) {
        SolraNorStore.helper.dynamicActions.postValue(DynamicViewActions.OpenUrlListener(url, forceFlag))
    }

    /**
     * Only the first error's detail is shown, and the list must not be empty because first()
     * throws on an empty list.
     */
    fun showErrors(errorList: List<ApiError2>) {
        showError(errorList.first().detail)
    }

    /**
     * Returns false only for a visible, enabled field whose validation yields a message other than
     * "skip". The error is cleared in every other case.
     */
    fun validate(): Boolean {
        //skip validation if layout is not visible or enabled
        if (binding.rootLayout.visibility == VISIBLE && binding.rootLayout.isEnabled){
            val validation = attributes?.validation
            val templateId = template?.id
            if (validation != null && templateId != null) {
                val errorMessage =resolveValidationMessage(templateId,validation,true,binding.editText.text.toString())
                // "skip" from resolveValidationMessage is treated the same as no message.
                if (errorMessage != null && !errorMessage.equals("skip",true)){
                    showError(errorMessage)
                    return false
                }
            }
        }
        clearError()
        return true
    }

    /**
     * setActivity must be called before the view is attached, since without a live activity and
     * lifecycle owner nothing is observed.
     */
    fun registerObservers(){
        activity?.get()?.let { currentActivity ->
            currentActivity.findLifecycleOwner()?.let { lifecycleOwner ->
                SolraNorStore.helper.dynamicActions.observe(lifecycleOwner,dynamicViewActionObserver)
                SolraNorStore.helper.adsDataList.observe(lifecycleOwner,chainObserver)
                SolraNorStore.helper.retrieveFormCompletion.observe(lifecycleOwner,retrieveFormCompletionObserver)
                SolraNorStore.helper.updateFormCompletion.observe(lifecycleOwner,updateFormCompletionObserver)
            }
        }
    }

    /**
     * Observers are added on every attach and removed on every detach, so reattaching the view
     * does not leave duplicate observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObservers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SolraNorStore.helper.adsDataList.removeObserver(chainObserver)
        SolraNorStore.helper.dynamicActions.removeObserver(dynamicViewActionObserver)
        SolraNorStore.helper.retrieveFormCompletion.removeObserver(retrieveFormCompletionObserver)
        SolraNorStore.helper.updateFormCompletion.removeObserver(updateFormCompletionObserver)
    }

    /**
     * A null activity is ignored, so the earlier reference is kept.
     */
    fun setActivity(activity: Activity?) {
        activity?.let {
            this.activity = WeakReference(it)
        }
    }
}
