/*
 * Builds one sub-section of a dynamic form. bindSubSection inflates the section layout, fills the
 * title, subtitle and footer as HTML text, and adds that layout to this view. Template components
 * go into a DynamicComponentContainer that sits at child index childIndex of subSectionContainer,
 * and applyTemplate creates that container the first time the slot still holds a text view.
 * Validation, tag clearing, error display and tag listing all read the same slot and return empty
 * or default results when it holds no container. Link and flag callbacks both post an
 * OpenUrlListener action to the shared SolraNorStore helper.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.SubSection
import com.melnotix.model.solranor.TemplateData
import app.databinding2.SectionBinding
import app.ui.util.hide
import app.ui.util.show
import app.listeners.CheckFlagListener
import app.tracking.model.ApiError2
import com.melnotix.my.R
import app.insertad.ui.InsertAdHelper
import java.lang.ref.WeakReference

class SubSectionView(context: Context) : SolraNorLayout(context), CheckFlagListener {
    private var binding: SectionBinding? = null
    private val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    private var activity: WeakReference<Activity>? = null
    var subSectionId = ""
        private set
    /**
     * The fixed slot inside subSectionContainer for the component container. Every lookup reads
     * this index, so children placed before it in the layout must keep their positions.
     */
    private var childIndex = 2
    var title = ""
    private var subSection: SubSection? = null
    fun applyTemplate(templateListId: Int, tagMap: HashMap<String, String>, templateData: TemplateData) {
        binding?.apply {
            // Before any container exists, this slot holds an AppCompatTextView. Any other kind of
            // view means the template is ignored.
            val view = subSectionContainer.getChildAt(childIndex)
            if(view is DynamicComponentContainer) {
                view.addComponent(templateListId, tagMap, templateData)
            }
            else if(view is AppCompatTextView) { // no component container yet, create one
                // If createEmptyGroup returns null, the template is dropped without notice.
                val containerView = SolraNorStore.helper.createEmptyGroup(subSectionContainer.context)
                containerView?.let { templateView ->
                    addComponentContainer(templateView)
                    // addComponentContainer inserted the new group at childIndex, which moved the
                    // text view up one position. Reading the same index again therefore returns
                    // the new container.
                    val childView = subSectionContainer.getChildAt(childIndex)
                    (childView as DynamicComponentContainer).addComponent(templateListId, tagMap, templateData)
                }
            }
        }
    }
    
    fun show() {
        binding?.apply {
            contentContainer.show()
            subSectionContainer.show()
        }
    }

    fun hide() {
        binding?.apply {
            contentContainer.hide()
            subSectionContainer.hide()
        }
    }

    fun bindSubSection(subSection: SubSection) {
        // The layout is inflated with no parent, so its root only gets layoutParams when it is
        // added at the end of this method.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(R.layout.inflate_sub_section_view, null)
        ) as SectionBinding
        binding?.apply {
            this@SubSectionView.subSection = subSection
            // This is the only place subSectionId is set, because its setter is private.
            this@SubSectionView.subSectionId = subSection.getSubSectionId()
            this@SubSectionView.title = subSection.getSubSectionTitle()

            // This view is passed as the link listener, so links in the title, subtitle and footer
            // reach the callbacks further down.
            setHtmlTextView(view = titleView, value = this@SubSectionView.title, onLinkClickListener = this@SubSectionView, forceUrlMovement = false)
            setHtmlTextView(view = subTitleView, value = subSection.getSubSectionSubtitle(), onLinkClickListener = this@SubSectionView, forceUrlMovement = false)
            setHtmlTextView(
                view = footerTextView,
                value = subSection.getSubSectionFooterText(),
                onLinkClickListener = this@SubSectionView,
                forceUrlMovement = false
            )
        }
        addView(binding!!.root, layoutParams)
    }

    fun addComponentContainer(dynamicComponentContainerView: DynamicComponentContainer) {
        // A colour is applied only when both its RGB and alpha values are present.
        // Color.parseColor throws IllegalArgumentException if the combined string cannot be
        // parsed.
        subSection?.let { section ->
            section.backgroundRgb?.let { rgb ->
                section.backgroundAlpha?.let { alpha ->
                    val colorString = InsertAdHelper.applyAlphaToColor(
                        startColor = rgb,
                        alphaValue = alpha
                    )
                    binding!!.subSectionContainer.setBackgroundColor(
                        Color.parseColor(colorString)
                    )
                }
            }

            // The border uses the same rule, but the colour goes onto borderView rather than the
            // container.
            section.borderRgb?.let { rgb ->
                section.borderAlpha?.let { alpha ->
                    val colorString = InsertAdHelper.applyAlphaToColor(
                        startColor = rgb,
                        alphaValue = alpha
                    )
                    binding!!.borderView.setBackgroundColor(
                        Color.parseColor(colorString)
                    )
                }
            }
        }

        // Inserting at childIndex shifts the view that was there, and every view after it, up by
        // one index. Calling this twice stacks a second container in the slot.
        binding!!.subSectionContainer.addView(
            dynamicComponentContainerView,
            childIndex,
            layoutParams
        )
    }

    /**
     * This does the same as onFlagChanged: the checked state becomes isPopUpDialog.
     */
    override fun onEnabledChanged(url: String, checked: Boolean) {
        SolraNorStore.helper.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(
                url = url,
                isPopUpDialog = checked
            )
        )
    }

    /**
     * Returns true only when hideOnEmpty is exactly true. A null value, or a section that has not
     * been bound, gives false.
     */
    fun shouldHideOnEmpty(): Boolean {
        subSection?.let {
            return it.hideOnEmpty == true
        }
        return false
    }

    fun clearTag(tagName: String) {
        binding?.apply {
            val view = subSectionContainer.getChildAt(childIndex)
            if(view is DynamicComponentContainer) {
                view.removeComponent(tagName)
            }
        }
    }

    /**
     * Without a container, the result is an empty map and errorList is not used.
     */
    fun validateTag(tagName: String, errorList: MutableList<ApiError2>): HashMap<String, Any> {
        binding?.apply {
            val view = subSectionContainer.getChildAt(childIndex)
            if(view is DynamicComponentContainer) {
                return view.showErrors(tagName, errorList)
            }
        }
        return hashMapOf()
    }

    /**
     * When a container exists, its result is returned as is, whatever the visibility.
     */
    fun validate(): HashMap<String, Any> {
        binding?.apply {
            val view = subSectionContainer.getChildAt(childIndex)
            if(view is DynamicComponentContainer) {
                return view.validateComponents()
            }
        }

        // a hidden container counts as valid
        binding?.apply {
            if(subSectionContainer.visibility != View.VISIBLE) {
                return hashMapOf("validate_status" to true)
            }
        }

        // For example, a visible sub-section that never received a template reports false. If
        // binding is null, the result is also false.
        return hashMapOf("validate_status" to false)
    }

    /**
     * Returns a new empty list when the slot holds no container.
     */
    fun getComponentTag():ArrayList<String>{
        binding?.apply {
            val view = subSectionContainer.getChildAt(childIndex)
            if(view is DynamicComponentContainer) {
                return view.getComponentTag()
            }
        }
        return ArrayList<String>()
    }

    override fun onFlagChanged(url: String, checked: Boolean) {
        SolraNorStore.helper.dynamicActions.setValue(
            DynamicViewActions.OpenUrlListener(
                url = url,
                isPopUpDialog = checked
            )
        )
    }


    /**
     * A null argument is ignored, so any earlier activity stays referenced. The activity is held
     * weakly, so it can still be garbage collected.
     */
    fun setActivity(activity: Activity?) {
        if(activity != null)
            this.activity = WeakReference(activity)
    }
}
