/*
 * Hosts form components in an inner container and tracks them by view tag, so they can be
 * inserted, removed, shown errors and validated. Construction inflates the container layout. After
 * that, addComponent places each new component at the top or directly after a named earlier one,
 * using views built by SolraNorStore.helper. showErrors and validateComponents dispatch on each
 * component's concrete type. Both report their outcome as a map holding "error_y_axis", the top of
 * the first failing view, and, for validation only, "validate_status".
 */
package com.melnotix.insertad.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.model.solranor.TemplateData
import app.databinding2.LinearContainerBinding
import app.tracking.model.ApiError2
import com.melnotix.my.R

class DynamicComponentContainer(context: Context) :
        SolraNorLayout(context) {
    /**
     * Assigned during init, so once construction finishes every isInitialized check in this class
     * passes.
     */
    private lateinit var binding: LinearContainerBinding
    /**
     * One shared instance is passed to every addView call: match parent width, wrap content
     * height.
     */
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
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, then attached below at index 0 of this layout as its first
        // child.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            layoutInflater.inflate(
                R.layout.inflate_dynamic_component_container,
                null
            )
        ) as LinearContainerBinding
        addView(binding.root, 0, layoutParams)
    }

    /**
     * tagMap is read as a single pair: the key is the tag of the component to follow, the value is
     * the new component's tag. An empty map makes first() throw. With more than one entry, HashMap
     * iteration order decides which pair is used. For children [A, B] and {"A": "C"}, C is
     * inserted at index 1, giving [A, C, B].
     */
    fun addComponent(position: Int, tagMap: HashMap<String, String>, templateData: TemplateData) {
        if (this::binding.isInitialized) {
            val previousComponentTag = tagMap.keys.first()
            val tag = tagMap.values.first()
            // findViewWithTag searches the whole subtree. If a view with the new tag already
            // exists, the call does nothing, so repeat calls don't add duplicates.
            val view = binding.container.findViewWithTag<ViewGroup>(tag)
            if (view == null) {
                // A preceding tag starting with "BEGIN", in any case, means the new component goes
                // first, at index 0.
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

                // Nothing is added if the factory returns null or no view carries the preceding
                // tag.
                SolraNorStore.helper.createComponentViewWithTag(
                    binding.container.context,
                    position,
                    templateData
                )?.let { componentView ->
                    binding.container.findViewWithTag<ViewGroup>(previousComponentTag)?.let { previousView ->
                        val index = binding.container.indexOfChild(previousView)
                        // The preceding tag may match a nested descendant rather than a direct
                        // child. indexOfChild then returns -1 and the insert is skipped.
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
     * The index is passed straight to the container. -1 appends, and an index above childCount
     * makes addView throw.
     */
    fun addComponentView(index: Int, templateView: ViewGroup) {
        binding.container.addView(templateView, index, layoutParams)
    }

    fun removeComponent(tagName: String) {
        if (this::binding.isInitialized) {
            // Only a direct child of the container is removed. A matching nested view stays in
            // place.
            binding.container.removeView(binding.container.findViewWithTag<ViewGroup>(tagName))
        }
    }

    fun removeAllComponents() {
        // The inflated root stays attached. After this, addComponent can only insert when the
        // preceding tag starts with "BEGIN", because no other preceding tag can be found.
        binding.container.removeAllViews()
    }

    /**
     * Looks up the tagged view and hands errorList to its type's own error method. The returned
     * map is empty if the tag is missing or the view's type is not listed. Otherwise it holds only
     * "error_y_axis".
     */
    fun showErrors(tagName: String, errorList: List<ApiError2>): HashMap<String, Any> {
        val detailList = HashMap<String, Any>()
        if (this::binding.isInitialized) {
            (binding.container.findViewWithTag(tagName) as ViewGroup?)?.let { view ->
                when (view) {
                    is DynamicRadioView -> {
                        view.showValidationError(errorList)
                        // top is measured from the view's parent, so for a direct child it is the
                        // offset inside the container.
                        detailList.putErrorYAxis(view.top)
                    }
                    is SolraNorFieldView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DropdownGroupView -> {
                        view.showFormErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is RadioImageContainer -> {
                        view.showError(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is MultiSelectView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is InsertCheckView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is StepperView -> {
                        view.showValidationErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DynamicTextInputView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DynamicTextFieldView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DropdownField -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is ToggleFieldView -> {
                        view.showError(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is DynamicPickerView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                    is ImageUploadView -> {
                        view.showErrors(errorList)
                        detailList.putErrorYAxis(view.top)
                    }
                }
            }
        }
        return detailList
    }

    /**
     * Each listed component type runs its own check. A pass adds an entry to validateList; a
     * failure records its top through putErrorYAxis. Children are visited from index 0, so
     * "error_y_axis" ends up holding the first failing child in container order.
     */
    fun validateComponents(): HashMap<String, Any> {
        val detailList = HashMap<String, Any>()
        if (this::binding.isInitialized) {
            // Holds passes only, so its size is the number of children that passed.
            val validateList = kotlin.collections.ArrayList<Boolean>()
            val childCount = binding.container.childCount
            for (index in 0..childCount) {
                val view = binding.container.getChildAt(index)
                when (view) {
                    is AdInfoMessagesView -> {
                        if (view.isValidationEmpty()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is SolraNorFieldView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DropdownGroupView -> {
                        if (view.validateInput()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DynamicRadioView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is RadioImageContainer -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is MultiSelectView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is InsertCheckView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is StepperView -> {
                        if (view.validateField()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DynamicTextInputView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DynamicTextFieldView -> {
                        if (view.validateInput()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is AdSummaryView -> {
                        // For AdSummaryView, isSupported serves as the pass test.
                        if (view.isSupported()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DropdownField -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is ToggleFieldView -> {
                        if (view.validateField()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is DynamicPickerView -> {
                        if (view.validate()) {
                            validateList.add(true)
                        } else {
                            detailList.putErrorYAxis(view.top)
                        }
                    }
                    is ImageUploadView -> {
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
                        // Completion and button components have nothing to check and always count
                        // as passed.
                        validateList.add(true)
                    }
                    is ButtonsComponent -> {
                        validateList.add(true)
                    }
                }
            }

            // All children must pass. A child of a type not listed above adds nothing, so it also
            // makes the counts differ. With three children and a SolraNorFieldView at top 240
            // failing, size 2 ≠ 3 gives {"error_y_axis": 240, "validate_status": false}.
            if (validateList.size == childCount) {
                detailList["validate_status"] = true
                return detailList
            }
        }

        // Reached when any child failed or matched no branch, or when binding is not initialized.
        detailList["validate_status"] = false

        return detailList
    }

    fun getComponentTag(): java.util.ArrayList<String> {
        val tagList = java.util.ArrayList<String>()
        if (this::binding.isInitialized) {
            for (index in 0 until binding.container.childCount) {
                // Every child must carry a String tag; a null or other tag makes the cast throw.
                tagList.add(binding.container.getChildAt(index).tag as String)
            }
        }
        return tagList
    }

    fun getComponentsChildCount(): Int {
        // Counts only the container's direct children, which are the added components.
        return binding.container.childCount
    }
}
