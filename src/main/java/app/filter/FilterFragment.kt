/*
 * Shows one filter attribute in one of several layouts chosen by its style and type (a pair of
 * number pickers for ranges, tag bubbles for single or multi choice, or a searchable list for
 * single or multi choice), stages the user's choice in local state, and on the select button
 * commits it into the activity-scoped FilterViewModel. Committed choices go into the view model's
 * selectedValues map under the filter's ref, together with the normalLoading and oneClickLoading
 * flags, and then the host activity is asked to dismiss the fragment. Each layout stages in its
 * own place: refSelections for single choices, bubbleSelections for multi bubbles, the adapter's
 * selected map for multi lists, and rangeParams for ranges. setFilterInputs must run before the
 * view is created, because renderFilter draws nothing while filterAttribute is uninitialized.
 */
package app.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.databinding3.FilterBubbleSelectionBinding
import app.databinding3.FilterFragmentBinding
import app.databinding3.FilterListBinding
import app.databinding3.RangeFilterBinding
import app.filter2.FilterValueAdapter
import app.listener.FilterChangeListener
import app.ui.util.TextFormatUtils
import app.filterholder.FilterValueViewHolder
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterData
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.filter.FilterValue
import com.melnotix.model.common.Values
import com.melnotix.my.R
import app.auth2.BaseActivity
import com.melnotix.my.activities.TagLayout
import com.melnotix.my.dash.ui.filter.FilterActivity
import com.melnotix.my.dash.ui.list.ListingSearchActivity
import com.melnotix.my.dash.viewmodels.FilterViewModel
import java.util.Locale

class FilterFragment : Fragment(), FilterChangeListener {

    private lateinit var filterFragmentBinding: FilterFragmentBinding
    private lateinit var filterViewModel: FilterViewModel
    /**
     * Optional callback run after a selection is applied; every call site checks isInitialized
     * first, so leaving it unset is allowed.
     */
    lateinit var onFilterSelected: () -> Unit

    /**
     * Assigned only by setFilterInputs; renderFilter skips all rendering when it is unset, while
     * the other methods assume it is set.
     */
    private lateinit var filterAttribute: FilterAttribute
    /**
     * Created only in showListFilter, so the list-based select-all, search and multi-apply paths
     * rely on that method having run.
     */
    private lateinit var filterListAdapter: FilterValueAdapter

    /**
     * The highlighted tag in single-bubble mode; a tag click deselects and relabels it before the
     * new tag takes its place.
     */
    private var selectedTagView: TextView? = null

    /**
     * Multi-bubble choices keyed by value id, rebuilt from the view model by loadBubbleSelections
     * each time the bubbles are shown.
     */
    private var bubbleSelections: MutableMap<String, FilterSelectedValue> = mutableMapOf()
    /**
     * Single choices staged by ref on click; nothing reaches the view model until
     * applySingleSelection commits them.
     */
    private var refSelections: MutableMap<String, FilterSelectedValue> = mutableMapOf()
    /**
     * Holds two single-entry maps: index 0 is the row chosen on pickerMax and index 1 the row
     * chosen on pickerMin; setRangePair replaces the whole list on every change.
     */
    private var rangeParams: MutableList<Map<String, String>> = mutableListOf()

    /**
     * Copied onto every FilterSelectedValue this fragment commits.
     */
    private var position: Int? = null
    /**
     * When non-empty and the style is dynamic, only the children of the value whose parentId
     * matches are shown and searched.
     */
    private var parentId: String = ""

    /**
     * Produces picker rows from the max-side prepend entries, the stepped min..max values and the
     * max-side append entries; with no interval configured it returns an empty list, which makes
     * showRangeFilter stop before wiring the pickers.
     */
    private fun buildMaxParams(): List<Map<String, String>> {

        var maxInput: List<Map<String, String>> = mutableListOf()
        val intervalMap = buildIntervalMap()
        if (intervalMap.isNotEmpty()) {
            val prepend = filterAttribute.filter.prepend?.max ?: mutableListOf()
            val append = filterAttribute.filter.append?.max ?: mutableListOf()
            maxInput = buildRangeParams(prepend, append, intervalMap)
        }
        return maxInput
    }

    /**
     * Same as buildMaxParams but uses the min-side prepend and append entries; the stepped values
     * in the middle are identical.
     */
    private fun buildMinParams(): List<Map<String, String>> {
        var minInput: List<Map<String, String>> = mutableListOf()
        val intervalMap = buildIntervalMap()
        if (intervalMap.isNotEmpty()) {
            val prepend = filterAttribute.filter.prepend?.min ?: mutableListOf()
            val append = filterAttribute.filter.append?.min ?: mutableListOf()
            minInput = buildRangeParams(prepend, append, intervalMap)
        }
        return minInput
    }

    /**
     * The tag starts selected when the view model already holds this value, or when fallBack
     * forces it. Selection is set before setTagLabel because the label colour depends on
     * isSelected.
     */
    private fun addTagView(tagLayout: TagLayout, input: FilterValue, filterData: FilterData, fallBack: Boolean): TextView {
        val tagView = layoutInflater.inflate(R.layout.filter_tag_layout, null, false)
        val tagTextView = tagView.findViewById<TextView>(R.id.tagTextView)
        tagTextView.isSelected = false
        if (filterViewModel.isSelectedValue(filterData, input)) {
            tagTextView.isSelected = true
            selectedTagView = tagTextView
        } else if (fallBack) {
            tagTextView.isSelected = true
            selectedTagView = tagTextView
        }
        setTagLabel(input, tagTextView)
        tagLayout.addView(tagView)
        return tagTextView
    }

