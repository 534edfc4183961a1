/*
 * Narrows a location in three steps (region, area, then sub-regions), each chosen in its own
 * AlertDialog backed by LocationViewModel, then saves it and returns RESULT_OK. Choices go back
 * through selectRegionAt, selectArea and selectSubareas. The regionSelected LiveData decides
 * whether the area and sub-region headers respond to clicks. selectedAreaIndex caches the area
 * dialog position and is cleared when a region is picked. subRegionChecked caches the sub-region
 * checks, is emptied when the area changes, and is rebuilt when the region differs from
 * currentRegionId. Row 0 of the sub-region list is a select-all row kept in step with the others.
 */
package com.melnotix.my.dash.ui.location

import app.analytics.AnalyticsTracker
import app.analytics.PageName2
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth2.BaseActivity
import app.favourite.capitalizeWords
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.listing.SearchQuery
import com.melnotix.model.location.LocationAttributes
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.LocationViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.databinding3.SearchFilterBinding

class LocationsActivity : BaseActivity() {

    private lateinit var locationViewModel: LocationViewModel
    private lateinit var locationBinding: SearchFilterBinding
    /**
     * Stays null until the area dialog first works out a position, then keeps the last choice
     * across openings until another region is picked.
     */
    private var selectedAreaIndex: Int? = null
    /**
     * One flag per sub-region label, with index 0 for the select-all row. An empty array tells the
     * next sub-region dialog to rebuild it from the saved names.
     */
    private var subRegionChecked = BooleanArray(0)
    /**
     * The region that subRegionChecked was built for, so that switching regions forces a rebuild.
     */
    private var currentRegionId = 0

    private fun setupActionBar() {
        val toolbarHelper = ToolbarHelper(this)
        toolbarHelper.apply {
            setToolbar(R.id.actionbar, getString(R.string.location_page_title))
            setHomeIndicator(true)
        }
    }

    private fun initUi() {
        bindLayout()
        setupActionBar()
        setupListeners()
        observeEnabledState()
        // Starts from the location stored in SearchQuery, whereas LocationListActivity passes
        // null.
        locationViewModel.fetchLocation(SearchQuery.getSelectedLocation())
    }

    private fun bindLayout() {
        locationBinding = DataBindingUtil.setContentView(this, R.layout.activity_locations)
        locationBinding.setViewModel(locationViewModel)
        locationBinding.lifecycleOwner = this
    }

    private fun showAreaDialog() {
        val selectedLocation = locationViewModel.location.value ?: return
        val areas = locationViewModel.getAreaLabels()
        if (areas.isEmpty()) return

        val areaList = areas.toTypedArray<CharSequence>()

        // The name match ignores case, and the last match wins. If a saved name matches no label,
        // the dialog opens with no row checked.
        if (selectedAreaIndex == null) {
            val selectedAreaValue = selectedLocation.selectedAreaId
            if (selectedAreaValue == null) {
                selectedAreaIndex = 0
            } else {
                selectedLocation.selectedAreaName?.let { selectedAreaName ->
                    areas.forEachIndexed { index, area ->
                        if (selectedAreaName.equals(area, true)) {
                            selectedAreaIndex = index
                        }
                    }
                }
                if (selectedAreaIndex == null) {
                    selectedAreaIndex = -1
                }
            }
        }

        selectedAreaIndex?.let { checked ->
            val builder = AlertDialog.Builder(this, R.style.MudahDialogStyle).apply {
                setTitle(getString(R.string.area_title).capitalizeWords())
                setSingleChoiceItems(areaList, checked) { dialog, which ->
                    selectedAreaIndex = which
                    // selectArea reports whether the area really changed. Only then are the
                    // sub-region checks dropped, because they belong to the old area.
                    val selectionChanged = locationViewModel.selectArea(which)
                    if (selectionChanged) {
                        subRegionChecked = BooleanArray(0)
                    }
                    dialog.dismiss()
                }
            }
            builder.create().show()
        }
    }

