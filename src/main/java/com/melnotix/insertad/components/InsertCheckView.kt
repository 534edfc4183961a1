/*
 * Shows one checkbox field of the ad insert form and keeps it in step with the shared state in
 * SolraNorStore. bind stores the template and position, sets the label and tooltip, and then
 * restores the saved, preselected or reset value before the change listener is attached. User
 * toggles go through the reset-progress check, are posted to the chain and are then validated.
 * While the view is attached, observers on the ads list and on form completion feed remote updates
 * back in, and they are removed again on detach.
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
import com.melnotix.model.solranor.AdsData
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.TemplateData
import app.databinding2.CheckboxItemBinding
import app.ui.util.findLifecycleOwner
import app.ui.util.hide
import com.melnotix.my.R
import app.listeners.CheckFlagListener
import app.tracking.model.ApiError2
import java.lang.ref.WeakReference

/**
 * Checkbox field of the ad insert form. It posts its value to the chain by adapter position and
 * template id, and follows shared state in SolraNorStore while attached.
 */
class InsertCheckView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    private lateinit var binding: CheckboxItemBinding
    private var template: TemplateData? = null
    private var attributes: Attributes? = null
    private var position = 0
    private var activityRef: WeakReference<Activity>? = null
    /**
     * This is true only until the first applyInitialState finishes, and nothing sets it back to
     * true.
     */
    private var initializing = true // Flag to prevent reset during init

    /**
     * Each new ads list is handed to handleAdsDataChange, together with this view's current
     * position and template.
     */
    val chainObserver = Observer<ArrayList<AdsData>> { newList ->
        onChainUpdated(newList)
    }

    private val formCompletionObserver =
        Observer<DynamicViewActions.UpdateFormCompletionData> { formData ->
            onFormCompletion(formData)
        }

    init {
        inflateLayout(context)
    }

    private fun onChainUpdated(list: ArrayList<AdsData>) {
        handleAdsDataChange(position, list, template, this)
    }

    /**
     * The stored value is applied only when the form completion carries an entry for this template
     * id and forceReplace is set. For example, "1" checks the box and posts true. Because the
     * change listener is already attached by then, a real state change also runs onCheckChanged.
     */
    private fun onFormCompletion(data: DynamicViewActions.UpdateFormCompletionData) {
        val formCompletionResponse = data.formCompletionResponse
        val mapAttr = formCompletionResponse?.attributes
        val id = template?.id
        if (mapAttr == null) return
        if (mapAttr.containsKey(id)) {
            val value = mapAttr[id]
            if (value != null && data.forceReplace) {
                val checked = value.toBoolean()
                binding.checkBox.isChecked = checked
                template?.id?.let { id ->
                    postChainData(
                        position,
                        id,
                        checked
                    )
                }
            }
        }
    }

    // Accepts "true"/"1" strings or a Boolean; anything else is unchecked
    private fun Any.toBoolean(): Boolean = when (this) {
        is String -> this == "true" || this == "1"
        is Boolean -> this
        else -> false
    }

    private fun inflateLayout(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_check, null)
        ) as CheckboxItemBinding
        // Inflated with no parent, so params are given here: MATCH_PARENT width, WRAP_CONTENT
        // height. Index 0 puts it first.
        addView(binding.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * A pending reset entry under this view's tag wins. It is copied into attributes and then the
     * whole map is replaced with an empty one, so the entry is used once. Otherwise, while loading
     * is true, the saved value is cleared so only preselect can apply.
     */
    private fun restoreValue() {
        with(SolraNorStore) {
            when {
                resetSelectedData.containsKey(tag.toString()) -> {
                    attributes?.value = resetSelectedData[tag.toString()]
                    resetSelectedData = hashMapOf()
                }

                loading.value == true -> {
                    attributes?.value = null
                }
            }
        }
    }

    private fun applyInitialState() {
        // The listener is detached so the programmatic isChecked writes below do not run
        // onCheckChanged or the reset check.
        binding.checkBox.setOnCheckedChangeListener(null)
        // Restore value first (before setting preselect)
        restoreValue()
        
        // Apply preselect if exists
        attributes?.display?.preselect?.let {
            val checked = it.toBoolean()
            binding.checkBox.isChecked = checked
            template?.id?.let { id ->
                postChainData(position, id, checked)
            }
        }
        
        // Apply saved value if exists (overrides preselect)
        attributes?.value?.let {
            val checked = it.toBoolean()
            binding.checkBox.isChecked = checked
            template?.id?.let { id ->
                postChainData(position, id, checked)
            }
        }

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged(isChecked)
        }

        binding.titleText.setOnClickListener {
            onLayoutClicked(it)
        }

        initializing = false
    }

    /**
     * Outside initialization, a true result from handleResetSavedProgress sends ResetAdProgress
     * instead and skips both the chain post and validation. The tag must be a String, or the cast
     * throws.
     */
    private fun onCheckChanged(isChecked: Boolean) {
        binding.tooltipText.setTooltipVisibility(attributes)

        binding.subtitleText.hide()
        template?.id?.let { id ->
            if (!initializing) {
                val hasExistingData = handleResetSavedProgress(
                    tag as String,
                    attributes?.confirmation,
                    isChecked,
                    isChecked.toString()
                )

                if (hasExistingData) {
                    SolraNorStore.dynamicActions.setValue(
                        DynamicViewActions.ResetAdProgress(tag as String, isChecked)
                    )
                    return
                }
            }
            postChainData(
                position,
                id,
                isChecked
            )
            validate()
        }
    }

    /**
     * A title tap is routed through performClick, so it toggles the box and reaches onCheckChanged
     * like a direct tap.
     */
    private fun onLayoutClicked(view: View) {
        binding.checkBox.performClick()
    }

    /**
     * Order matters: the fields must be set before the label, the initial state and
     * updateChainSelectOption read them.
     */
    fun bind(adapterPos: Int, template: TemplateData) {
        this.template = template
        this.attributes = template.attributes
        this.position = adapterPos

        setLabelFromDisplay(binding.titleText, attributes)
        setHtmlTextView(
            binding.tooltipText, attributes?.display?.tooltip, this, false
        )

        applyInitialState()
        updateChainSelectOption(null, null, this, template)
    }


    fun showErrors(errorList: List<ApiError2>) {
        // first() throws on an empty list, and only the first error's detail is shown.
        val firstError = errorList.first()
        setHtmlTextView(binding.subtitleText, firstError.detail, this, true)
    }

    /**
     * The result of validateField is returned only when the content is visible and enabled and
     * both validation rules and a template id exist. Every other case hides the subtitle and
     * counts as valid.
     */
    fun validate(): Boolean {
        if (binding.contentLayout.isVisible) {
            if (binding.contentLayout.isEnabled) {
                attributes?.validation?.let { validation ->
                    template?.id?.let { id ->
                        return validateField(
                            binding.subtitleText,
                            this,
                            id,
                            validation
                        )
                    }
                }
            }
        }
        binding.subtitleText.hide()
        return true
    }

    /**
     * setActivity must have been called earlier. If the reference is missing or cleared, or no
     * lifecycle owner is found, nothing is observed.
     */
    fun subscribeObservers() {
        activityRef?.get()?.let { activity ->
            activity.findLifecycleOwner()?.let { lifecycleOwner ->
                with(SolraNorStore) {
                    adsDataList.observe(lifecycleOwner, chainObserver)
                    updateFormCompletion.observe(lifecycleOwner, formCompletionObserver)
                }
            }
        }
    }

    /**
     * Both callbacks send the same OpenUrlListener action, with the boolean passed through
     * unchanged.
     */
    override fun onFlagChanged(url: String, flag: Boolean) {
        SolraNorStore.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(url, flag)
        )
    }

    override fun onEnabledChanged(url: String, enabled: Boolean) {
        SolraNorStore.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(url, enabled)
        )
    }

    fun getValue(): Boolean {
        return binding.checkBox.isChecked
    }

    /**
     * A null activity leaves any earlier reference in place.
     */
    fun setActivity(activity: Activity?) {
        activity?.let { activityRef = WeakReference(activity) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeObservers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(SolraNorStore) {
            adsDataList.removeObserver(chainObserver)
            updateFormCompletion.removeObserver(formCompletionObserver)
        }
    }
}