    /**
     * Labels the tag with the plain name, without superscript markup, and always leaves it
     * unselected so the caller decides the highlight.
     */
    private fun addPlainTagView(tagLayout: TagLayout, input: FilterValue, filterData: FilterData): TextView {
        val tagView = layoutInflater.inflate(R.layout.filter_tag_layout, null, false)
        val tagTextView = tagView.findViewById<TextView>(R.id.tagTextView)
        tagTextView.text = input.name
        tagTextView.isSelected = false
        tagLayout.addView(tagView)
        return tagTextView
    }

    /**
     * Clears the layout's existing tags so that rendering again does not append duplicates.
     */
    private fun findTagLayout(view: View): TagLayout {
        val tagLayout = view.findViewById<TagLayout>(R.id.tagLayout)
        tagLayout.visibility = View.VISIBLE
        tagLayout.removeAllViews()
        return tagLayout
    }

    /**
     * Each row maps id to label; stepped rows use the number for both. For example, min 0, max 100
     * and intervals {0=25, 50=10} give 0, 25, 50, 60, 70, 80, 90, 100. Steps continue while the
     * current value is below max, so the last row can pass max (0 to 90 by 25 ends at 100). A
     * boundary takes effect only when a step lands exactly on it.
     */
    private fun buildRangeParams(
        prepend: List<Values>,
        append: List<Values>,
        intervalMap: Map<Int, Int>
    ): List<Map<String, String>> {
        // The last known increment is kept until the next interval boundary is reached
        var interval = 0
        val maxList = mutableListOf<Map<String, String>>()
        val min = filterAttribute.filter.min?.toInt()
        val max = filterAttribute.filter.max?.toInt()
        if (min != null && max != null) {
            var currentValue = min
            if (prepend.isNotEmpty()) {
                for (key in prepend) {
                    val firstMap = mutableMapOf<String, String>()
                    val prependKey = key.id
                    // A prepend entry without an id still adds a row, but as an empty map whose
                    // label reads back as "".
                    if (prependKey != null) {
                        firstMap[prependKey.toString()] = key.name
                    }
                    maxList.add(firstMap)
                }
            }
            val initialMap = mutableMapOf<String, String>()
            initialMap[min.toString()] = min.toString()
            maxList.add(initialMap)
            // With no increment defined at min, interval stays 0 and the break below stops the
            // loop at once, leaving only the prepend rows, min and the append rows.
            while (currentValue < max) {
                val map = mutableMapOf<String, String>()
                if (intervalMap.containsKey(currentValue)) {
                    interval = intervalMap[currentValue] ?: interval
                }
                if (interval <= 0) {
                    break
                }
                currentValue += interval
                map[currentValue.toString()] = currentValue.toString()
                maxList.add(map)
            }
            if (append.isNotEmpty()) {
                for (key in append) {
                    val firstMap = mutableMapOf<String, String>()
                    val appendKey = key.id
                    if (appendKey != null) {
                        firstMap[appendKey.toString()] = key.name
                    }
                    maxList.add(firstMap)
                }
            }
        }
        return maxList
    }