    private fun showRegionDialog() {
        val regions = locationViewModel.getRegionValueNames()
        if (regions.isEmpty()) return

        val regionList = regions.toTypedArray<CharSequence>()
        val builder = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.region_title).capitalizeWords())
            setItems(regionList) { dialog, which ->
                locationViewModel.selectRegionAt(which)
                // Clearing the cache makes the next area dialog work out its row again from the
                // newly chosen region instead of reusing a position from the old list.
                selectedAreaIndex = null
                dialog.dismiss()
            }
        }
        builder.create().show()
    }

    private fun showSubRegionDialog() {
        val selectedLocation = locationViewModel.location.value ?: return
        val regionId = selectedLocation.selectedRegionId ?: return
        val subRegions = locationViewModel.getSubareaValues(regionId) ?: return
        val areas = locationViewModel.toNames(subRegions)
        val areaList = areas.toTypedArray<CharSequence>()

        val builder = AlertDialog.Builder(this, R.style.MudahDialogStyle).apply {
            setTitle(getString(R.string.subregion_title).capitalizeWords())
            // Rebuilds only on first use or after a region switch, so earlier checks survive
            // reopening the dialog.
            if (subRegionChecked.size == 0 || currentRegionId != regionId) {
                applySubRegionSelection(regionId, areaList, selectedLocation, areas)
            }
            // The dialog is handed the live subRegionChecked array. The empty callback never
            // matters, because attachItemClickListener replaces the list's click handling.
            setMultiChoiceItems(areaList, subRegionChecked) { _, _, _ -> }
            setPositiveButton("OK") { _, _ ->
                locationViewModel.selectSubareas(subRegionChecked, subRegions)
            }
            setNegativeButton("CANCEL") { dialog, _ ->
                applySubRegionSelection(regionId, areaList, selectedLocation, areas)
                dialog.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
        // Runs after show(), once the dialog has built its list. The list holds a single
        // item-click listener, so from here these methods, not the dialog, keep subRegionChecked
        // current.
        attachItemClickListener(dialog)
    }

    private fun attachItemClickListener(dialog: AlertDialog) {
        val listView = dialog.listView

        listView.setOnItemClickListener { _, _, position, _ ->
            onItemToggled(position, listView)
            handleItemChecked(position, listView)
        }
    }

    private fun onItemToggled(position: Int, listView: ListView) {
        val isChecked = listView.isItemChecked(position)
        when (position) {
            // Tapping the select-all row copies its new state onto rows 1 to size-1 on screen.
            0 -> setSubRegionRangeChecked(isChecked, listView, subRegionChecked.size)
            else -> updateSelectAllState(isChecked, listView)
        }
    }

    private fun handleItemChecked(position: Int, listView: ListView) {
        val isChecked = listView.isItemChecked(position)
        when {
            isChecked && position == 0 -> setAllSubRegionsChecked(true)
            !isChecked && position == 0 -> setAllSubRegionsChecked(false)
            position != 0 -> updateSubRegionChecked(position, listView)
        }
    }

    // Keeps the first ("all") item in step with how many sub-regions share the toggled state
    private fun updateSelectAllState(isChecked: Boolean, listView: ListView) {
        // The count is taken before the tapped entry is stored. With five rows, checking the
        // fourth sub-region while the other three are on gives three trues, which meets size-2 =
        // 3, so row 0 turns on. Unchecking any sub-region while all five are on finds no falses,
        // so row 0 turns off.
        val selectedOptions = subRegionChecked.filter { it == isChecked }
        if ((!isChecked &&
                selectedOptions.count() <= 1) ||
            (isChecked &&
                selectedOptions.count() >= subRegionChecked.size - 2)
        ) {
            listView.setItemChecked(0, isChecked)
            subRegionChecked[0] = isChecked
        }
    }

    // Rebuilds the checked states from the saved comma-separated sub-region names
    private fun applySubRegionSelection(
        regionId: Int,
        areaList: Array<CharSequence>,
        selectedLocation: LocationAttributes,
        areas: ArrayList<String>
    ) {
        currentRegionId = regionId
        subRegionChecked = BooleanArray(areaList.size)
        // Names must match exactly, including case, unlike the area dialog. For saved "B,C" and
        // labels [X, B, C, D] the result is [false, true, true, false]. No saved names, or the
        // municipality-all string among them, checks every row.
        val subRegionArray = selectedLocation.selectedSubRegionName?.split(",")
        if (!subRegionArray.isNullOrEmpty() &&
            !subRegionArray.contains(getString(R.string.ads_search_municipality_all))
        ) {
            setAllSubRegionsChecked(false)
            areas.forEachIndexed { index, area ->
                if (subRegionArray.contains(area)) {
                    subRegionChecked[index] = true
                }
            }
        } else {
            setAllSubRegionsChecked(true)
        }
    }

    private fun setAllSubRegionsChecked(isChecked: Boolean) {
        for (i in subRegionChecked.indices) {
            subRegionChecked[i] = isChecked
        }
    }

    private fun setSubRegionRangeChecked(isChecked: Boolean, listView: ListView, size: Int) {
        // Starts at 1 so the select-all row, already flipped by the tap, is left alone.
        for (i in 1 until size) {
            listView.setItemChecked(i, isChecked)
        }
    }

    private fun updateSubRegionChecked(position: Int, listView: ListView) {
        subRegionChecked[position] = listView.isItemChecked(position)
    }

    /**
     * Enabled follows the view model's regionSelected. The area and sub-region headers accept clicks only
     * after a region is chosen, and the separators show while they are disabled.
     */
    private fun applyEnabledState(isEnabled: Boolean) {
        if (isEnabled) {
            locationBinding.locationGroup.isClickable = true
            locationBinding.containerFilterHeader.isClickable = true
            locationBinding.locationSeparator.visibility = View.GONE
            locationBinding.headerSeparator.visibility = View.GONE
        } else {
            locationBinding.locationGroup.isClickable = false
            locationBinding.containerFilterHeader.isClickable = false
            locationBinding.locationSeparator.visibility = View.VISIBLE
            locationBinding.headerSeparator.visibility = View.VISIBLE
        }
    }

    private fun observeEnabledState() {
        // Registered after setupListeners, so the observed value overrides the disabled defaults
        // set there.
        locationViewModel.regionSelected.observe(this) {
            applyEnabledState(it)
        }
    }

    private fun setupListeners() {
        locationBinding.categoryGroup.setOnClickListener {
            showRegionDialog()
        }
        locationBinding.locationGroup.setOnClickListener {
            showAreaDialog()
        }
        locationBinding.containerFilterHeader.setOnClickListener {
            showSubRegionDialog()
        }
        locationBinding.tvFilterHeader.setOnClickListener {
            // Saves through the view model before returning RESULT_OK, which LocationListActivity
            // then passes to its own caller.
            locationViewModel.saveLocation()
            setResult(Activity.RESULT_OK)
            finish()
        }
        // setOnClickListener makes a view clickable, so these two are switched off after it and
        // stay off until regionSelected reports true.
        locationBinding.locationGroup.isClickable = false
        locationBinding.containerFilterHeader.isClickable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationViewModel =
            ViewModelProvider(this, viewModelFactory).get(LocationViewModel::class.java)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the screen is logged again each time the
        // activity returns to the foreground.
        AnalyticsTracker().trackScreen(this, PageName2.AD_LIST_REGION_SELECTION)
    }
}
