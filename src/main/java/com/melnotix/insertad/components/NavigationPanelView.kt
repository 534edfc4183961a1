/*
 * Shows a step-by-step navigation bar. The panel layout is inflated and bound once, at
 * construction. setNavigation then binds the NavigationParams, appends one inflated row per
 * section to navigationPanel, picks the current step, and gives every row one of four looks
 * (checked, ongoing, confirmed or pending) through the show helpers. Finally it wires click
 * logging on each row. All methods share the binding field, which the init block sets before any
 * public method can run.
 */
package com.melnotix.insertad.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import app.databinding2.NavigationPanelBaseBinding
import com.melnotix.my.R
import com.melnotix.model.solranor.NavigationParams
import app.ui.util.hide
import app.ui.util.show
import app.resources.Logger
import java.lang.ref.WeakReference

class NavigationPanelView(context: Context) : SolraNorLayout(context) {

    /**
     * Assigned once by inflatePanel from init; every other method reaches navigationPanel through
     * it.
     */
    private lateinit var binding: NavigationPanelBaseBinding
    /**
     * Held weakly so this view does not keep the Activity reachable; setActivity(null) leaves any
     * earlier reference in place.
     */
    private var activityRef: WeakReference<Activity>? = null

    // Initialize view by inflating panel
    private fun inflatePanel() {
        // Inflating with no parent drops the root's XML layout params, so the params passed to
        // addView below apply instead. The cast assumes the layout generates a
        // NavigationPanelBaseBinding.
        val viewBinding: ViewDataBinding? = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.inflate_navigation_panel,
                null as ViewGroup?
            )
        )
        binding = viewBinding as NavigationPanelBaseBinding
        // Index 0 puts the panel before any existing children; width fills the parent and height
        // wraps the content.
        addView(
            binding.root, 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun initPanel() {
        inflatePanel()
    }

    init {
        initPanel()
    }

    /**
     * Safe calls skip any state view the row lacks. Each handler receives the row itself, so it
     * can read the row's tag.
     */
    private fun bindItemClicks(navigationLayout: LinearLayout){
        val navigationChecked = navigationLayout.findViewById<ImageView>(R.id.navigation_checked)
        navigationChecked?.setOnClickListener { onCheckedItemClick(navigationLayout, it) }
        val btnNavigationOngoing = navigationLayout.findViewById<Button>(R.id.navigation_ongoing_circle)
        btnNavigationOngoing?.setOnClickListener { onOngoingCircleClick(navigationLayout, it) }
        val navigationOngoing = navigationLayout.findViewById<LinearLayout>(R.id.navigation_ongoing)
        navigationOngoing?.setOnClickListener { onOngoingItemClick(navigationLayout, it) }
        val navigationConfirmed = navigationLayout.findViewById<LinearLayout>(R.id.navigation_confirmed)
        navigationConfirmed?.setOnClickListener { onConfirmedItemClick(navigationLayout, it) }
    }

    private fun onCheckedItemClick(navigateItem: LinearLayout, v: View?) {
        Logger.log("Index of :${navigateItem.tag}")
    }

    private fun onOngoingCircleClick(navigateItem: LinearLayout, v: View?) {
        Logger.log("Index of :${navigateItem.tag}")
    }

    private fun onOngoingItemClick(navigateItem: LinearLayout, v: View?) {
        Logger.log("Index of :${navigateItem.tag}")
    }

    private fun onConfirmedItemClick(navigateItem: LinearLayout, v: View?) {
        Logger.log("Index of :${navigateItem.tag}")
    }

    /**
     * Skips children that are not LinearLayout. setOnClickListener replaces an earlier listener,
     * so rows bound by a previous call are rebound rather than given a second handler.
     */
    private fun bindAllItems() {
        for (i in 0.until(binding.navigationPanel.childCount)){
            if (binding.navigationPanel.getChildAt(i) is LinearLayout){
                val navigateItem = binding.navigationPanel.getChildAt(i) as LinearLayout
                bindItemClicks(navigateItem)
            }
        }
    }

    /**
     * Each of the four show helpers makes one state view visible (here the check image) and hides
     * the other three, so the last helper applied decides a row's look.
     */
    private fun showCheckedStep(navigateItem: LinearLayout) {
        navigateItem.findViewById<ImageView>(R.id.navigation_checked)
            .show()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_ongoing)
            .hide()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_confirmed)
            .hide()
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle)
            .hide()
    }

    private fun showConfirmedStep(navigateItem: LinearLayout, title: String) {
        navigateItem.findViewById<LinearLayout>(R.id.navigation_confirmed)
            .show()
        navigateItem.findViewById<TextView>(R.id.tv_navigation_confirmed)
            .text = title
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle)
            .hide()
        navigateItem.findViewById<ImageView>(R.id.navigation_checked)
            .hide()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_ongoing)
            .hide()
    }

    /**
     * The step number goes on btn_navigation_ongoing inside the ongoing block;
     * navigation_ongoing_circle is hidden here.
     */
    private fun showOngoingStep(navigateItem: LinearLayout, step: Int, title: String) {
        navigateItem.findViewById<LinearLayout>(R.id.navigation_ongoing)
            .show()
        navigateItem.findViewById<Button>(R.id.btn_navigation_ongoing)
            .text = step.toString()
        navigateItem.findViewById<TextView>(R.id.tv_navigation_ongoing)
            .text = title
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle)
            .hide()
        navigateItem.findViewById<ImageView>(R.id.navigation_checked)
            .hide()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_confirmed)
            .hide()
    }

    /**
     * The circle button is disabled and dimmed to half opacity; the other helpers only hide it and
     * never restore these settings.
     */
    private fun showPendingStep(navigateItem: LinearLayout, step: Int) {
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle).isEnabled = false
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle).alpha = 0.5f
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle)
            .show()
        navigateItem.findViewById<Button>(R.id.navigation_ongoing_circle)
            .text = step.toString()
        navigateItem.findViewById<ImageView>(R.id.navigation_checked)
            .hide()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_confirmed)
            .hide()
        navigateItem.findViewById<LinearLayout>(R.id.navigation_ongoing)
            .hide()
    }

    open fun onNavigationAttached() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onNavigationAttached()
    }

    fun setActivity(activity: Activity?) {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }

    /**
     * Works in two passes. The first appends one row per section and records the current step. The
     * second walks every row of navigationPanel and chooses a look by position. With no sections,
     * nothing is added, but bindAllItems still runs.
     */
    fun setNavigation(navigationParams: NavigationParams) {
        binding.setNavigationParams(navigationParams)
        // If no section qualifies, these defaults make row 0 the current step with an empty title.
        var actionNavigation = ""
        var currentStepIndex = 0
        if (navigationParams.sections.isNotEmpty()) {
            for (index in navigationParams.sections.indices) {
                val navigationSection = navigationParams.sections[index]

                // Inflate child view
                val itemViews = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.inflate_navigation_items,
                    null as ViewGroup?
                )

                // Items are appended. navigationStep below counts every child of navigationPanel,
                // including any present before this call.
                binding.navigationPanel.addView(itemViews)
                // A section is current only if it is shown, sits at SolraNorStore.currentPageIndex
                // and has a non-null label.
                if (navigationSection.isShownPage && index == SolraNorStore.currentPageIndex) {
                    val label = navigationSection.label
                    if (label != null) {
                        currentStepIndex = index
                        actionNavigation = label
                    }
                }
            }

            val navigationStep = binding.navigationPanel.childCount
            if (navigationStep > 0) {
                for (sectionIndex in 0.until(navigationStep)) {
                    // Requires every child of navigationPanel to be a LinearLayout; any other
                    // child type throws ClassCastException here.
                    val navigateItem = binding.navigationPanel.getChildAt(sectionIndex) as LinearLayout
                    // As set above, currentStepIndex is never negative or above sections.size, so
                    // only the row at that position fails this test and is treated as current.
                    if (currentStepIndex < 0 || currentStepIndex > navigationParams.sections.size || currentStepIndex != sectionIndex) {
                        // Non-current items, with five items as an example. At currentStepIndex 1,
                        // item 0 is checked and items 2 to 4 are pending as "3" to "5". At 2,
                        // items 0 and 1 are checked and items 3 and 4 are pending as "4" and "5".
                        // At 3 or more, earlier items are checked and later items are pending.
                        if (currentStepIndex == 0) {
                            showPendingStep(navigateItem, sectionIndex + 1)
                        } else if (currentStepIndex == 1 || currentStepIndex == 2) {
                            if (sectionIndex == 0 || sectionIndex == 1) {
                                showCheckedStep(navigateItem)
                            } else {
                                showPendingStep(navigateItem, sectionIndex + 1)
                            }
                        } else if (sectionIndex < currentStepIndex) showCheckedStep(navigateItem)
                        else showPendingStep(navigateItem, sectionIndex + 1)

                    } else {

                        // The current row is confirmed if it is the last child and ongoing
                        // otherwise. Example with four rows: current index 3 gives a confirmed row
                        // titled with the label, and index 1 gives an ongoing row numbered 2.
                        if (sectionIndex == navigationStep - 1) {
                            showConfirmedStep(navigateItem, actionNavigation)
                        } else {
                            showOngoingStep(navigateItem, sectionIndex + 1, actionNavigation)
                        }
                    }
                }
            }
        }
        // Runs after the states are set, so handlers cover every row, including rows appended by
        // earlier calls.
        bindAllItems()
    }

}
