/*
 * Hosts the filter screen for a listing search. It takes the searched category from SearchQuery,
 * asks FilterViewModel for that category's common and normal filter attributes, and lists them in
 * a RecyclerView through FilterAttributeAdapter. Tapping a row opens a FilterFragment overlay for
 * that attribute. The view model's LiveData then drives the screen: it resets picks, redraws the
 * list, reloads filters for a newly picked category and records parent–child picks. The search
 * button applies the picks through the view model and finishes with RESULT_OK.
 */
package com.melnotix.my.dash.ui.filter

import app.filter2.FilterAttributeAdapter
import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth2.BaseActivity
import app.databinding3.FilterBaseBinding
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.model.category.Category
import com.melnotix.model.filter.FilterAttribute
import com.melnotix.model.filter.FilterSelectedValue
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.FilterViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.common.AppUtils
import app.filter.FilterFragment
import tracking.AnalyticsUtil
import lookup.CategoryLookup
import app.filterholder.FilterAttributeViewHolder

class FilterActivity : BaseActivity() {
    private lateinit var filterViewModel: FilterViewModel
    private var selectedCategory: Category? = null
    /**
     * Both maps start empty and are replaced whole by the getAllFilters callback; until it runs,
     * loadFilterState receives empty maps.
     */
    private var filterCommon: Map<String, FilterAttribute> = LinkedHashMap()
    private var filterNormal: Map<String, FilterAttribute> = LinkedHashMap()
    private lateinit var filterViewBinding: FilterBaseBinding
    private lateinit var listAdapter: FilterAttributeAdapter
    private val fragmentTag = "FilterFragment"
    /**
     * Both stay empty until onSelectionChanged gets a full parent/child/parent_id triple, and then
     * keep the last such pair until the next one.
     */
    private var selectedParentId: String = ""
    private var selectedChild: String = ""
    /**
     * Fed by normalLoading; only true resets, false is ignored.
     */
    private fun onTypeResetChanged(isTypeReset: Boolean) {
        if (isTypeReset) resetFilters()
    }

    private fun onRefreshChanged(isRefresh: Boolean) {
        if (isRefresh) listAdapter.notifyDataSetChanged()
        // A category picked in its row brings its own filters: they load for it as for the category
        // the screen opened on, its sub-key selecting its type, and the screen's picks they hold are kept
        // (not the last search's, so a pick cleared on the screen stays cleared).
        val picks = filterViewModel.selectedValues.value.orEmpty().toMap()
        // Null when nothing is picked under the default category key, which leaves the category as
        // it is.
        val picked = picks[SearchQuery.defaultCategoryFilterKey]?.id
        // Example: the screen opened on category A and the row now holds B, so A's filters give
        // way to B's; picking A again while A is shown reloads nothing.
        if (isRefresh && picked != null && picked != selectedCategory?.id) {
            CategoryLookup.findCategory(picked, this)?.let { category ->
                selectedCategory = category
                setupActionBar(category)
                filterViewModel.getAllFilters(category, true) { common, normal ->
                    filterCommon = common
                    filterNormal = normal
                    // A pick whose key is in neither new map is dropped: picks under k1 and k2,
                    // with only k1 in the new filters, keep just k1.
                    filterViewModel.setSelectedValues(picks.filterKeys { common.containsKey(it) || normal.containsKey(it) }.toMutableMap())
                }
            }
        }
    }

    /**
     * Fed by urlParams; a map missing any of the three keys, or holding an empty value for one, is
     * ignored and the earlier pair is kept.
     */
    private fun onSelectionChanged(map: Map<String, String>) {
        val parent = map["parent"] ?: ""
        val child = map["child"] ?: ""
        val parentId = map["parent_id"] ?: ""
        if (parent.isNotEmpty() && child.isNotEmpty() && parentId.isNotEmpty()) {
            selectedParentId = parentId
            selectedChild = child
            // The whole list is redrawn, not a single row, after the child is put in the order.
            filterViewModel.insertOrderChild(parent, child)
            listAdapter.notifyDataSetChanged()
        }
    }

    private fun setupFilterButton() {
        filterViewBinding.btnSearch.setOnClickListener { onFilterButtonClick(it) }
    }