    /**
     * Stores [selectedValue] under [ref]. A changed or new "type" selection requests a normal reload;
     * a value with a child ref drops the child's selection and requests the child values instead.
     */
    private fun updateSelection(selectedValue: FilterSelectedValue, ref: String) {
        // Nothing happens when selectedValues holds no map.
        val lastMap = filterViewModel.selectedValues.value
        lastMap?.let { map ->
            var normalLoading = false
            // For the "type" ref, normalLoading is raised when the name changes
            // (case-insensitively) or when there was no earlier entry and the new one has a
            // non-blank name and an id.
            if ("type".equals(ref, ignoreCase = true)) {
                val last = map[ref]
                if (last != null) {
                    if (!last.name.equals(selectedValue.name, ignoreCase = true)) {
                        normalLoading = true
                    }
                }
                if (last == null) {
                    val name = selectedValue.name
                    val id = selectedValue.id
                    if (!name.isBlank() && id != null) {
                        normalLoading = true
                    }
                }
            }

            selectedValue.position = position
            map[ref] = selectedValue
            filterViewModel.selectedValues.value = map
            filterViewModel.normalLoading.value = normalLoading

            val childRef = selectedValue.child
            // Without a child ref, oneClickLoading is true for any ref other than "type"; with a
            // child ref the flag is left as it was.
            if (childRef == null) {
                filterViewModel.oneClickLoading.value = !"type".equals(ref, ignoreCase = true)
            } else {
                if (map.containsKey(childRef)) {
                    map.remove(childRef)
                }
                // For example, choosing id "12" on ref "make" with child "model" posts
                // {parent=make, child=model, parent_id=12} to urlParams.
                val orderList = mutableMapOf<String, String?>()
                orderList["parent"] = selectedValue.ref
                orderList["child"] = childRef
                selectedValue.id?.let { id ->
                    orderList["parent_id"] = id
                }
                filterViewModel.urlParams.value = orderList as MutableMap<String, String>
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on names using the default locale, and blank
     * names never match. In dynamic mode the scan switches to the matching parent's children and
     * stops there.
     */
    private fun applySearchFilter(filterName: String) {
        val inputValues = filterAttribute.values ?: return
        var valueList: List<FilterValue> = inputValues
        val filteredList: MutableList<FilterValue> = mutableListOf()
        for (value in inputValues) {
            if (parentId.isNotEmpty() && !value.parentId.isNullOrBlank() &&
                value.parentId.equals(parentId, ignoreCase = true)
            ) {
                value.childValues?.let { childValues ->
                    valueList = childValues
                    for (child in childValues) {
                        if (!child.name.isBlank() &&
                            child.name.lowercase(Locale.getDefault()).contains(filterName.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(child)
                        }
                    }
                }
                break
            } else {
                if (!value.name.isBlank() &&
                    value.name.lowercase(Locale.getDefault()).contains(filterName.lowercase(Locale.getDefault()))
                ) {
                    filteredList.add(value)
                }
            }
        }

        // An empty query shows the unfiltered list, which is the matched parent's children when
        // one was found.
        if (filterName.isEmpty()) {
            filterListAdapter.submitList(valueList)
        } else {
            filterListAdapter.submitList(filteredList)
        }
        filterListAdapter.notifyDataSetChanged()
    }

    /**
     * Cancel and the title both close without committing, and tapping the snackbar only hides it.
     * Select dispatches on the same style and type pairs that renderFilter uses, and any other
     * pair does nothing.
     */
    private fun setupClickListeners(type: String, style: String) {
        filterFragmentBinding.cancelButton.setOnClickListener {
            notifyActivity()
        }
        filterFragmentBinding.titleSection.setOnClickListener {
            notifyActivity()
        }
        filterFragmentBinding.snackbarBar.setOnClickListener {
            filterFragmentBinding.snackbarBar.visibility = View.GONE
        }
        filterFragmentBinding.selectButton.setOnClickListener {
            if ("bubble".equals(style, ignoreCase = true) && "single".equals(type, ignoreCase = true)) {
                applySingleSelection(filterAttribute)
            } else if ("bubble".equals(style, ignoreCase = true) && "multi".equals(type, ignoreCase = true)) {
                applyBubbleSelection(filterAttribute)
            } else if ("list".equals(style, ignoreCase = true) && "single".equals(type, ignoreCase = true)) {
                applySingleSelection(filterAttribute)
            } else if ("list".equals(style, ignoreCase = true) && "multi".equals(type, ignoreCase = true)) {
                applyListSelection(filterAttribute)
            } else if ("dynamic".equals(style, ignoreCase = true) && "single".equals(type, ignoreCase = true)) {
                applySingleSelection(filterAttribute)
            } else if ("range".equals(type, ignoreCase = true)) {
                applyRange(filterAttribute)
            }
        }
    }

    /**
     * The toggle compares the number of selected entries with the number of values. Only values
     * with an id get added, so if any value lacks an id the counts never match and the button
     * keeps selecting rather than clearing.
     */
    private fun setupSelectAll() {
        filterFragmentBinding.selectAllText.visibility = View.VISIBLE
        filterFragmentBinding.selectAllText.setOnClickListener {
            val inputValues = this.filterAttribute.values
            inputValues?.let { values ->
                if (filterListAdapter.getSelectedValues().size == values.size) {
                    filterListAdapter.getSelectedValues().clear()
                    filterFragmentBinding.selectAllText.text = getString(R.string.select_all_big)
                } else {
                    for (value in values) {
                        // Entries are keyed by id, so selecting all again overwrites the same keys
                        // instead of adding duplicates.
                        value.id?.let { id ->
                            val selectedValue = this.toSelectedValue(value, this.filterAttribute.filter)
                            filterListAdapter.getSelectedValues()[id] = selectedValue
                        }
                    }
                    filterFragmentBinding.selectAllText.text = getString(R.string.deselect_all_big)
                }
                filterListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Commits the bubble choices into the shared map, then dismisses and calls back. If the ref or
     * the map is null nothing is written, but the fragment is still dismissed.
     */
    private fun applyBubbleSelection(filterAttribute: FilterAttribute) {
        filterAttribute.filter.ref?.let { ref ->
            val map = filterViewModel.selectedValues.value
            map?.let { filterSelectedMap ->
                val selectedMap = mergeBubbleSelections(filterSelectedMap)
                filterViewModel.selectedValues.value = selectedMap
                // A "type" change asks for a normal reload and any other ref for a one-click
                // reload; the two flags are always set as opposites.
                filterViewModel.normalLoading.value = "type".equals(ref, ignoreCase = true)
                filterViewModel.oneClickLoading.value = !"type".equals(ref, ignoreCase = true)
            }
        }
        notifyActivity()
        if (this::onFilterSelected.isInitialized) {
            onFilterSelected.invoke()
        }
    }

    /**
     * Same commit sequence as applyBubbleSelection, but it reads the adapter's checked values.
     */
    private fun applyListSelection(filterAttribute: FilterAttribute) {
        filterAttribute.filter.ref?.let { ref ->
            val map = filterViewModel.selectedValues.value
            map?.let { filterSelectedMap ->
                val selectedMap = mergeListSelections(filterSelectedMap)
                filterViewModel.selectedValues.value = selectedMap
                filterViewModel.normalLoading.value = "type".equals(ref, ignoreCase = true)
                filterViewModel.oneClickLoading.value = !"type".equals(ref, ignoreCase = true)
            }
        }
        notifyActivity()
        if (this::onFilterSelected.isInitialized) {
            onFilterSelected.invoke()
        }
    }

    /**
     * The FilterValue is stored as the view tag so that the previously selected view can later
     * rebuild its label.
     */
    private fun setTagClickListener(tagTextView: TextView, filterValue: FilterValue, filterData: FilterData) {
        tagTextView.tag = filterValue
        tagTextView.setOnClickListener {
            // The order matters: the old tag is deselected before it is relabelled, and the new
            // one is selected before it is relabelled, because setTagLabel picks its colour from
            // isSelected.
            selectedTagView?.isSelected = false
            selectedTagView?.let { old -> (old.tag as? FilterValue)?.let { setTagLabel(it, old) } }
            tagTextView.isSelected = true
            setTagLabel(filterValue, tagTextView)
            selectedTagView = tagTextView
            // The choice is only staged here; applySingleSelection commits it.
            storeSelectedValue(filterValue, filterData)
        }
    }

    /**
     * Each entry in rangeParams holds one key (the id) and one value (the label). If rangeParams
     * is empty, nothing is stored and the fragment stays open, but onFilterSelected still runs.
     */
    private fun applyRange(filterAttribute: FilterAttribute) {
        filterFragmentBinding.snackbarBar.visibility = View.GONE
        val map = filterViewModel.selectedValues.value
        map?.let { lastMap ->
            var maxValue = ""
            var minValue = ""

            if (rangeParams.isNotEmpty()) {
                val maxParams = rangeParams[0]
                val minParams = rangeParams[1]
                var maxId = ""
                for (key in maxParams.keys) {
                    maxId = key
                }

                var minId = ""
                for (key in minParams.keys) {
                    minId = key
                }

                maxValue = maxParams[maxId] ?: ""
                minValue = minParams[minId] ?: ""

                // Both ids are empty, as with rows keyed by "", so the range filter is removed
                // from the shared map.
                if (maxId.isEmpty() && minId.isEmpty()) {
                    filterAttribute.filter.ref?.let { ref ->
                        lastMap.remove(ref)
                        filterViewModel.selectedValues.value = lastMap
                        filterViewModel.normalLoading.value = "type".equals(ref, ignoreCase = true)
                        filterViewModel.oneClickLoading.value = !"type".equals(ref, ignoreCase = true)
                        notifyActivity()
                    }
                } else if (maxId.isNotEmpty() && minId.isNotEmpty()) {
                    // The ids are compared as Ints, so both must parse or toInt throws
                    // NumberFormatException. When the pickerMax id is larger, the snackbar
                    // appears, nothing is saved and the fragment stays open.
                    if (maxId.toInt() > minId.toInt()) {
                        filterFragmentBinding.snackbarBar.visibility = View.VISIBLE
                    } else {
                        applyRangeSelection(lastMap, filterAttribute, maxId, minId, maxValue, minValue)
                    }
                } else {
                    // Only one id is set, so it is saved as is; for example, an empty pickerMax id
                    // with "500" gives id "-500".
                    applyRangeSelection(lastMap, filterAttribute, maxId, minId, maxValue, minValue)
                }
            }
            // This runs on every path once the shared map exists, including when the snackbar
            // blocked the save.
            if (this::onFilterSelected.isInitialized) {
                onFilterSelected.invoke()
            }
        }
    }

    /**
     * Returns the label of the map's last entry, or "" for an empty map; the pickers use it to
     * format their rows.
     */
    private fun getRangeValueAt(list: List<Map<String, String>>, position: Int): String {
        var maxValue = ""
        val map = list[position]
        for (entry in map) {
            val id = entry.key
            maxValue = entry.value
        }
        return maxValue
    }

    /**
     * Indexes must be within their lists. Callers pass the buildMinParams list as maxList, so each
     * index matches the list its picker walks.
     */
    private fun setRangePair(
        maxList: List<Map<String, String>>,
        minList: List<Map<String, String>>,
        maxIndex: Int,
        minIndex: Int
    ) {
        rangeParams = mutableListOf()
        val maxMap = maxList[maxIndex]
        val minMap = minList[minIndex]
        rangeParams.add(maxMap)
        rangeParams.add(minMap)
    }

    /**
     * Builds the two pickers, restores any stored range, and keeps rangeParams in step with the
     * pickers.
     */
    private fun showRangeFilter() {

        val rangeFilterSelectionBinding = RangeFilterBinding.inflate(layoutInflater, null, false)
        val dp = 240
        // Converts 240dp to pixels using display density; for example, density 2.0 gives 480px.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        val height = px.toInt()
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        rangeFilterSelectionBinding.root.layoutParams = layoutParams
        filterFragmentBinding.contentSection.addView(rangeFilterSelectionBinding.root)

        val size = intArrayOf(14, 18)
        rangeFilterSelectionBinding.pickerMax.setSpecificTextSize(size)
        rangeFilterSelectionBinding.pickerMin.setSpecificTextSize(size)

        rangeFilterSelectionBinding.pickerMax.setWrapSelectorWheel(true)
        rangeFilterSelectionBinding.pickerMin.setWrapSelectorWheel(true)

        val rangeMinParamsList = buildMinParams()
        val rangeMaxParamsList = buildMaxParams()
        // Returning here leaves the panel with unconfigured pickers and rangeParams unchanged.
        if (rangeMinParamsList.isEmpty() || rangeMaxParamsList.isEmpty()) {
            return
        }

        // pickerMax walks the min-side list and pickerMin the max-side list; by default pickerMax
        // starts at the first row and pickerMin at the last.
        rangeFilterSelectionBinding.pickerMax.setMinValue(0)
        rangeFilterSelectionBinding.pickerMax.setMaxValue(rangeMinParamsList.size - 1)

        rangeFilterSelectionBinding.pickerMin.setMinValue(0)
        rangeFilterSelectionBinding.pickerMin.setMaxValue(rangeMaxParamsList.size - 1)

        rangeFilterSelectionBinding.pickerMax.setValue(0)
        rangeFilterSelectionBinding.pickerMin.setValue(rangeMaxParamsList.size - 1)

        setRangePair(rangeMinParamsList, rangeMaxParamsList, 0, rangeMaxParamsList.size - 1)

        val lastMap = filterViewModel.selectedValues.value
        lastMap?.let { map ->
            val ref = filterAttribute.filter.ref ?: ""
            if (map.containsKey(ref)) {
                val storedValue = map[ref]
                storedValue?.let { storeValue ->
                    storeValue.id?.let { id ->
                        val ids = id.split("-")
                        // The stored id has the form "max-min" written by applyRangeSelection; an
                        // id without "-" makes ids[1] throw IndexOutOfBoundsException.
                        val maxId = ids[0]
                        val minId = ids[1]

                        // Each stored id is looked up in the list its picker walks
                        rangeMinParamsList.forEachIndexed { index, values ->
                            if (values.containsKey(maxId)) {
                                rangeFilterSelectionBinding.pickerMax.setValue(index)
                            }
                        }

                        rangeMaxParamsList.forEachIndexed { index, values ->
                            if (values.containsKey(minId)) {
                                rangeFilterSelectionBinding.pickerMin.setValue(index)
                            }
                        }

                        // Each picker index is used with the list that picker walks.
                        setRangePair(
                            rangeMinParamsList,
                            rangeMaxParamsList,
                            rangeFilterSelectionBinding.pickerMax.getValue(),
                            rangeFilterSelectionBinding.pickerMin.getValue()
                        )
                    }
                }
            }
        }

        // Each picker shows labels from its own list at the index it is given.
        rangeFilterSelectionBinding.pickerMax.setFormatter { number ->
            val valueList = rangeMinParamsList
            getRangeValueAt(valueList, number)
        }

        rangeFilterSelectionBinding.pickerMin.setFormatter { number ->
            val valueList = rangeMaxParamsList
            getRangeValueAt(valueList, number)
        }

        // Index 0 exists because empty lists returned earlier; when that first row is keyed by "",
        // index 0 is passed to setAlwaysEnabledIndex.
        if (rangeMaxParamsList[0].containsKey("")) {
            rangeFilterSelectionBinding.pickerMin.setAlwaysEnabledIndex(true, 0)
        }

        // Every change hides the snackbar, sets pickerMin's lower limit to the new index and
        // recomputes rangeParams from both pickers.
        rangeFilterSelectionBinding.pickerMax.setOnValueChangedListener { _, _, newVal ->
            filterFragmentBinding.snackbarBar.visibility = View.GONE
            rangeFilterSelectionBinding.pickerMin.setLowerLimit(true, newVal)
            if (rangeFilterSelectionBinding.pickerMin.getValue() > newVal) {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(false, 0)
            }
            setRangePair(rangeMinParamsList, rangeMaxParamsList, newVal, rangeFilterSelectionBinding.pickerMin.getValue())
        }

        rangeFilterSelectionBinding.pickerMin.setOnValueChangedListener { _, _, newVal ->
            filterFragmentBinding.snackbarBar.visibility = View.GONE
            // A row keyed by "" opens pickerMax's limits back to the full list; any other row caps
            // pickerMax at the new index.
            if (rangeMaxParamsList[newVal].containsKey("")) {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(true, rangeMaxParamsList.size - 1)
                rangeFilterSelectionBinding.pickerMax.setLowerLimit(true, 0)
            } else {
                rangeFilterSelectionBinding.pickerMax.setUpperLimit(true, newVal)
            }
            if (rangeFilterSelectionBinding.pickerMax.getValue() < newVal) {
                rangeFilterSelectionBinding.pickerMin.setLowerLimit(false, 0)
            }
            setRangePair(rangeMinParamsList, rangeMaxParamsList, rangeFilterSelectionBinding.pickerMax.getValue(), newVal)
        }
    }

    /**
     * Writes the range under the filter's ref and dismisses; nothing is written when ref is null,
     * but the dismissal still happens.
     */
    private fun applyRangeSelection(
        lastMap: MutableMap<String, FilterSelectedValue>,
        filterAttribute: FilterAttribute,
        maxId: String,
        minId: String,
        maxValue: String,
        minValue: String
    ) {
        val input = FilterSelectedValue()
        input.key = filterAttribute.filter.key
        // For example, ids "10" and "50" with labels "10" and "50" give id "10-50" and name "10 to
        // 50". showRangeFilter splits this on "-" to restore, so the ids must not contain "-".
        input.id = "$maxId-$minId"
        input.name = "$maxValue to $minValue"
        input.position = position
        filterAttribute.filter.ref?.let { ref ->
            input.ref = ref
            lastMap[ref] = input
            filterViewModel.selectedValues.value = lastMap
            filterViewModel.normalLoading.value = "type".equals(ref, ignoreCase = true)
            filterViewModel.oneClickLoading.value = !"type".equals(ref, ignoreCase = true)
        }
        notifyActivity()
    }

    /**
     * Each edit re-runs applySearchFilter over the whole value list; only afterTextChanged does
     * any work.
     */
    private fun setupSearch(editText: EditText) {
        editText.hint = "Search ${filterAttribute.filter.label}"
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                applySearchFilter(editable.toString())
            }
        })
    }

    /**
     * Commits the staged choice for this ref. With exactly one value, a staged name equal to
     * filter.value is skipped; with more values it is always committed; with none staged nothing
     * changes.
     */
    private fun applySingleSelection(filterAttribute: FilterAttribute) {
        filterAttribute.values?.let { values ->
            filterAttribute.filter.ref?.let { ref ->
                filterAttribute.filter.value?.let { name ->
                    if (refSelections.isNotEmpty()) {
                        val selectedValue = refSelections[ref]
                        selectedValue?.let {
                            if (values.size == 1 && !it.name.equals(name, ignoreCase = true)) {
                                updateSelection(it, ref)
                            } else if (values.size > 1) {
                                updateSelection(it, ref)
                            }
                        }
                    }
                }
            }
        }
        // The fragment is dismissed and the callback runs whether or not anything was committed.
        notifyActivity()
        if (this::onFilterSelected.isInitialized) {
            onFilterSelected.invoke()
        }
    }

    /**
     * Each click replaces the staged value for the ref. The child ref is copied so that
     * updateSelection can request the child's values on commit.
     */
    private fun storeSelectedValue(input: FilterValue, filterData: FilterData) {
        val selectedValue = FilterSelectedValue().apply {
            id = input.id
            name = input.name
            key = filterData.key
            ref = ""
        }
        filterData.child?.let { child ->
            selectedValue.child = child
        }
        filterData.ref?.let { selectedValue.ref = it }
        // When filterData.ref is null the click is not staged at all.
        filterData.ref?.let {
            refSelections[it] = selectedValue
        }
    }

    /**
     * Sets up the searchable list, preselects the stored choice and wires single or multi clicks.
     */
    private fun showListFilter(type: String, ref: String, style: String) {

        val filterListViewBinding = FilterListBinding.inflate(layoutInflater, null, false)

        val px = 250
        val size = AppUtils.getDisplaySize(activity)

        size?.let {
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), resources.displayMetrics)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The list height is the screen height minus 250dp; for example, a 1920px screen at
            // density 3 gives 1920 - 750 = 1170px. When the display size is null, the inflated
            // layout params are kept.
            layoutParams.height = size.y - height.toInt()
            filterListViewBinding.root.layoutParams = layoutParams
        }

        filterListAdapter = FilterValueAdapter()
        val lastMap = filterViewModel.selectedValues.value
        lastMap?.let { map ->
            val selectedValue = map[ref]
            selectedValue?.let { value ->
                filterListAdapter.setSelectedValue(type, value)
            }
        }
        filterFragmentBinding.contentSection.addView(filterListViewBinding.root)
        val context = filterListViewBinding.root.context
        val layoutManager = LinearLayoutManager(context)

        setupSearch(filterListViewBinding.etSearchItemFilter)
        filterListViewBinding.recyclerView.layoutManager = layoutManager
        filterListViewBinding.recyclerView.adapter = filterListAdapter

        // In dynamic mode the binding receives only the matching parent's children; if several
        // parents match, the last one wins.
        if ("dynamic".equals(style, ignoreCase = true) && parentId.isNotEmpty()) {
            val values = filterAttribute.values
            values?.let { inputValues ->
                for (value in inputValues) {
                    val isSelected = parentId.equals(value.parentId, ignoreCase = true)
                    if (isSelected) {
                        val childValues = value.childValues
                        childValues?.let { list ->
                            filterListViewBinding.setFilterAttribute(FilterAttribute(filterAttribute.filter, list))
                        }
                    }
                }
            }
        } else {
            filterListViewBinding.setFilterAttribute(filterAttribute)
        }

        if ("multi".equals(type, ignoreCase = true)) {
            setupSelectAll()
        }

        filterListAdapter.updateListener(object : FilterValueAdapter.FilterValueListener {
            override fun onSingleValueClicked(
                view: View,
                filterListViewHolder: FilterValueViewHolder,
                filterValue: FilterValue,
                filterData: FilterData
            ) {
                // The previously checked row is unchecked first so that only one row shows as
                // checked.
                filterListAdapter.getCheckedView()?.isChecked = false
                filterListViewHolder.checkedTextView.isChecked = true
                filterListAdapter.setCheckedView(filterListViewHolder.checkedTextView)
                storeSelectedValue(filterValue, filterData)
            }

            override fun onMultiValueClicked(
                view: View,
                filterListViewHolder: FilterValueViewHolder,
                filterValue: FilterValue,
                filterData: FilterData
            ) {
                // Values without an id cannot be toggled; others switch in and out of the
                // adapter's selected map, keyed by id.
                filterValue.id?.let { key ->
                    if (filterListAdapter.getSelectedValues().containsKey(key)) {
                        filterListAdapter.getSelectedValues().remove(key)
                        filterListViewHolder.checkedTextView.isChecked = false
                    } else {
                        val selectedValue = toSelectedValue(filterValue, filterData)
                        filterListAdapter.getSelectedValues()[key] = selectedValue
                        filterListViewHolder.checkedTextView.isChecked = true
                    }
                }
            }
        })
    }

    /**
     * Restores the earlier choices and then builds toggleable tags; the choices are committed only
     * by applyBubbleSelection.
     */
    private fun showBubbleMultiFilter(ref: String) {

        val filterBubbleSelectionBinding = FilterBubbleSelectionBinding.inflate(layoutInflater, null, false)
        filterFragmentBinding.contentSection.addView(filterBubbleSelectionBinding.root)

        val tagLayout = findTagLayout(filterBubbleSelectionBinding.root)
        val inputValues = filterAttribute.values

        inputValues?.let { values ->
            loadBubbleSelections(ref)
            for (filterValue in values) {
                val tagTextView = addPlainTagView(tagLayout, filterValue, filterAttribute.filter)
                // A value without an id still gets a tag, but the tag has no click listener.
                val id = filterValue.id ?: continue
                if (bubbleSelections.containsKey(id)) {
                    tagTextView.isSelected = true
                }
                tagTextView.setOnClickListener {
                    if (bubbleSelections.containsKey(id)) {
                        tagTextView.isSelected = false
                        bubbleSelections.remove(id)
                    } else {
                        tagTextView.isSelected = true
                        bubbleSelections[id] = toSelectedValue(filterValue, filterAttribute.filter)
                    }
                }
            }
        }
    }

    /**
     * Shows single-choice tags, with the current choice highlighted.
     */
    private fun showBubbleSingleFilter() {
        val filterBubbleSelectionBinding = FilterBubbleSelectionBinding.inflate(layoutInflater, null, false)
        // Becomes true only when there is exactly one value and its name equals filter.value, so
        // that lone tag shows as selected even without a stored entry.
        var fallBack = false
        filterFragmentBinding.contentSection.addView(filterBubbleSelectionBinding.root)

        val tagLayout = findTagLayout(filterBubbleSelectionBinding.root)
        val inputValues = filterAttribute.values

        inputValues?.let { values ->
            inputValues.firstOrNull()?.name?.let { name ->
                filterAttribute.filter.value?.let { value ->
                    if (inputValues.size == 1 && value.equals(name, ignoreCase = true)) {
                        fallBack = true
                    }
                }
            }

            for (input in values) {
                val tagTextView = addTagView(tagLayout, input, filterAttribute.filter, fallBack)
                setTagClickListener(tagTextView, input, filterAttribute.filter)
            }
        }
    }

    /**
     * Range is checked first, whatever the style. A pair that matches no branch leaves the content
     * empty, although the click listeners are still set.
     */
    private fun renderFilter() {
        if (this::filterAttribute.isInitialized) {
            val label = filterAttribute.filter.label
            filterFragmentBinding.titleText.text = "Select $label"

            val style = filterAttribute.filter.style ?: ""
            val type = filterAttribute.filter.type
            val ref = filterAttribute.filter.ref ?: ""
            // Hidden by default; setupSelectAll shows it again only for multi lists.
            filterFragmentBinding.selectAllText.visibility = View.GONE
            if ("range".equals(type, ignoreCase = true)) {
                showRangeFilter()
            } else if ("bubble".equals(style, ignoreCase = true) && "single".equals(type, ignoreCase = true)) {
                showBubbleSingleFilter()
            } else if ("bubble".equals(style, ignoreCase = true) && "multi".equals(type, ignoreCase = true)) {
                showBubbleMultiFilter(ref)
            } else if ("list".equals(style, ignoreCase = true) && ("single".equals(type, ignoreCase = true) ||
                        "multi".equals(type, ignoreCase = true))
            ) {
                showListFilter(type, ref, style)
            } else if ("dynamic".equals(style, ignoreCase = true) && "single".equals(type, ignoreCase = true)) {
                showListFilter(type, ref, style)
            }
            setupClickListeners(type, style)
        }
    }

    /**
     * Without superscript data the label is just the name.
     */
    private fun setTagLabel(input: FilterValue, tagTextView: TextView) {
        var label = input.name

        input.superScriptHtml?.let { superScriptHtml ->
            val color = if (!tagTextView.isSelected) {
                superScriptHtml.color
            } else {
                // A selected tag uses white for the superscript; an unselected tag uses the
                // superscript's own colour.
                val context = requireContext()
                TextFormatUtils.colorToHex(R.color.white_ffffff, context)
            }
            label = getString(R.string.filter_tag, input.name, color, superScriptHtml.label) ?: input.name
        }
        // The label is parsed as HTML, and surrounding whitespace is trimmed from the result.
        tagTextView.text = AppHelpers.htmlToSpannable(label).trim()
    }

    /**
     * Only FilterActivity and ListingSearchActivity hosts are asked to dismiss; with any other
     * host, or no host, nothing happens.
     */
    private fun notifyActivity() {
        activity?.let {
            if (it is FilterActivity) {
                it.dismissFilterFragment()
            } else if (it is ListingSearchActivity) {
                it.dismissSearchFragment()
            }
        }
    }

    /**
     * Folds the bubble map into one entry whose ids and names are comma-joined in insertion order;
     * for example, {"3"→Red, "7"→Blue} gives id "3,7" and name "Red,Blue".
     */
    private fun mergeBubbleSelections(lastMap: MutableMap<String, FilterSelectedValue>): MutableMap<String, FilterSelectedValue> {
        var key = ""
        var ref = ""
        val idList = mutableListOf<String>()
        val nameList = mutableListOf<String?>()
        val selectedValue = FilterSelectedValue()
        // An empty selection clears the stored entry for the filter's ref. Ref and key come from
        // the last entry, as all entries share one filter.
        if (bubbleSelections.isNotEmpty()) {
            for ((id, value) in bubbleSelections) {
                ref = value.ref
                key = value.key
                idList.add(id)
                nameList.add(value.name)
            }
            // loadBubbleSelections splits on commas again, so a name that contains a comma changes
            // the count and prevents the choices from being restored.
            val ids = idList.joinToString(",")
            val names = nameList.joinToString(",")
            selectedValue.id = ids
            selectedValue.name = names
            selectedValue.key = key
            selectedValue.ref = ref
            selectedValue.position = position
            lastMap[ref] = selectedValue
        } else {
            filterAttribute.filter.ref?.let { lastMap.remove(it) }
        }
        return lastMap
    }

    /**
     * Builds one comma-joined entry from the adapter's checked values, in the same way as
     * mergeBubbleSelections.
     */
    private fun mergeListSelections(lastMap: MutableMap<String, FilterSelectedValue>): MutableMap<String, FilterSelectedValue> {
        var ref = ""
        var key = ""
        val idList = mutableListOf<String>()
        val nameList = mutableListOf<String?>()
        val selectedValue = FilterSelectedValue()
        // As with bubbles, an empty selection clears the stored entry for the filter's ref.
        if (filterListAdapter.getSelectedValues().isNotEmpty()) {
            val listSelections = filterListAdapter.getSelectedValues()
            for ((id, value) in listSelections) {
                ref = value.ref
                key = value.key
                idList.add(id)
                nameList.add(value.name)
            }
            val ids = idList.joinToString(",")
            val names = nameList.joinToString(",")
            selectedValue.id = ids
            selectedValue.name = names
            selectedValue.key = key
            selectedValue.ref = ref
            selectedValue.position = position
            lastMap[ref] = selectedValue
        } else {
            filterAttribute.filter.ref?.let { lastMap.remove(it) }
        }
        return lastMap
    }

    /**
     * Always starts from an empty map, so bubbles shown again never keep unsaved taps.
     */
    private fun loadBubbleSelections(ref: String) {
        bubbleSelections = mutableMapOf()
        val lastMap = filterViewModel.selectedValues.value
        lastMap?.let { map ->
            val selectedValue = map[ref]
            selectedValue?.let { selection ->
                val ids = selection.id ?: return@let
                val idList = ids.split(",")
                val nameList = selection.name.split(",")
                // The ids and names are paired by index, so the choices are restored only when
                // both split to the same count; otherwise the map stays empty.
                if (idList.size == nameList.size) {
                    for (i in idList.indices) {
                        val selectedValue = FilterSelectedValue()
                        selectedValue.id = idList[i]
                        selectedValue.name = nameList[i]
                        selectedValue.ref = selection.ref
                        selectedValue.key = selection.key
                        bubbleSelections[idList[i]] = selectedValue
                    }
                }
            }
        }
    }

    /**
     * Builds the same value as storeSelectedValue, but without the child ref and without staging
     * it; a null filterData.ref leaves ref as "".
     */
    private fun toSelectedValue(input: FilterValue, filterData: FilterData): FilterSelectedValue {
        val selectedValue = FilterSelectedValue().apply {
            id = input.id
            name = input.name
            key = filterData.key
            ref = ""
        }
        filterData.ref?.let {
            selectedValue.ref = it
        }
        return selectedValue
    }

    /**
     * Maps each interval's start value to its increment; for example, [{0,5},{100,50}] gives {0=5,
     * 100=50}, and a repeated start keeps the later increment.
     */
    private fun buildIntervalMap(): MutableMap<Int, Int> {
        val from = mutableMapOf<Int, Int>()
        val intervalList = filterAttribute.filter.interval
        intervalList?.let { list ->
            for (item in list) {
                from[item.from] = item.increment
            }
        }
        return from
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the activity so selections are shared with the host; the host
        // must be a BaseActivity or this cast throws.
        val baseActivity = activity as BaseActivity
        filterViewModel = ViewModelProvider(
            baseActivity,
            baseActivity.viewModelFactory
        ).get(FilterViewModel::class.java)
    }

    /**
     * renderFilter runs only while attached to an activity, and it relies on setFilterInputs
     * having been called already.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        filterFragmentBinding = FilterFragmentBinding.inflate(inflater, container, false)
        activity?.let {
            renderFilter()
        }
        return filterFragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be called before the view is created; an empty parentId turns off the dynamic narrowing
     * to child values.
     */
    fun setFilterInputs(filterAttribute: FilterAttribute, position: Int, parentId: String) {
        this.filterAttribute = filterAttribute
        this.position = position
        this.parentId = parentId
    }
}
