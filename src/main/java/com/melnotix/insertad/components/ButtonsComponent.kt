/*
 * Renders a template's action buttons as a vertical stack and reports their clicks. bindTemplate
 * stores the page index and attributes, inflates one button for each eligible entry, then passes
 * this view and the template to updateChainSelectOption. A click hides the keyboard and posts an
 * OnButtonClickAction holding the stored page index and that button's data to
 * SolraNorStore.helper.onButtonClick. setActivity keeps the activity only through a weak
 * reference.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.solranor.Attributes
import com.melnotix.model.solranor.DynamicViewActions
import com.melnotix.model.solranor.InsertAdButton
import com.melnotix.model.solranor.TemplateData
import app.databinding2.ButtonBinding
import app.ui.util.TextFormatUtils
import app.ui.util.setSafeClickListener
import java.lang.ref.WeakReference

class ButtonsComponent(context: Context) :
    SolraNorLayout(context) {

    private var attributes: Attributes? = null
    private var templateData: TemplateData? = null
    private var position: Int = 0
    private var activityRef: WeakReference<Activity>? = null

    init {
        this.orientation = VERTICAL
    }

    private fun addButtons(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Counts the buttons inflated so far. It is both the child index for the next addView and
        // the flag for its top margin. For actions [submit, share, hyperlink], submit goes at
        // index 0 with no margin, share is skipped, and hyperlink goes at index 1 with a 16dp top
        // margin.
        var validActionCount = 0
        attributes?.buttons?.forEach { button ->
            if (button.action.orEmpty().contains("submit") || button.action.orEmpty().contains("hyperlink") || button.action.orEmpty().contains(
                    "web_observe"
                )
            ) {
                ButtonBinding.inflate(layoutInflater).apply {
                    // The check ignores case, so "Primary..." also counts; a null appearance
                    // becomes empty and gives false.
                    setEnabled(button.appearance.orEmpty().startsWith("primary", true))
                    this.button.text = button.label
                    if (validActionCount != 0) {
                        val layoutParams = this.button.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.setMargins(0, TextFormatUtils.dpToPx(16), 0, 0)
                        this.button.layoutParams = layoutParams
                    }
                    bindClickListener(this.button, button)
                    this@ButtonsComponent.addView(
                        this.root,
                        validActionCount++,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }
            }
        }
    }

    private fun bindClickListener(btnPrimary: Button, buttonData: InsertAdButton) {
        btnPrimary.setSafeClickListener {
            AppHelpers.hideKeyboard(btnPrimary, btnPrimary.context)
            // position is read when the click happens, so the action carries the index from the
            // latest bindTemplate call.
            SolraNorStore.helper.onButtonClick.postValue(
                DynamicViewActions.OnButtonClickAction(
                    pageIndex = position,
                    button = buttonData
                )
            )
        }
    }

    fun bindTemplate(index: Int, template: TemplateData) {
        this.position = index
        this.templateData = template
        this.attributes = template.attributes
        addButtons(this.context)
        updateChainSelectOption(null, null, this, template)
    }

    fun setActivity(activity: Activity?) {
        // A null activity is ignored and any earlier reference is kept.
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }
}