    /**
     * Calls the view model's applyFilters, not this class's private applyFilters, which only
     * rebuilds the list.
     */
    private fun onFilterButtonClick(view: View) {
        AnalyticsUtil.onFilterApplied()
        // A category picked on the screen replaces the searched one: the query starts over but for the location.
        if (selectedCategory != SearchQuery.selectedCategory) selectedCategory?.let { SearchQuery.addCategory(it) }
        filterViewModel.applyFilters()
        finishWithResult()
    }

    private fun setupViews() {
        setupRecyclerView()
        setupFilterButton()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    private fun showFilterFragment(filterAttribute: FilterAttribute, index: Int) {
        // Skipped once the activity is finishing, so no transaction is started on a closing
        // screen.
        if (!isFinishing) {
            filterViewBinding.mainFrame.visibility = View.VISIBLE
            // Raised above the list so the fragment shows over it.
            filterViewBinding.mainFrame.bringToFront()
            val fm = supportFragmentManager
            val existingFragment = fm.findFragmentByTag(fragmentTag)
            val transaction = fm.beginTransaction()
            // Removing and adding in one transaction keeps at most one fragment under the tag.
            if (existingFragment != null) transaction.remove(existingFragment)
            // The parent id set by onSelectionChanged goes only to the child it was picked for;
            // any other attribute has its own parent id looked up on each opening.
            val parentId = if (selectedParentId.isNotEmpty() && selectedChild == filterAttribute.filter.ref) {
                selectedParentId
            } else filterViewModel.getParentValue(filterAttribute)
            val fragment = FilterFragment()
            fragment.setFilterInputs(filterAttribute, index, parentId)
            transaction.setCustomAnimations(
                R.anim.slide_up_from_bottom, R.anim.slide_down_from_top,
                R.anim.slide_up_from_bottom, R.anim.slide_down_from_top
            )
            // The tag is what dismissFilterFragment and the next opening use to find this
            // fragment.
            transaction.add(R.id.mainFilterFrame, fragment, fragmentTag)
            transaction.commit()
        }
    }

    /**
     * Rebuilds the list from the current picks without changing them; nothing happens while
     * selectedValues has no value.
     */
    private fun applyFilters() {
        val selectedValues = filterViewModel.selectedValues.value
        if (selectedValues != null) {
            val filterType = selectedValues["type"]
            val filterKeyName = if (filterType != null) {
                filterType.id.orEmpty()
            } else {
                "null"
            }
            filterViewModel.loadFilterState(
                selectedCategory,
                filterKeyName,
                filterCommon,
                filterNormal
            )
            // Reads the attributes and order left after loadFilterState; the list is only rebuilt
            // when both have values, otherwise it stays as drawn.
            val filterAttributes = filterViewModel.filterAttributes.value
            if (filterAttributes != null) {
                val filterOrder = filterViewModel.filterOrder.value
                if (filterOrder != null) {
                    listAdapter.onResult(filterOrder, filterAttributes, selectedValues)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Clears all selections except the chosen "type" and reloads the filter list
    private fun resetFilters() {
        val selectedValues = filterViewModel.selectedValues.value
        if (selectedValues != null) {
            val type = selectedValues["type"]
            val filterKeyName: String = if (type != null) {
                type.id.orEmpty()
            } else {
                "null"
            }
            // A fresh map holding only the type: picks under type, colour and price become just
            // type, and with no type the map is empty.
            val keyValues = mutableMapOf<String, FilterSelectedValue>()
            if (type != null) keyValues["type"] = type
            filterViewModel.setSelectedValues(keyValues)
            filterViewModel.loadFilterState(
                selectedCategory,
                filterKeyName,
                filterCommon,
                filterNormal
            )
            val filterAttributes = filterViewModel.filterAttributes.value
            if (filterAttributes != null) {
                val filterOrder = filterViewModel.filterOrder.value
                if (filterOrder != null) {
                    // Given the new map, so rows show no picks but the type.
                    listAdapter.onResult(filterOrder, filterAttributes, keyValues)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setupClearAllMenu(menu: Menu) {
        val muClearAll = menu.findItem(R.id.clear_all)
        // The listener goes on the item's action view; if the item or its action view is missing,
        // Clear all does nothing.
        muClearAll?.actionView?.setOnClickListener { onClearAllClick(it) }
    }

    private fun onClearAllClick(view: View) {
        // Sub-key values are set only when a category is known; the list is rebuilt either way.
        selectedCategory?.let { category -> filterViewModel.setSubKeyValues(category) }
        applyFilters()
    }

    private fun setupActionBar(selectedCategory: Category?) {
        // With no category the subtitle is empty.
        val title = selectedCategory?.name ?: ""
        val toolbar = ToolbarHelper(this)
        toolbar.setToolbarTitles(
            R.id.actionbar, getString(R.string.filter_listing_button), title
        )
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setHomeIndicator(true)
    }

    private fun setupBinding() {
        // Needs filterViewModel already set, which is why setupViewModel runs first in onCreate.
        filterViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter)
        filterViewBinding.setViewModel(filterViewModel)
        filterViewBinding.lifecycleOwner = this
        filterViewModel.loading.observe(this) { onProgressVisibilityChanged(it) }
    }

    private fun onProgressVisibilityChanged(isVisible: Boolean) {
        if (isVisible) filterViewBinding.loadingProgress.visibility = View.VISIBLE
        else filterViewBinding.loadingProgress.visibility = View.GONE
    }

    private fun setupViewModel() {
        filterViewModel = ViewModelProvider(this, viewModelFactory)
            .get(FilterViewModel::class.java)
        // Read once here; onRefreshChanged may later replace it with a category picked on the
        // screen.
        selectedCategory = SearchQuery.selectedCategory
        // Unlike the reload in onRefreshChanged, this leaves the picks untouched.
        filterViewModel.getAllFilters(selectedCategory, true) { common, normal ->
            filterCommon = common
            filterNormal = normal
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(baseContext)
        listAdapter = FilterAttributeAdapter()
        filterViewBinding.recyclerView.adapter = listAdapter
        filterViewBinding.recyclerView.layoutManager = layoutManager
        listAdapter.updateListener(object : FilterAttributeAdapter.FilterAttributeListener {
            override fun onClearClicked(
                view: View,
                filterAttribute: FilterAttribute,
                filterViewHolder: FilterAttributeViewHolder,
                index: Int,
            ) {
                // The picks map is changed in place without setting a new LiveData value, so its
                // observers are not told; the adapter is redrawn directly instead.
                val selectedValues = filterViewModel.selectedValues.value
                if (selectedValues != null) {
                    val orderChild = filterAttribute.filter.child ?: ""
                    val filterRef = filterAttribute.filter.ref ?: ""
                    // A clear on a row with no pick does nothing.
                    if (selectedValues.containsKey(filterRef)) {
                        selectedValues.remove(filterRef)
                        // A row with a child also drops the child from the order and the child's
                        // pick, so the whole list is redrawn; a row without one redraws only
                        // itself.
                        if (orderChild.isNotEmpty()) {
                            filterViewModel.removeOrderChild(filterRef, orderChild)
                            selectedValues.remove(orderChild)
                            listAdapter.notifyDataSetChanged()
                        } else listAdapter.notifyItemChanged(index)
                    }
                }
            }

            override fun onAttributeClicked(
                view: View, filterAttribute: FilterAttribute, position: Int,
            ) {
                showFilterFragment(filterAttribute, position)
            }
        })
        // Registered only after listAdapter is assigned, because onRefreshChanged and
        // onSelectionChanged use it.
        filterViewModel.normalLoading.observe(this) { onTypeResetChanged(it) }
        filterViewModel.oneClickLoading.observe(this) { onRefreshChanged(it) }
        filterViewModel.urlParams.observe(this) { onSelectionChanged(it) }
    }

    /**
     * Closes the tagged FilterFragment with the same slide animations and hides the keyboard; it
     * does nothing when no fragment is shown.
     */
    fun dismissFilterFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = supportFragmentManager
                .findFragmentByTag(fragmentTag) as FilterFragment?
            if (fragment != null) {
                transaction.setCustomAnimations(
                    R.anim.slide_up_from_bottom, R.anim.slide_down_from_top,
                    R.anim.slide_up_from_bottom, R.anim.slide_down_from_top
                )
                transaction.remove(fragment)
                transaction.commit()
                AppUtils.hideKeyboard(this)
            }
        } catch (e: IllegalStateException) {
            CrashReporter.recordException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: binding needs the view model, and the list, button and observers need
        // the binding.
        setupViewModel()
        setupBinding()
        setupActionBar(selectedCategory)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter, menu)
        // Clear all is wired here because its menu item exists only once the menu is inflated.
        setupClearAllMenu(menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including each return to this screen.
        val tracker = AnalyticsTracker()
        tracker.trackScreen(this, PageName2.AD_LIST_FILTER_SELECTION)
    }
}
