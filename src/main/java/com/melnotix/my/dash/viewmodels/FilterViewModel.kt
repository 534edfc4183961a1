/*
 * Keeps the state of a filter screen. It loads filter attribute definitions from a repository,
 * joins them with the current selection held in the shared SearchQuery.searchParams, and exposes
 * the result through LiveData. getAllFilters is the entry point. When the category has an id, it
 * zips the common and category sources, fills oneClicks and tabs, applies the category's sub-keys,
 * builds filterOrder and filterAttributes in loadFilterState, and then derives selectedValues in
 * buildSelectedValues. Otherwise it loads only the common filters. The public methods either write
 * back into searchParams (tabs, one-click presets, applyFilters) or adjust the order and count
 * from these three shared LiveData values. Every subscription is delivered on the main thread,
 * where .value may be set, and is gathered in one CompositeDisposable that onCleared clears.
 */
package com.melnotix.my.dash.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnotix.model.category.Category
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterData
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.filter.FilterValue
import com.melnotix.model.filter.OneClick
import com.melnotix.model.filter.TabsData
import com.melnotix.model.listing.SearchQuery
import com.melnotix.remote.repository.FilterRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class FilterViewModel(private val filterRepository: FilterRepository) : ViewModel() {
    /**
     * Gathers every repository subscription so that onCleared can dispose of them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * The one-click preset now applied. replaceOneClick toggles it, and applyTabParams,
     * resetOneClickFilters and a category change clear it.
     */
    var selectedOneClick: OneClick? = null

    /**
     * Attribute definitions keyed by the attribute key used in filterOrder. loadFilterState fills
     * it with common and category attributes merged, while applyFilterAttributes fills it with the
     * common ones alone.
     */
    val filterAttributes = MutableLiveData<Map<String, FilterAttribute>>()
    /**
     * Sub-key selections of the last category, keyed by ref. setCategorySubKeys writes it next to
     * selectedValues.
     */
    private val subKeyValues = MutableLiveData<Map<String, FilterSelectedValue>>()
    /**
     * The current selection for each filter, keyed by the filter's ref rather than its attribute
     * key. setCategorySubKeys changes the held map in place, so a map handed to setSelectedValues
     * can change after the call.
     */
    val selectedValues: MutableLiveData<MutableMap<String, FilterSelectedValue>> = MediatorLiveData()
    val filterCount: MutableLiveData<Int> = MediatorLiveData()
    /**
     * Attribute keys of the top-level rows in display order. insertOrderChild splices a child row
     * in after its parent, and removeOrderChild takes it out again.
     */
    val filterOrder: MutableLiveData<MutableList<String>> = MediatorLiveData()
    /**
     * Compared both against attribute keys and against filter refs, in a case-insensitive way for
     * refs.
     */
    private var typeKey = "type"
    /**
     * The selected listing type. While it is empty, loadFilterState and applyFilterAttributes skip
     * all ordering based on type.
     */
    private var selectedType = ""
    val oneClicks = MutableLiveData<MutableList<OneClick>>()
    val tabs = MutableLiveData<List<TabsData>>()
    var normalLoading: MutableLiveData<Boolean> = MediatorLiveData()
        private set
    var oneClickLoading: MutableLiveData<Boolean> = MediatorLiveData()
        private set
    var urlParams: MutableLiveData<MutableMap<String, String>> = MediatorLiveData()
        private set
    /**
     * Set to true before a load only when the caller asks, and set to false whenever a load
     * succeeds or fails.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Fills tabs from the cached common filters by taking the tabs of the type value whose id
     * equals SearchQuery.getType(). With no type attribute, tabs is left as it was. With no
     * matching value, tabs becomes null. loading is set to false on both paths, whether or not it
     * was set to true.
     */
    private fun getTabsFromFilter(showLoading: Boolean) {
        if (showLoading)
            loading.value = true
        // subscribeOn(io) runs the cache read off the main thread, and observeOn(main) hands the
        // result back where LiveData.value can be assigned.
        val singleCombinedSource = filterRepository.getFilterCommonFromCache()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        singleCombinedSource.subscribe(
            { response ->
                //query here the specific filter which property key to query, retrieve its element and set it to the new array
                if (response.attributes.containsKey(typeKey)) {
                    this.tabs.value = response.attributes[typeKey]?.values?.firstOrNull { q -> q.id == SearchQuery.getType() }?.tabs
                }
                loading.value = false
            },
            {
                //Error
                loading.value = false
            }
        ).addTo(disposables)
    }

    //Combine the selected and retrieved filter so
    // that it can be easy for the view to know the order and the attribute
    private fun buildSelectedValues() {
        // Starts from an empty map, so any earlier selection, including sub-key entries from
        // setCategorySubKeys, is replaced by what searchParams holds for the ordered attributes.
        val selectedFilters: MutableMap<String, FilterSelectedValue> = mutableMapOf()
        // The loop walks a copy because insertOrderChild below inserts into the list held by
        // filterOrder. Iterating that same list while it grows would throw
        // ConcurrentModificationException.
        val filterOrderCopy = mutableListOf<String>()
        filterOrder.value?.let {
            filterOrderCopy.addAll(it)
        }

        filterAttributes.value?.let { filterAttributes ->
            filterOrderCopy.forEach { key: String ->
                val currentFilterAttributes = filterAttributes[key]
                // Keys in the order that have no attribute are skipped in silence.
                if (currentFilterAttributes != null) {
                    //Determine if the selected object is included in the params
                    //and get the key name
                    val paramValueName = currentFilterAttributes.filter.key
                    // The value is looked up in searchParams by the filter key, but the result is
                    // stored under the filter's ref.
                    var refParent = currentFilterAttributes.filter.ref ?: ""
                    var refChild = ""
                    if (SearchQuery.searchParams.containsKey(paramValueName)) {
                        // Assumes every searchParams value is a String. Any other type makes this
                        // cast throw.
                        val paramValueId = SearchQuery.searchParams[paramValueName] as String

                        // For a parent row the parent id argument has no effect, since
                        // getChildValue is false and only values matched on their own id are used.
                        val fs = buildFilterSelectedValue(
                            paramValueName,
                            paramValueId,
                            currentFilterAttributes,
                            paramValueId,
                            false
                        )
                        selectedFilters[refParent] = fs

                        // Once the parent has a value, the child row is put into the order right
                        // after it, even when the child itself has no value. The child's selection
                        // is built with the parent's id so that it can be found among that
                        // parent's childValues.
                        currentFilterAttributes.filter.child?.let { childKey ->
                            filterAttributes[childKey]?.let {
                                val keyChild = it.filter.key
                                refChild = it.filter.ref ?: ""
                                insertOrderChild(refParent, refChild)
                                if (SearchQuery.searchParams.containsKey(keyChild)) {
                                    val paramValueIdChild = SearchQuery.searchParams[keyChild] as String
                                    val fsChild =
                                        buildFilterSelectedValue(
                                            keyChild,
                                            paramValueIdChild,
                                            it,
                                            paramValueId,
                                            true
                                        )
                                    selectedFilters[refChild] = fsChild
                                }
                            }
                        }
                    }
                }
            }
        }
        // Assigning the finished map notifies observers once for the whole rebuild.
        selectedValues.value = selectedFilters
    }


    //Sets the filterAttributes live data to filterAttributes parameter
    private fun applyFilterAttributes(filterAttributes: Map<String, FilterAttribute>) {
        //Set type filter order if any
        this.filterOrder.value = mutableListOf()
        // The order is reset to empty and taken from the type attribute's own order only once a
        // type is known. With no type, the order stays empty, and buildSelectedValues and
        // updateFilterCount then have nothing to walk.
        if (filterAttributes.containsKey(typeKey) && selectedType.isNotEmpty()) {
            filterAttributes[typeKey]?.filter?.order?.let { this.filterOrder.value = it.toMutableList() }
        }

        // Assigned after the order, so observers of filterAttributes already find the matching
        // filterOrder.
        this.filterAttributes.value = filterAttributes
    }

    /**
     * Turns each sub-key of the category into a selection keyed by its ref, built from the
     * sub-key's key, value and ref. The value of a sub-key whose ref equals typeKey (ignoring
     * case) becomes selectedType. The entries are merged into the existing selectedValues map and
     * replace entries with the same ref. A category with a null subKey changes nothing,
     * selectedType included.
     */
    private fun setCategorySubKeys(category: Category) {
        val selectedFilters: MutableMap<String, FilterSelectedValue> = mutableMapOf()
        val filterForTempQuery: MutableMap<String, FilterSelectedValue> = mutableMapOf()
        category.subKey?.let {
            it.forEach { queryValue ->
                val selectedValue = FilterSelectedValue(
                    queryValue.key,
                    queryValue.value,
                    queryValue.ref,
                    "",
                    null,
                    null
                )
                selectedFilters[queryValue.ref] = selectedValue
                filterForTempQuery[queryValue.ref] = selectedValue
                if (queryValue.ref.equals(typeKey, true))
                    selectedType = queryValue.value
            }
            subKeyValues.value = filterForTempQuery

            if (selectedValues.value != null) {
                selectedValues.value?.putAll(selectedFilters)
                // putAll on the held map does not notify LiveData, so the same instance is
                // assigned again to trigger observers.
                selectedValues.value = selectedValues.value
            } else {
                selectedValues.value = selectedFilters
            }
        }
    }

    /**
     * Returns count plus what one attribute adds. Multi, range and dynamic-style attributes add 1
     * whenever they have a selection. A single, non-dynamic attribute adds 1 for each value whose
     * id matches the selection (ignoring case), unless that id equals, case-sensitively, the value
     * fixed by the selected category's sub-key for the same key. For example, with count 2 and a
     * sub-key value "x": selecting "x" returns 2, selecting "y" returns 3. A null selection or any
     * other type returns count unchanged.
     */
    private fun countSelectedValues(
        count: Int,
        currentFilterAttribute: FilterAttribute,
        currentSelectedValue: FilterSelectedValue?
    ): Int {
        var result = count
        val filterType = currentFilterAttribute.filter.type
        val filterStyle = currentFilterAttribute.filter.style ?: ""
        if (currentSelectedValue != null) {
            //Get query value id that cannot be counted as filter
            if (filterType.equals("multi", true) || filterType.equals("range", true) ||
                filterStyle.equals("dynamic", true)
            ) {
                result++
            } else if (filterType.equals("single", true) && !filterStyle.equals("dynamic", true)) {
                val selectedCategory = SearchQuery.selectedCategory
                val getQueryVal =
                    selectedCategory?.subKey?.firstOrNull { t -> t.key.contentEquals(currentFilterAttribute.filter.key) }
                currentFilterAttribute.values?.forEach { v ->
                    if (v.id.equals(currentSelectedValue.id, true) &&
                        !v.id.equals(getQueryVal?.value, false)
                    ) {
                        result++
                    }
                }
            }
        }
        return result
    }

    //Builds the filter selected object
    private fun buildFilterSelectedValue(
        paramValueName: String,
        paramValueId: String,
        currentFilterAttribute: FilterAttribute,
        parentId: String,
        getChildValue: Boolean
    ): FilterSelectedValue {
        // key, id, child and ref are copied straight across, and the display name is then derived
        // by filter type. For other types, or when no value matches, name keeps
        // FilterSelectedValue's default.
        val filterType = currentFilterAttribute.filter.type
        val newCurrentSelected = FilterSelectedValue()
        newCurrentSelected.key = paramValueName
        newCurrentSelected.id = paramValueId
        newCurrentSelected.child = currentFilterAttribute.filter.child ?: ""
        newCurrentSelected.ref = currentFilterAttribute.filter.ref ?: ""

        when {
            filterType.equals("range", true) -> {
                // A range id has the form min-max, where either side may be empty. For example,
                // "100-" gives "100 to Any" and "-" gives "Any to Any".
                val pid = paramValueId.split("-")
                var currMin = pid[0]
                var currMax = pid[1]
                currMin = if (currMin.isEmpty()) "Any" else currMin
                currMax = if (currMax.isEmpty()) "Any" else currMax
                newCurrentSelected.name = "$currMin to $currMax"
            }

            filterType.equals("multi", true) -> {
                //Collect the names of the values whose ids are in the selection
                val filterValues: MutableList<String?> = ArrayList()
                // The ids are comma-separated. Names follow the attribute's value order, not the
                // order of selection: ids "b,a" with values a (name A) and b (name B) give "A,B".
                // Unknown ids are ignored, and with no match the name is not set.
                val valueString = paramValueId.split(",")

                currentFilterAttribute.values?.let {
                    for (filterValue in it) {
                        val id = filterValue.id
                        if (id != null && valueString.contains(id)) {
                            filterValues.add(filterValue.name)
                        }
                    }
                    if (filterValues.isNotEmpty())
                        newCurrentSelected.name = filterValues.joinToString(",")
                }
            }

            // The loop does not stop at the first hit, so when several values match, the last one
            // decides the name.
            filterType.equals("single", true) -> {
                currentFilterAttribute.values?.let {
                    for (filterValue in it) {
                        // For a child lookup, only values whose parentId equals the parent's
                        // selected id (ignoring case) are searched, through their childValues. All
                        // other values are matched on their own id.
                        val parentPid = filterValue.parentId ?: ""
                        //Selected child item
                        if (getChildValue && parentPid.isNotEmpty() &&
                            parentPid.equals(parentId, true)
                        ) {
                            filterValue.childValues?.let { childValues ->
                                for (childValue in childValues) {
                                    if (childValue.id != null && paramValueId.equals(
                                            childValue.id,
                                            true
                                        )
                                    ) {
                                        newCurrentSelected.name = childValue.name
                                    }
                                }
                            }
                        } else {
                            if (filterValue.id.equals(paramValueId, true)) {
                                newCurrentSelected.name = filterValue.name
                            }
                        }
                    }
                }
            }
        }
        return newCurrentSelected
    }

    //Get the parent selected value if any
    fun getParentValue(currFilterAttribute: FilterAttribute): String {
        // Returns the searchParams value stored under the parent attribute's key, where the parent
        // is found in filterAttributes through filter.parent. Returns an empty string when there
        // is no parent, the parent attribute is unknown, or no value is stored.
        var parentValue = ""
        val parent = currFilterAttribute.filter.parent
        if (parent != null) {
            filterAttributes.value?.get(parent)?.let {
                val parentKey = it.filter.key
                parentValue = if (SearchQuery.searchParams.containsKey(parentKey)) {
                    SearchQuery.searchParams[parentKey] as String
                } else ""
            }
        }
        return parentValue
    }

    /**
     * True when the selection stored under filterData.ref has the same id ignoring case, or when
     * both ids are null. With nothing stored under that ref, only a null-id value of the type
     * filter counts as selected, so the type row defaults to that option. False when
     * selectedValues or ref is null.
     */
    fun isSelectedValue(filterData: FilterData, filterValueParams: FilterValue): Boolean {
        var isSelected = false

        selectedValues.value?.let { selected ->
            filterData.ref?.let {
                if (selected.containsKey(it)) {
                    //Check if selected item's id is equal to item's id
                    //So have to check if selected item's id != null and item's id is equal to selected id
                    //or the id || id of item is == null and selected item's id is == null
                    val selectedValue = selected[it]
                    selectedValue?.let { selectedItem ->
                        isSelected = (filterValueParams.id == null && selectedItem.id == null ||
                                (filterValueParams.id != null && filterValueParams.id.equals(selectedItem.id, true)))
                    }
                } else {
                    //Put type filter by default if any
                    isSelected = selected.containsKey(it) ||
                            (filterData.key.equals(typeKey, true) && filterValueParams.id == null)
                }
            }
        }
        return isSelected
    }

    /**
     * Builds filterOrder and filterAttributes. The order starts from the parameter list of the
     * category type value that matches selectedType. The common type attribute's order is then
     * appended and duplicates are dropped, the first one kept: [a,b] plus [b,c] gives [a,b,c].
     * Finally only keys with an attribute and no parent stay, which leaves child rows to
     * insertOrderChild.
     */
    fun loadFilterState(
        selectedCategory: Category?,
        type: String?,
        filterCommonAttributes: Map<String, FilterAttribute>,
        filterNormalAttribute: Map<String, FilterAttribute>
    ) {
        //Adds the order of filters prior to query value filters order changes
        this.filterOrder.value = mutableListOf()
        // With no type given and none in searchParams, null.toString() gives the string "null",
        // which orEmpty() below leaves as it is.
        this.selectedType = type
            ?: if (SearchQuery.searchParams.containsKey(typeKey)) SearchQuery.searchParams[typeKey] as String else null.toString()
        selectedType = selectedType.orEmpty()

        if (filterNormalAttribute.containsKey(typeKey) && selectedType.isNotEmpty()) {
            filterNormalAttribute[typeKey]?.values?.let {
                for (queryValue in it) {
                    // If several type values match, the last one that has parameters sets the
                    // order.
                    if (queryValue.id.orEmpty()
                            .equals(selectedType, true)
                    ) {
                        queryValue.parameter?.let { parameters ->
                            filterOrder.value = parameters.toMutableList()
                        }
                    }
                }
            }
        }

        //Add all queries to filter retrieved from filter load
        if (filterCommonAttributes.containsKey(typeKey) && selectedType.isNotEmpty()) {
            filterCommonAttributes[typeKey]?.filter?.order?.let{
                filterOrder.value?.let { order ->
                    order.addAll(it)
                    val unique = order.distinct() as MutableList<String>
                    filterOrder.value = unique
                }
            }
        }

        val taxonomyFilterAttributes = mutableMapOf<String, FilterAttribute>()
        val newFilterAttributes = mutableMapOf<String, FilterAttribute>()
        //Keep the type filter only when no category is selected
        if (selectedCategory?.id.isNullOrBlank())
            taxonomyFilterAttributes.putAll(filterCommonAttributes)
        else
            filterCommonAttributes.filterKeys{ t -> t != typeKey}.apply {
                taxonomyFilterAttributes.putAll(this as MutableMap<String, FilterAttribute>)
            }

        newFilterAttributes.putAll(taxonomyFilterAttributes)
        // Category attributes are put last, so they replace common attributes with the same key.
        newFilterAttributes.putAll(filterNormalAttribute)

        this.filterAttributes.value = newFilterAttributes

        filterAttributes.value?.let { attr ->
            filterOrder.value?.let {order ->
                val filteredOrder = mutableListOf<String>()
                order.forEach {
                    val attribute = attr[it]
                    if (attribute != null) {
                        if (attribute.filter.parent == null)
                        filteredOrder.add(it)
                    }
                }
                filterOrder.value = filteredOrder
            }
        }
    }

    /**
     * Removes the first occurrence of child only when parent and child are both in the order. The
     * same list is then assigned again so observers are notified.
     */
    fun removeOrderChild(parent: String, child: String) {
        filterOrder.value?.let {
            if (it.contains(parent) && it.contains(child)) {
                it.removeAt(it.indexOf(child))
                filterOrder.value = it
            }
        }

    }

    /**
     * Removes a tab's parameter only while searchParams still holds that exact value. A value
     * changed since the tab was applied is kept.
     */
    fun clearTabParams(tabData: TabsData) {
        tabData.filter.forEach {
            if (SearchQuery.searchParams.containsKey(it.key) &&
                SearchQuery.searchParams[it.key] == it.value
            ) {
                SearchQuery.searchParams.remove(it.key)
            }
        }
    }

    /**
     * Replaces the whole selection with the caller's map, which is then held and later changed in
     * place by setCategorySubKeys.
     */
    fun setSelectedValues(newFilterSelectedMap: MutableMap<String, FilterSelectedValue>) {
        selectedValues.value = newFilterSelectedMap
    }

    /**
     * Whenever the list exists, filter params are reset first. The preset is then applied, or
     * toggled off if it equals the current one, and written back at position; removing and then
     * adding keeps the list size, and position must be within bounds. Returns true only when the
     * preset sets the default category parameter to a different value, and in that case
     * selectedOneClick is cleared as well.
     */
    fun replaceOneClick(position: Int, oneClick: OneClick): Boolean {
        var hasSelectedCategory = false
        if (this.oneClicks.value != null) {
            val oneClickList = this.oneClicks.value
            SearchQuery.resetFilterParams()
            if (selectedOneClick != oneClick) {

                oneClick.filter.forEach {
                    // Checked before the parameter is written, so the comparison is against the
                    // value left after resetFilterParams.
                    if (SearchQuery.defaultCategoryFilterKey.equals(
                            it.key,
                            true
                        ) && SearchQuery.searchParams[SearchQuery.defaultCategoryFilterKey] != it.value
                    ) {
                        hasSelectedCategory = true
                    }
                    SearchQuery.searchParams[it.key] = it.value
                }
                selectedOneClick = oneClick
            } else
                selectedOneClick = null

            oneClickList?.removeAt(position)
            oneClickList?.add(position, oneClick)
            this.oneClicks.value = oneClickList
        }

        if (hasSelectedCategory) {
            selectedOneClick = null
        }
        return hasSelectedCategory
    }

    /**
     * Writes the tab's parameters into searchParams. An empty or null value is not written for the
     * other keys but still sets the flag. Only the last parameter decides the flag: [other,
     * certified] keeps selectedOneClick, while [certified, other] clears it.
     */
    fun applyTabParams(tabData: TabsData) {
        var fillEmpty = false
        tabData.filter.forEach {
            //A certified filter clears the flag, any other filter sets it
            if (it.key.isNotEmpty() && it.key.contentEquals("mudah_certified")) {
                SearchQuery.searchParams[it.key] = it.value
                fillEmpty = false
            } else {
                if (!it.value.isNullOrEmpty())
                    SearchQuery.searchParams[it.key] = it.value
                fillEmpty = true
            }
        }
        if (fillEmpty)
            selectedOneClick = null
    }

    /**
     * clear() disposes every pending repository subscription when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Puts child right after parent when parent is present and child is not, so [a,b] with
     * insertOrderChild(a,c) becomes [a,c,b]. The list is assigned again even when it is unchanged,
     * which notifies observers.
     */
    fun insertOrderChild(parent: String, child: String) {
        var order = filterOrder.value
        if (order != null) {
            if (order.contains(parent) && !order.contains(child))
                order.add(order.indexOf(parent) + 1, child)
            filterOrder.value = order
        }
    }

    /**
     * Passes the selection and a mutable copy of the attributes to SearchQuery.addFilter, and does
     * nothing while either is null.
     */
    fun applyFilters() {
        selectedValues.value?.let { selected ->
            filterAttributes.value?.let { attributes ->
                SearchQuery.addFilter(selected, attributes.toMutableMap())
            }
        }
    }

    /**
     * Unlike setCategorySubKeys, this replaces selectedValues entirely with the sub-key selections
     * and leaves subKeyValues as it is.
     */
    fun setSubKeyValues(category: Category) {
        val selectedFilters: MutableMap<String, FilterSelectedValue> = mutableMapOf()
        category.subKey?.let {
            it.forEach { queryValue ->
                selectedFilters[queryValue.ref] = FilterSelectedValue(
                    queryValue.key,
                    queryValue.value,
                    queryValue.ref,
                    "",
                    null,
                    null
                )
                if (queryValue.ref.equals(typeKey, true))
                    selectedType = queryValue.value
            }
            selectedValues.value = selectedFilters
        }
    }

    /**
     * Assigning the same list again sends the unchanged oneClicks to observers once the preset is
     * cleared.
     */
    fun resetOneClickFilters() {
        SearchQuery.resetFilterParams()
        oneClicks.value?.let {
            oneClicks.value = it
        }
        selectedOneClick = null
    }

    /**
     * Starts at 1 when no selection is stored under "type" and at 0 otherwise, then adds
     * countSelectedValues for each ordered key that has both an attribute and a selection. Only
     * keys in filterOrder count, so a child row counts only after it is inserted. For example,
     * with no type selected and order [a,b], where only a (multi) is selected, the result is 2.
     * Nothing is assigned while any of the three sources is null.
     */
    fun updateFilterCount() {
        selectedValues.value?.let { selected ->
            filterAttributes.value?.let { attributes ->
                filterOrder.value?.let { order ->
                    var resultCount = if (selected["type"] == null) 1 else 0
                    order.forEach { k ->
                        val currFilterAttributes = attributes[k]
                        val selectedValue = selected[k]
                        if (currFilterAttributes != null && selectedValue != null) {
                            resultCount =
                                countSelectedValues(resultCount, currFilterAttributes, selectedValue)
                        }
                    }
                    filterCount.value = resultCount
                }
            }
        }
    }

    /**
     * A category with a non-blank id loads the common and category sources together. Anything else
     * falls back to loadFilterCommon and to getTabsFromFilter, which read the common cache
     * separately, and loading is set to false by whichever of the two ends first.
     */
    fun getAllFilters(
        category: Category?,
        loading: Boolean,
        onCompleteCallback: (Map<String, FilterAttribute>, Map<String, FilterAttribute>) -> Unit
    ) {
        if (loading) {
            this.loading.value = true
            normalLoading.value = false
        }

        if (category != null && category.id.isNullOrBlank().not()) {
            // zip emits only once both sources have emitted, pairing their items in order.
            val getFilterSources = Observable.zip(
                filterRepository.getFilterCommonFromCache(),
                filterRepository.getFilterByCategory(category.id)
            ) { filterCommon, filterNormal ->
                FilterFullState(filterCommon, filterNormal)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

            getFilterSources.subscribe(
                { response ->
                    //query here the oneClicks list and add it to the livedata handler
                    if (response.filterNormal.attributes.containsKey(typeKey)) {
                        // oneClicks and tabs come from the category type value that matches
                        // SearchQuery.getType(). Both are left unchanged when the category has no
                        // type attribute.
                        oneClicks.value = response.filterNormal.attributes[typeKey]?.values?.firstOrNull { q -> q.id == SearchQuery.getType() }?.oneClick?.toMutableList()
                        tabs.value = response.filterNormal.attributes[typeKey]?.values?.firstOrNull { q -> q.id == SearchQuery.getType() }?.tabs
                    }

                    // loadFilterState must run before buildSelectedValues, which reads the
                    // filterOrder and filterAttributes it sets; it lays the rows out by the type
                    // that the category's sub-key sets here.
                    setCategorySubKeys(category)
                    loadFilterState(category, selectedType.ifEmpty { null }, response.filterCommon.attributes, response.filterNormal.attributes)
                    buildSelectedValues()
                    this.loading.value = false
                    //Completed
                    onCompleteCallback(response.filterCommon.attributes, response.filterNormal.attributes)
                },
                {
                    //Error
                    this.loading.value = false
                    // On error the callback receives two empty maps, and the filter LiveData keeps
                    // its earlier values.
                    onCompleteCallback(mutableMapOf(), mutableMapOf())
                }
            ).addTo(disposables)
        } else {
            loadFilterCommon(category, loading, onCompleteCallback)
            this.oneClicks.value = mutableListOf()
            getTabsFromFilter(loading)
        }
    }

    /**
     * With a category, even one without an id, this applies its sub-keys and the common attributes
     * and then rebuilds the selection. With no category, only loading and the callback change. The
     * callback's second map is always empty here.
     */
    fun loadFilterCommon(
        category: Category?,
        showLoading: Boolean,
        onCompleteCallback: (Map<String, FilterAttribute>, Map<String, FilterAttribute>) -> Unit
    ) {
        if (showLoading)
            this.loading.value = true
        val singleCombinedSource = filterRepository.getFilterCommonFromCache()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        singleCombinedSource.subscribe(
            { response ->
                if (category != null) {
                    setCategorySubKeys(category)
                    applyFilterAttributes(response.attributes)
                    buildSelectedValues()
                }
                this.loading.value = false
                //Completed
                onCompleteCallback(response.attributes, mutableMapOf())
            },
            {
                //Error
                this.loading.value = false
                onCompleteCallback(mutableMapOf(), mutableMapOf())
            }
        ).addTo(disposables)
    }
}
