/*
 * Shows a single on/off switch as a form field whose starting state, labels, confirmations and
 * validation come from a template's attributes. After construction inflates the layout, bind sets
 * up the switch and posts its value as chain data. User changes then go through reset-progress
 * checks and optional confirmation dialogs before they are committed. While attached, the view
 * observes the shared store's ads data and form-completion results. setActivity must run before
 * attaching, or no observers are registered and no confirmation dialog can be shown.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.ValueOption
import com.melnotix.my.R
import app.databinding2.InflateToggleBinding
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils
import app.enums.ImageAction
import app.listeners.CheckFlagListener
import app.tracking.model.ApiError2
import java.lang.ref.WeakReference

class ToggleFieldView : SolraNorLayout, CheckFlagListener {

    /**
     * Assigned once in the constructor through inflateBinding, so it is ready before bind or any
     * observer runs.
     */
    private lateinit var binding: InflateToggleBinding

    /**
     * Reads pageIndex and template when it fires rather than when it is created, so it uses
     * whatever bind last set.
     */
    val chainObserver: Observer<ArrayList<AdsData>> = Observer { list ->
        handleAdsDataChange(pageIndex, list, template, this)
    }

    /**
     * Completions for other pages are ignored by comparing their pageIndex with this view's.
     */
    private val retrieveFormObserver: Observer<DynamicViewActions.RetrieveFormCompletion> = Observer {
        if (it.pageIndex == pageIndex) {
            it.blockFields?.let { blockFields -> blockFields.contains(template?.id) }
        }
    }

    private val updateFormObserver: Observer<DynamicViewActions.UpdateFormCompletionData> = Observer {
        val response = it.formCompletionResponse?.attributes
        if (it.pageIndex == pageIndex) {
            it.blockFields?.let { blockFields -> blockFields.contains(template?.id) }
        }

        // Applies the response only when it carries an entry keyed by this template's id.
        if (response != null && response.containsKey(template?.id)) {
            val value = response[template?.id]
            // performClick flips the switch once and runs the checked-change listener as if the
            // user had tapped it, so it runs only while the switch differs from the value, even
            // with forceReplace.
            if (binding.switchToggle.isChecked != value) {
                binding.switchToggle.performClick() // Toggle button state  will be replace with value
            }
        }
    }

    /**
     * Stays 0 until bind runs, so observers that fire before binding compare against page 0.
     */
    private var pageIndex = 0
    private var template: TemplateData? = null
    private var attributes: Attributes? = null
    /**
     * True until bindInitialState finishes, so the reset-progress check in the listener is skipped
     * while the starting state is applied.
     */
    private var initializing = true
    /**
     * Set when a preselect or stored value is true, cleared by any later switch change, and passed
     * to handleAuctionConfirmation.
     */
    private var userToggled = false
    /**
     * While true, the checked-change listener returns at once so a reverted switch is not handled
     * as a new change.
     */
    private var revertingToggle = false
    /**
     * Only set by setActivity with a non-null activity; a weak reference does not keep the
     * activity alive.
     */
    private lateinit var activity: WeakReference<Activity>


    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    fun bind(pageIndex: Int, template: TemplateData) {
        this.pageIndex = pageIndex
        this.template = template
        attributes = template.attributes
        bindInitialState()
    }

    /**
     * Restoring runs first so bindSwitchState sees reset data or a cleared value, and the display
     * text follows the switch state that results.
     */
    private fun bindInitialState() {
        restoreFormValue()
        bindSwitchState()
        setDisplayData(binding.switchToggle.isChecked)
        updateChainSelectOption(null, null, this, template)
        initializing = false
    }

    /**
     * The listener is removed first so that setting isChecked here does not run the change
     * handling. A Boolean value is applied after preselect and wins: with preselect true and value
     * false, chain data is posted as true and then false, the switch ends off, and userToggled
     * stays true.
     */
    private fun bindSwitchState() {
        binding.switchToggle.setOnCheckedChangeListener(null)
        attributes?.display?.preselect?.let { preselect ->
            if (preselect is Boolean) {
                binding.switchToggle.isChecked = preselect
                template?.id?.let { id ->
                    postChainData(pageIndex, id, binding.switchToggle.isChecked)
                }
                if (preselect) {
                    userToggled = true
                }
            }
        }

        attributes?.value?.let { value ->
            if (value is Boolean) {
                binding.switchToggle.isChecked = value
                template?.id?.let { id ->
                    postChainData(pageIndex, id, binding.switchToggle.isChecked)
                }
                if (value) {
                    userToggled = true
                }
            }
        }

        binding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            if (revertingToggle) {
                return@setOnCheckedChangeListener
            }
            // A user change clears any shown error and brings back the tooltip.
            if (binding.validationText.isVisible) {
                ViewUtils.hide(binding.validationText)
                binding.tooltip.setTooltipVisibility(attributes)
            }

            template?.id?.let { id ->
                userToggled = false

                // Requires the view's tag to be a String; if the reset helper accepts, a reset
                // action is sent and the change is not committed here.
                if (!initializing && handleResetSavedProgress(tag as String, attributes?.confirmation, isChecked, isChecked.toString())) {
                    SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.ResetAdProgress(tag as String, isChecked))
                    return@setOnCheckedChangeListener
                }

                // With no confirmations configured, the change is committed directly: label, chain
                // data and validation.
                if (attributes?.confirmation.isNullOrEmpty()) {
                    setDisplayData(isChecked)
                    postChainData(pageIndex, id, isChecked)
                    validateField()
                    return@setOnCheckedChangeListener
                }

                // Keeps only the confirmations whose promptAction matches the auction default
                // image action.
                val auctionConfirmations = attributes?.confirmation?.filter { confirmation ->
                    confirmation.promptAction == ImageAction.ACTION_AUCTION_DEFAULT_IMG.value
                }

                // A dialog is shown when no auction confirmation exists or when the switch is
                // turned on; turning it off with an auction confirmation goes to the else branch
                // without a dialog.
                if (auctionConfirmations.isNullOrEmpty() || isChecked) {
                    // The confirming button commits the new state the same way the no-confirmation
                    // path does.
                    val options: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ ->
                        setDisplayData(isChecked)
                        postChainData(pageIndex, id, isChecked)
                        validateField()
                    }

                    // Undoes the change without running this listener's handling again.
                    val neutralOptions: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ ->
                        revertingToggle = true
                        binding.switchToggle.isChecked = !isChecked
                        revertingToggle = false
                    }
                    // If the activity has been collected, no dialog appears and nothing is
                    // committed, although the switch keeps its new position.
                    activity.get()?.let { currentActivity ->
                        handleAuctionConfirmation(
                            pageIndex,
                            currentActivity,
                            attributes?.confirmation,
                            id,
                            ValueOption(value = isChecked.toString()),
                            options,
                            neutralOptions,
                            userToggled
                        )
                    }
                } else {
                    // This branch is only reached when isChecked is false, so false equals the new
                    // state.
                    setDisplayData(false)
                    postChainData(pageIndex, id, false)
                    validateField()
                }
            }
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, then added at index 0 with full width and wrap-content
        // height.
        binding = DataBindingUtil.bind<InflateToggleBinding>(inflater.inflate(R.layout.inflate_toggle, null)) as InflateToggleBinding
        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Reset data keyed by the tag string is used once: after it is copied, the whole map is
     * replaced, dropping entries for every other field as well.
     */
    private fun restoreFormValue() {
        val helper = SolraNorStore.helper
        if (helper.resetSelectedData.containsKey(tag.toString())) {
            attributes?.value = helper.resetSelectedData[tag.toString()]
            helper.resetSelectedData = HashMap()
        } else {
            // While the store reports loading, the stored value is cleared so the switch falls
            // back to preselect or stays as it was.
            if (helper.loading.value == true) {
                attributes?.value = null
            }
        }
    }

    private fun setDisplayData(isChecked: Boolean) {
        // Uses the first display entry whose userSelect matches the state; if none matches, the
        // label and tooltip are left unchanged.
        val toggleDisplay = attributes?.display?.toggleDisplay?.firstOrNull { it.userSelect == isChecked } ?: return
        binding.textviewHint.text = toggleDisplay.label
        setHtmlTextView(binding.tooltip, toggleDisplay.tooltip, this, false)
    }

    fun showError(errorList: List<ApiError2>) {
        // Only the first error is shown; an empty list makes first() throw.
        val error = errorList.first()
        // Show error only.
        setHtmlTextView(binding.validationText, error.detail, this, true)
        if (binding.validationText.isVisible) {
            ViewUtils.hide(binding.tooltip)
        }
    }

    override fun onFlagChanged(url: String, flagged: Boolean) {
        SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.OpenUrlListener(url, flagged))
    }

    override fun onEnabledChanged(url: String, enabled: Boolean) {
        SolraNorStore.helper.dynamicActions.setValue(DynamicViewActions.OpenUrlListener(url, enabled))
    }

    fun setActivity(activity: Activity?) {
        if (activity != null) {
            this.activity = WeakReference(activity)
        }
    }

    /**
     * Hidden or disabled fields, and fields lacking a validation rule or template id, count as
     * valid and have their error hidden.
     */
    fun validateField(): Boolean {
        if (binding.layout.isVisible.not()) {
            ViewUtils.hide(binding.validationText)
            return true
        }

        if (binding.layout.isEnabled.not()) {
            ViewUtils.hide(binding.validationText)
            return true
        }

        val validation = attributes?.validation
        val id = template?.id
        if (validation == null || id == null) {
            ViewUtils.hide(binding.validationText)
            return true
        }
        // Delegates to the shared validateField overload, which decides the result and whether the
        // error text is visible.
        val fieldValidated = validateField(binding.validationText, this, id, validation)

        // While an error is shown, hide the tooltip text view.
        if (binding.validationText.isVisible) {
            ViewUtils.hide(binding.tooltip)
        }

        return fieldValidated
    }

    fun observeViewModel() {
        // Silently registers nothing when setActivity was never called, when the activity is gone,
        // or when no lifecycle owner is found.
        if (this::activity.isInitialized) {
            activity.get()?.let { currentActivity ->
                val lifecycleOwner = LifecycleUtils.findLifecycleOwner(currentActivity)
                lifecycleOwner?.let {
                    val helper = SolraNorStore.helper
                    helper.adsDataList.observe(it, chainObserver)
                    helper.retrieveFormCompletion.observe(it, retrieveFormObserver)
                    helper.updateFormCompletion.observe(it, updateFormObserver)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The same observer instances are removed here, so every attach followed by a detach
        // leaves no observer behind.
        SolraNorStore.helper.adsDataList.removeObserver(chainObserver)
        SolraNorStore.helper.retrieveFormCompletion.removeObserver(retrieveFormObserver)
        SolraNorStore.helper.updateFormCompletion.removeObserver(updateFormObserver)
    }
}
