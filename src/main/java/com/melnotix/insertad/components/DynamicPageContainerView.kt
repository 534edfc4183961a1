package com.melnotix.insertad.components

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.melnotix.core.utils.ValueConverter
import com.melnotix.model.solranor.TemplateData
import com.melnotix.model.solranor.UITemplateTags
import app.tracking.model.ApiError2

/**
 * Holds the sub-section views of one page, in page order. Screens find it as a child of their
 * base view and go through it to validate the page, place server errors and refresh components.
 * Each sub-section carries its "sectionId@subSectionId" tag as view tag.
 */
class DynamicPageContainerView(context: Context) : LinearLayout(context) {
    private val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        orientation = VERTICAL
    }

    private fun subSections(): List<SubSectionView> =
        (0 until childCount).mapNotNull { getChildAt(it) as? SubSectionView }

    private fun findSubSection(subSectionTag: String): SubSectionView? =
        subSections().firstOrNull { it.tag == subSectionTag }

    fun clearSubSections() {
        removeAllViews()
    }

    fun addSubSection(index: Int, subSectionView: SubSectionView) {
        // An index past the end appends, so sub-sections keep the order they were built in.
        addView(subSectionView, minOf(index, childCount), layoutParams)
    }

    /**
     * One entry per tagged sub-section, with the component tags its container holds.
     */
    fun getTemplateTags(): ArrayList<UITemplateTags> {
        val tags = ArrayList<UITemplateTags>()
        subSections().forEach { subSection ->
            (subSection.tag as? String)?.let { subSectionTag ->
                tags.add(UITemplateTags(subSectionTag, subSection.getComponentTag()))
            }
        }
        return tags
    }

    /**
     * Validates the sub-sections in order and stops at the first that fails: its map (with
     * "error_y_axis" inside the sub-section) gets "subsection_y_axis", the sub-section's offset
     * in the page, so the screen can scroll to the sum. All passing gives validate_status true.
     */
    fun validateAll(): HashMap<String, Any?> {
        subSections().forEach { subSection ->
            val result = subSection.validate()
            if (ValueConverter.toBoolean(result["validate_status"]) != true) {
                val export = HashMap<String, Any?>(result)
                export["subsection_y_axis"] = subSection.top
                return export
            }
        }
        return hashMapOf("validate_status" to true)
    }

    /**
     * Shows the errors on the component with this tag. The map is empty when no sub-section holds
     * the component or the component shows nothing.
     */
    fun collectErrors(componentTag: String, errors: List<ApiError2>): HashMap<String, Any?> {
        subSections().forEach { subSection ->
            if (subSection.getComponentTag().contains(componentTag)) {
                val result = subSection.validateTag(componentTag, errors.toMutableList())
                if (result.isNotEmpty()) {
                    val export = HashMap<String, Any?>(result)
                    export["subsection_y_axis"] = subSection.top
                    return export
                }
            }
        }
        return hashMapOf()
    }

    /**
     * Adds a component built from the template to the sub-section with this tag.
     */
    fun fillSubSections(
        pageIndex: Int,
        subSectionTag: String,
        templateValues: HashMap<String, String>,
        template: TemplateData
    ) {
        findSubSection(subSectionTag)?.applyTemplate(pageIndex, templateValues, template)
    }

    /**
     * Removes the component with this tag from the sub-section with the given tag.
     */
    fun updateTagName(subSectionTag: String, tag: String) {
        findSubSection(subSectionTag)?.clearTag(tag)
    }
}
