/*
 * Shows one landing-page filter as a bottom sheet and writes the user's choice into the
 * activity-scoped FilterViewModel2. onCreateView takes the component from the view model's
 * selectedComponent and position from the navigation args, then builds either two number pickers
 * for a "range" type or a row of tags for a "single" type. Picker moves keep rangeParams current
 * and tag taps fill selectedValues, but nothing reaches filterValues until the select button runs
 * handleRangeSelection or handleSingleSelection. Both end in applyAndDismiss, which saves the
 * filters, sets "isSelectClicked" on the previous back stack entry and pops this sheet; cancel and
 * the title pop it without saving.
 */
package com.melnotix.my.dash.ui.landing

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.landing.PropertyLandingComponentFilter
import com.melnotix.model.landing.PropertyLandingFilterComponent
import com.melnotix.model.landing.PropertyLandingFilterValue
import com.melnotix.my.R
import com.melnotix.my.activities.TagLayout
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import app.databinding3.FilterBubbleSelectionBinding
import app.databinding3.FilterFragmentBinding
import app.databinding3.RangeFilterBinding
import androidx.navigation.fragment.findNavController
import apartment.directory.PropertyLandingFilterFragmentArgs

class PropertyLandingFilterFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the screen that opened this sheet sees the same filterValues,
     * loadingState, enabledState and labelValues that this sheet writes.
     */
    private val filterViewModel: FilterViewModel2 by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so handlers
     * do nothing once the view is gone.
     */
    private var binding: FilterFragmentBinding? = null
    /**
     * Taken from filterViewModel.selectedComponent; if that was null it stays uninitialized and
     * setupFilterComponent builds nothing.
     */
    private lateinit var filterComponent: PropertyLandingFilterComponent
    /**
     * Tag choices not yet committed, keyed by filter key; handleSingleSelection moves the entry
     * for this component's key into the view model only when Select is pressed.
     */
    private var selectedValues: MutableMap<String, FilterSelectedValue> = mutableMapOf()
    /**
     * The one highlighted tag, kept so a tap can clear the previous highlight and allow a single
     * choice.
     */
    private var selectedTagView: TextView? = null
    /**
     * After setupRangePickers this holds exactly two one-entry maps, [from, to], unless there were
     * no options. A key of "" means that side is unbounded.
     */
    private var rangeParams: MutableList<Map<String,String>> = mutableListOf()
    private val args: PropertyLandingFilterFragmentArgs by navArgs()
    private var parentId:String = ""
    /**
     * Copied from the navigation args onto each value this sheet stores.
     */
    private var position:Int? = null

    private fun dismissSheet() {
        findNavController().popBackStack()
    }

    /**
     * Options for the lower-bound picker; the same numbers as maxOptions, led by the prepend min
     * label instead. Empty when the component has no intervals.
     */
    private fun minOptions(): List<Map<String, String>> {
        var optionsMin = listOf<Map<String, String>>()
        val increments = intervalMap()
        if (increments.isNotEmpty()) {
            optionsMin = buildRangeOptions(filterComponent.prepend?.min, increments)
        }
        return optionsMin
    }

    private fun maxOptions(): List<Map<String, String>> {
        var optionsMax = listOf<Map<String, String>>()
        val increments = intervalMap()
        if (increments.isNotEmpty()) {
            optionsMax = buildRangeOptions(filterComponent.prepend?.max, increments)
        }
        return optionsMax
    }

    /**
     * Maps each interval's start value to its increment; a later interval with the same from
     * replaces an earlier one. Returns an empty map when interval is null.
     */
    private fun intervalMap(): MutableMap<Int?, Int?> {
        val increments = mutableMapOf<Int?, Int?>()
        filterComponent.interval?.let { intervals ->
            intervals.forEach {
                increments[it.from] = it.increment
            }
            return increments
        }
        return mutableMapOf()
    }

    /**
     * Inflates one tag for value and adds it to layout. It starts selected if the view model
     * already holds this value for filter or if selectByDefault is set; either way it becomes
     * selectedTagView, so when several qualify the last one added wins.
     */
    private fun addTag(
        layout: TagLayout,
        value: PropertyLandingFilterValue,
        filter: PropertyLandingComponentFilter?,
        selectByDefault: Boolean
    ): TextView {
        val view = layoutInflater.inflate(R.layout.filter_tag_layout, null, false)
        val tag = view.findViewById<TextView>(R.id.tagTextView)
        tag.text = value.name
        tag.isSelected = false
        if (filterViewModel.isFilterSelected(filter, value)) {
            tag.isSelected = true
            selectedTagView = tag
        } else if (selectByDefault) {
            tag.isSelected = true
            selectedTagView = tag
        }
        layout.addView(view)
        return tag
    }

    /**
     * Shows the tag container and clears it so tags are added fresh.
     */
    private fun tagLayout(view: View): TagLayout {
        val tagLayout = view.findViewById<TagLayout>(R.id.tagLayout)
        tagLayout.visibility = View.VISIBLE
        tagLayout.removeAllViews()
        return tagLayout
    }

    /**
     * Builds picker options as one-entry maps of id to label. An optional prepend entry with key
     * "" comes first, then min, then values stepped by the increment in effect. Example: min 0,
     * max 1000, increments {0: 250}, prepend "Any" gives "" Any, 0, 250, 500, 750, 1000.
     */
    private fun buildRangeOptions(
        prepend: String?,
        increments: MutableMap<Int?, Int?>
    ): List<Map<String, String>> {
        val operators = mutableListOf<Map<String, String>>()

        operators.run {
            // Because run is inline, these returns leave buildRangeOptions itself, giving an empty
            // list when min or max is null.
            val min = filterComponent.min ?: return operators
            val max = filterComponent.max ?: return operators

            if (prepend != null && !prepend.isBlank()) {
                add(mutableMapOf("" to prepend))
            }

            add(mutableMapOf(min.toString() to min.toString()))

            var i = min
            // the last known increment is reused for values without their own interval
            var incrementBy = 0

            // The loop stops once i reaches or passes max, so with min 0, max 900 and increment
            // 250 the last option is 1000.
            while (i < max) {
                val mutableMap = mutableMapOf<String, String>()

                if (increments.containsKey(i)) {
                    increments[i]?.let {
                        incrementBy = it
                    }
                }

                i += incrementBy

                mutableMap[i.toString()] = i.toString()

                add(mutableMap)
            }
        }

        return operators
    }


    /**
     * The listener waits until the dialog is shown, when its design_bottom_sheet view can be
     * found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(
        savedInstanceState
    ).apply {
        (this as BottomSheetDialog).setOnShowListener { dialogInterface ->
            setupBottomSheetBehavior(dialogInterface)
        }
    }

    /**
     * Shared end of both Select paths: persist filters, leave isSelectClicked true in the previous
     * destination's SavedStateHandle, then close.
     */
    private fun applyAndDismiss() {
        filterViewModel.saveFilters()
        findNavController().previousBackStackEntry?.savedStateHandle?.set("isSelectClicked", true)
        dismissSheet()
    }

    /**
     * Commits one single-choice value under key. Only for the key "type" can loadingState turn
     * true: when the stored name differs from the new one ignoring case, or when nothing was
     * stored and the new value has a non-blank name and an id. Example: stored "Flat", new "flat"
     * gives false; stored "Flat", new "House" gives true.
     */
    private fun storeSelection(
        value: FilterSelectedValue,
        key: String
    ) {
        // Does nothing when filterValues has no map; the select button creates one before reaching
        // here.
        filterViewModel.filterValues.value?.let { map ->
            var loading = false
            if ("type".equals(key, true)) {
                if (map[key] != null) {
                    map[key]?.let {
                        loading = !it.name.equals(value.name, true)
                    }
                }
                if (map[key] == null && !value.name.isBlank() && value.id != null) {
                    loading = true
                }
            }
            value.position = position
            map[key] = value
            // Reassigning the same map instance is what notifies observers of filterValues.
            filterViewModel.filterValues.value = map
            filterViewModel.loadingState.value = loading
            // A value with a child drops that child's stored choice and publishes parent, child
            // and parent_id labels; a value without one sets enabledState false only for the
            // "type" key.
            value.child?.let { child ->
                if (map.containsKey(child)) {
                    map.remove(child)
                }
                val labelValues = mutableMapOf(
                    "parent" to value.ref,
                    "child" to child
                )
                value.id?.let {
                    labelValues["parent_id"] = it
                }

                filterViewModel.labelValues.value = labelValues
            } ?: run {
                filterViewModel.enabledState.value = !"type".equals(key, true)
            }
        }
    }

    /**
     * key is the component's type; only "single" and "range" give the select button an action.
     */
    private fun bindButtons(key: String?) {
        binding?.cancelButton?.setOnClickListener {
            dismissSheet()
        }

        binding?.titleSection?.setOnClickListener {
            dismissSheet()
        }

        binding?.snackbarBar?.setOnClickListener {
            binding?.snackbarBar?.visibility = View.GONE
        }

        binding?.selectButton?.setOnClickListener {
            if (filterViewModel.filterValues.value == null) {
                filterViewModel.filterValues.value = mutableMapOf()
            }
            if ("single".equals(key, true)) {
                handleSingleSelection(filterComponent)
            } else if ("range".equals(key, true)) {
                handleRangeSelection(filterComponent)
            }
        }
    }


    /**
     * Tapping moves the highlight to this tag and stages its value in selectedValues; nothing
     * reaches the view model until Select.
     */
    private fun bindTagClick(
        tag: TextView,
        value: PropertyLandingFilterValue,
        filter: PropertyLandingComponentFilter?
    ) {
        tag.setOnClickListener {
            selectedTagView?.isSelected = false
            tag.isSelected = true
            selectedTagView = tag
            storeTagValue(value,filter)
        }
    }

    /**
     * Reads the two chosen options from rangeParams. Both unbounded removes the filter, from above
     * to shows the snackbar and keeps the sheet open, and any other pair is stored. If rangeParams
     * is empty, the sheet closes without changing this filter.
     */
    private fun handleRangeSelection(component: PropertyLandingFilterComponent) {
        binding?.snackbarBar?.visibility = View.GONE

        filterViewModel.filterValues.value?.let { map ->
            if (rangeParams.isNotEmpty()) {
                // Both entries exist because only updateRangeParams fills rangeParams.
                // Each map has one entry, and its key is the option id.
                val from = rangeParams[0]
                val to = rangeParams[1]
                var fromKey = ""
                var toKey = ""
                from.forEach { (k, _) ->
                    fromKey = k
                }

                to.forEach { (k, _) ->
                    toKey = k
                }

                var fromName = from[fromKey]
                fromName = fromName ?: ""
                var toName = to[toKey]
                toName = toName ?: ""

                // Both pickers on their prepend entries means no bound at all, so the key is
                // cleared instead of stored.
                if (fromKey.isEmpty() && toKey.isEmpty()) {
                    component.filter?.key?.let { key ->
                        map.remove(key)
                        filterViewModel.filterValues.value = map
                        filterViewModel.loadingState.value = "type".equals(key, true)
                        filterViewModel.enabledState.value = !"type".equals(key, true)
                    }
                } else {
                    if (fromKey.isNotEmpty() && toKey.isNotEmpty()) {
                        // Keys come from Int values, so they compare numerically; from 750 with to
                        // 250 is refused. Once a map exists this is the only path that skips
                        // applyAndDismiss.
                        if (fromKey.toInt() > toKey.toInt()) {
                            binding?.snackbarBar?.visibility = View.VISIBLE
                            return
                        } else {
                            storeRangeValue(map, component, fromKey, toKey, fromName, toName)
                        }
                    } else {
                        // One unbounded side is stored as is; from 250 with an unbounded to gives
                        // id "250-".
                        storeRangeValue(map, component, fromKey, toKey, fromName, toName)
                    }
                }

            }
            applyAndDismiss()
        }
    }

    /**
     * Replaces rangeParams with [minParams[leftValue], maxParams[rightValue]]; both indices must
     * lie within their lists.
     */
    private fun updateRangeParams(
        minParams: List<Map<String,String>>,
        maxParams: List<Map<String,String>>,
        leftValue: Int,
        rightValue: Int
    ) {

        rangeParams = mutableListOf()

        val minValue = minParams[leftValue]
        val maxValue = maxParams[rightValue]

        rangeParams.add(minValue)
        rangeParams.add(maxValue)
    }

    /**
     * Adds a 240dp picker pair to the content. pickerMax walks the min options and picks the lower
     * bound; pickerMin walks the max options and picks the upper bound. They start at the widest
     * range, then any stored "from-to" id is restored, and rangeParams follows each picker change.
     */
    private fun setupRangePickers() {
        val rangeFilterSelectionBinding = RangeFilterBinding.inflate(layoutInflater, null, false)
        val dp = 240
        val pixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
            resources.displayMetrics
        ).toInt()

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            pixels
        )
        rangeFilterSelectionBinding.root.layoutParams = params
        binding?.contentSection?.addView(rangeFilterSelectionBinding.root)

        val defaultTextSize = intArrayOf(
            14,
            18
        )

        rangeFilterSelectionBinding.pickerMax.setSpecificTextSize(defaultTextSize)
        rangeFilterSelectionBinding.pickerMin.setSpecificTextSize(defaultTextSize)

        rangeFilterSelectionBinding.pickerMax.setWrapSelectorWheel(true)
        rangeFilterSelectionBinding.pickerMin.setWrapSelectorWheel(true)


        val rangeMinParamsList = minOptions()
        val rangeMaxParamsList = maxOptions()
        // With no options the pickers stay in the layout unconfigured and rangeParams stays empty,
        // so Select closes the sheet without touching this filter.
        if (rangeMinParamsList.isEmpty() || rangeMaxParamsList.isEmpty()) {
            return
        }

        rangeFilterSelectionBinding.pickerMax.apply {
            minValue = 0
            maxValue = rangeMinParamsList.size - 1
        }

        rangeFilterSelectionBinding.pickerMin.apply {
            minValue = 0
            maxValue = rangeMaxParamsList.size - 1
        }

        rangeFilterSelectionBinding.pickerMax.value = 0
        rangeFilterSelectionBinding.pickerMin.value = rangeMaxParamsList.size - 1

        updateRangeParams(rangeMinParamsList, rangeMaxParamsList, 0, rangeMaxParamsList.size - 1)

        filterViewModel.filterValues.value?.let {
            val selectedBy = filterComponent.filter?.key ?: ""
            if (it.containsKey(selectedBy)) {
                val filterSelectedValue = it[selectedBy]
                filterSelectedValue?.id?.let { ids ->
                    val rangeValues = ids.split("-")
                    val min = rangeValues[0]
                    val max = rangeValues[1]
                    rangeMinParamsList.forEachIndexed { index, map ->
                        if (map.containsKey(min)) {
                            rangeFilterSelectionBinding.pickerMax.value = index
                        }
                    }

                    rangeMaxParamsList.forEachIndexed { index, map ->
                        if (map.containsKey(max)) {
                            rangeFilterSelectionBinding.pickerMin.value = index
                        }
                    }

                    // rangeParams must be refreshed here because the value-change listeners are
                    // attached only further down and do not fire for these restores.
                    updateRangeParams(
                        rangeMinParamsList,
                        rangeMaxParamsList,
                        rangeFilterSelectionBinding.pickerMax.value,
                        rangeFilterSelectionBinding.pickerMin.value
                    )
                }
            }
        }

        // Each option map holds one entry, so the label is its single value.
        fun optionLabel(
            options: List<Map<String, String>>,
            index: Int
        ): String {
            var label = ""
            options[index].forEach {
                label = it.value
            }
            return label
        }

        rangeFilterSelectionBinding.pickerMax.apply {
            setFormatter { index ->
                optionLabel(rangeMinParamsList, index)
            }
        }

        rangeFilterSelectionBinding.pickerMin.apply {
            setFormatter { index ->
                optionLabel(rangeMaxParamsList, index)
            }
        }

        // The max options begin with the key "" only when a prepend max label exists; that entry
        // means no upper bound even though it has the lowest index.
        if (rangeMaxParamsList[0].containsKey("")) {
            rangeFilterSelectionBinding.pickerMin.setAlwaysEnabledIndex(true, 0)
        }

        // Limits are passed as indices. They line up with numeric values across the two lists only
        // when both have, or both lack, a prepend entry, since the lists are otherwise built from
        // the same min, max and increments.
        rangeFilterSelectionBinding.pickerMax.setOnValueChangedListener { _, _, newVal ->
            binding?.snackbarBar?.visibility = View.GONE
            rangeFilterSelectionBinding.pickerMin.setLowerLimit(true, newVal)
            if (rangeFilterSelectionBinding.pickerMin.value > newVal) {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(false, 0)
            }
            updateRangeParams(
                rangeMinParamsList,
                rangeMaxParamsList,
                newVal,
                rangeFilterSelectionBinding.pickerMin.value
            )
        }

        rangeFilterSelectionBinding.pickerMin.setOnValueChangedListener { _, _, newVal ->
            binding?.snackbarBar?.visibility = View.GONE
            // Choosing the unbounded to entry opens pickerMax's limits to its whole index range,
            // since no upper bound applies.
            if (!rangeMaxParamsList[newVal].containsKey("")) {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(true, newVal)
            } else {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(true, rangeMaxParamsList.size - 1)
                rangeFilterSelectionBinding.pickerMax.setLowerLimit(true, 0)
            }
            if (rangeFilterSelectionBinding.pickerMax.value < newVal) {
                rangeFilterSelectionBinding.pickerMin.setLowerLimit(false, 0)
            }
            updateRangeParams(
                rangeMinParamsList,
                rangeMaxParamsList,
                rangeFilterSelectionBinding.pickerMax.value,
                newVal
            )
        }
    }

    /**
     * Keeps the sheet fully open and not draggable, with a transparent container so the layout's
     * own background shows.
     */
    private fun setupBottomSheetBehavior(di: DialogInterface) {
        val bottomSheet =
            (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.isDraggable = false
    }

    /**
     * Builds one tag per filter value. selectByDefault is true only when there is exactly one
     * value and its name equals the filter key ignoring case, so that lone tag starts selected.
     */
    private fun setupSingleTags() {
        val bubbleSelectionBinding = FilterBubbleSelectionBinding.inflate(layoutInflater, null, false)
        binding?.contentSection?.addView(bubbleSelectionBinding.root)
        val layout = tagLayout(bubbleSelectionBinding.root)

        filterComponent.filter?.values?.let { tagValues ->
            var selectByDefault = false
            filterComponent.filter?.values?.let { values ->
                val name: String? = if (values.isNotEmpty()) {
                    values[0].name
                } else null
                filterComponent.filter?.key?.let { key ->
                    if (values.size == 1) {
                        selectByDefault = key.equals(name, true)
                    }
                }
            }

            tagValues.forEach {
                addTag(layout, it, filterComponent.filter, selectByDefault)
                    .run {
                        bindTagClick(this, it, filterComponent.filter)
                    }
            }
        }
    }

    /**
     * Stores a range as id "fromKey-toKey" and name "fromName to toName"; keys 250 and 750 give
     * "250-750" and "250 to 750". Nothing is stored when the filter key is null.
     */
    private fun storeRangeValue(
        map: MutableMap<String, FilterSelectedValue>,
        component: PropertyLandingFilterComponent,
        fromKey: String,
        toKey: String,
        fromName: String,
        toName: String
    ) {
        val value = FilterSelectedValue().run {
            key = component.filter?.key ?: ""
            id = "$fromKey-$toKey"
            name = "$fromName to $toName"
            position = this@PropertyLandingFilterFragment.position
            this
        }

        component.filter?.key?.let { key ->
            value.ref = key
            map[key] = value
            filterViewModel.filterValues.value = map
            // As in the clear branch, a "type" range turns loadingState on and enabledState off.
            filterViewModel.loadingState.value = "type".equals(key, true)
            filterViewModel.enabledState.value = !"type".equals(key, true)
        }
    }

    /**
     * Commits the staged tag for this component's key. With one value, a staged name equal to the
     * filter label ignoring case is not stored; with more than one, any staged value is. Filters
     * are saved and the sheet closes whether or not anything was stored.
     */
    private fun handleSingleSelection(component: PropertyLandingFilterComponent) {

        if (component.filter?.values?.isNotEmpty() == true) {
            val values = component.filter?.values
            component.filter?.key?.let { key ->
                component.filter?.label?.let { filterLabel ->
                    if (selectedValues.isNotEmpty()) {
                        selectedValues[key]?.let { value ->
                            if (values?.size == 1 && !value.name.equals(filterLabel, true)) {
                                storeSelection(value, key)
                            } else {
                                if (values?.size!! > 1) {
                                    storeSelection(value, key)
                                }
                            }
                        }
                    }
                }
            }
        }
        applyAndDismiss()
    }

    /**
     * Stages a tag's value with key and ref set to the filter key; a filter with no key stages
     * nothing.
     */
    private fun storeTagValue(
        value: PropertyLandingFilterValue,
        filter: PropertyLandingComponentFilter?
    ) {
        val selectedValue = FilterSelectedValue().run {
            id = value.id
            name = value.name ?: ""
            key = filter?.key ?: ""
            ref = ""
            this
        }
        filter?.key?.let {
            selectedValue.ref = it
            selectedValues[it] = selectedValue
        }
    }

    /**
     * The filter's type chooses the content: pickers for "range", tags for "single", nothing
     * otherwise. bindButtons runs in every case, so cancel still closes the sheet.
     */
    private fun setupFilterComponent() {
        if (::filterComponent.isInitialized) {
            val component = filterComponent
            binding?.titleText?.text = getString(R.string.select_arg, component.filter?.label)
            val key = component.filter?.type
            binding?.selectAllText?.visibility = View.GONE
            when {
                "range".equals(key, true) -> {
                    setupRangePickers()
                }
                "single".equals(key, true) -> {
                    setupSingleTags()
                }
            }
            bindButtons(key)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.TransparentBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and filterComponent must be set before setupFilterComponent, which reads both.
        binding = FilterFragmentBinding.inflate(inflater, container, false)

        filterViewModel.selectedComponent.value?.let {
            filterComponent = it
        }

        position = args.position
        parentId = args.parentId

        setupFilterComponent()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
