package com.melnotix.insertad.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.model.solranor.TemplateData
import app.databinding2.LinearContainerBinding
import app.tracking.model.ApiError2
import app.resources4.LayoutIds
import com.melnotix.insertad.components.AdSummaryView as AdSummaryTemplate
import com.melnotix.insertad.components.InsertCheckView as CheckBoxTemplate
import com.melnotix.insertad.components.DynamicTextFieldView as DateTimeTemplate
import com.melnotix.insertad.components.DropdownGroupView as DropDownGroupTemplate
import com.melnotix.insertad.components.DropdownField as DropDownTemplate
import com.melnotix.insertad.components.ImageUploadView as ImageUploadTemplate
import com.melnotix.insertad.components.AdInfoMessagesView as InfoBoxTemplate
import com.melnotix.insertad.components.MultiSelectView as MultiSelectTemplate
import com.melnotix.insertad.components.DynamicPickerView as PickerTemplate
import com.melnotix.insertad.components.RadioImageContainer as RadioImageTemplate
import com.melnotix.insertad.components.DynamicRadioView as RadioTemplate
import com.melnotix.insertad.components.SolraNorFieldView as SelectTemplate
import com.melnotix.insertad.components.StepperView as StepperTemplate
import com.melnotix.insertad.components.DynamicTextInputView as TextTemplate
import com.melnotix.insertad.components.ToggleFieldView as ToggleTemplate

/**
 * Children are inserted and looked up by their tag, so every component added here is expected to
 * carry a unique String tag.
 */
class DynamicComponentContainer(context: Context) :
        SolraNorLayout(context) {
    private lateinit var binding: LinearContainerBinding
    private val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        initBinding()
    }

    // Keeps only the first (topmost) error position
    private fun HashMap<String, Any>.putErrorYAxis(yAxis: Int) {
        if (!this.containsKey("error_y_axis")) {
            this["error_y_axis"] = yAxis
        }
    }

    private fun initBinding() {
        // The layout is inflated without a parent, so its root layout params from XML are not
        // applied; the explicit MATCH_PARENT/WRAP_CONTENT params on addView supply them.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(
            layoutInflater.inflate(
                LayoutIds.inflate_dynamic_component_container,
                null
            )
        ) as LinearContainerBinding
        addView(binding.root, 0, layoutParams)
    }

    fun addComponent(position: Int, tagMap: HashMap<String, String>, templateData: TemplateData) {
        if (this::binding.isInitialized) {
            // The map's single entry pairs the tag to insert after (key) with the new component's
            // tag (value). An empty map throws NoSuchElementException.
            val previousComponentTag = tagMap.keys.first()
            val tag = tagMap.values.first()
            val view = binding.container.findViewWithTag<ViewGroup>(tag)
            // A component whose tag is already present is never added twice.
            if (view == null) {
                // A previous tag starting with "BEGIN" (any case) marks the start of the form, so
                // the new view goes to index 0.
                if (previousComponentTag.startsWith("BEGIN", true)) {
                    SolraNorStore.helper.createComponentViewWithTag(
                        binding.container.context,
                        position,
                        templateData
                    )?.let { componentView ->
                        binding.container.addView(
                            componentView,
                            0,
                            layoutParams
                        )
                    }
                    return
                }

                // If the previous component is not found, or the factory returns null, nothing is
                // added.
                SolraNorStore.helper.createComponentViewWithTag(
                    binding.container.context,
                    position,
                    templateData
                )?.let { componentView ->
                    binding.container.findViewWithTag<ViewGroup>(previousComponentTag)?.let { previousView ->
                        val index = binding.container.indexOfChild(previousView)
                        // Inserting at index + 1 keeps the new component directly below its
                        // predecessor. For example, with the predecessor at index 2, the new view
                        // lands at index 3 and later children shift down.
                        if (index >= 0) {
                            binding.container.addView(
                                componentView,
                                index + 1,
                                layoutParams
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The index is used as given, so it must lie within 0..childCount.
     */
    fun addComponentView(index: Int, templateView: ViewGroup) {
        binding.container.addView(templateView, index, layoutParams)
    }

    fun removeComponent(tagName: String) {
        if (this::binding.isInitialized) {
            binding.container.removeView(binding.container.findViewWithTag<ViewGroup>(tagName))
        }
    }

    fun removeAllComponents() {
        binding.container.removeAllViews()
    }

    /**
     * Only the child with the given tag is updated. If no child has that tag, or its type is not
     * listed, the map comes back empty. The recorded top is relative to the dynamic container.
     */
    fun showErrors(tagName: String, errorList: List<ApiError2>): HashMap<String, Any> {
        val detailList = HashMap<String, Any>()
        if (this::binding.isInitialized) {
            (binding.container.findViewWithTag(tagName) as ViewGroup?)?.let { view ->
                when (view) {
                    is RadioTemplate -> {
                        view.showValidationError(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is SelectTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DropDownGroupTemplate -> {
                        view.showFormErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is RadioImageTemplate -> {
                        view.showError(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is MultiSelectTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is CheckBoxTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is StepperTemplate -> {
                        view.showValidationErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is TextTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DateTimeTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DropDownTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is ToggleTemplate -> {
                        view.showError(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is PickerTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is ImageUploadTemplate -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                }
            }
        }
        return detailList
    }

    /**
     * Returns "validate_status" and, when some component fails, "error_y_axis" holding the top of
     * the first failing child in container order.
     */
    fun validateComponents(): HashMap<String, Any> {
        val detailList = HashMap<String, Any>()
        if (this::binding.isInitialized) {
            val validateList = kotlin.collections.ArrayList<Boolean>()
            val childCount = binding.container.childCount
            // At index childCount, getChildAt returns null, which matches no branch and adds
            // nothing to the list.
            for (index in 0..childCount) {
                val view = binding.container.getChildAt(index)
                when (view) {
                    is InfoBoxTemplate -> {
                        if (view.isValidationEmpty()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is SelectTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DropDownGroupTemplate -> {
                        if (view.validateInput()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is RadioTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is RadioImageTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is MultiSelectTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is CheckBoxTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is StepperTemplate -> {
                        if (view.validateField()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is TextTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DateTimeTemplate -> {
                        if (view.validateInput()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is AdSummaryTemplate -> {
                        if (view.isSupported()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DropDownTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is ToggleTemplate -> {
                        if (view.validateField()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is PickerTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is ImageUploadTemplate -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is TemplateAttributesView -> {
                        if (view.isValidationEmpty()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DynamicFormCompletionView -> {
                        validateList.add(true)
                    }
                    is ButtonsComponent -> {
                        validateList.add(true)
                    }
                }
            }

            // Every child must both match a branch and pass. A child of an unlisted type adds no
            // entry, which makes the count fall short and the status false. For example, 5
            // children with 4 passes give false.
            if (validateList.size == childCount) {
                detailList["validate_status"] = true
                return detailList
            }
        }

        // This is also reached when the binding is not initialized, so an unbuilt container
        // reports invalid.
        detailList["validate_status"] = false

        return detailList
    }

    fun getComponentTag(): java.util.ArrayList<String> {
        val tagList = java.util.ArrayList<String>()
        if (this::binding.isInitialized) {
            for (index in 0 until binding.container.childCount) {
                // Every child must carry a String tag, otherwise the cast throws.
                tagList.add(binding.container.getChildAt(index).tag as String)
            }
        }
        return tagList
    }

    fun getComponentsChildCount(): Int {
        return binding.container.childCount
    }
}
