/*
 * Lists regions to pick from, then opens LocationsActivity for the finer choice. onCreate gets
 * LocationViewModel before initUi binds the layout, because the binding reads it. It then asks the
 * view model to load locations with no prior selection. Picking a row stores the region in the
 * view model, raises AdConfig.launchLocationSelected and opens the next screen. Whatever that
 * screen returns, this one closes, and it passes RESULT_OK on only when it received RESULT_OK.
 */
package com.melnotix.my.dash.ui.location

import region.list.RegionAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth2.BaseActivity
import com.melnotix.model.common.Values
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.LocationViewModel
import com.melnotix.my.helpers.ToolbarHelper
import app.config.AdConfig
import app.databinding3.ListSectionBinding

class LocationListActivity : BaseActivity() {

    private lateinit var locationViewModel: LocationViewModel
    private lateinit var locationListBinding: ListSectionBinding

    private fun setupActionBar() {
        ToolbarHelper(this).apply {
            setToolbar(R.id.actionbar, getString(R.string.launch_location_title))
            setHomeIndicator(true)
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(baseContext)
        val regionAdapter = RegionAdapter()
        locationListBinding.recyclerView.apply {
            adapter = regionAdapter
            layoutManager = linearLayoutManager
        }
        regionAdapter.attachListener(
            object : RegionAdapter.RegionClickListener {
                override fun onRegionSelected(
                    view: View,
                    data: Values
                ) {
                    locationViewModel.selectRegion(data)
                    AdConfig.launchLocationSelected = true
                    // REORDER_TO_FRONT brings an existing LocationsActivity in the task forward
                    // instead of stacking a second one. The request code 10002 is never compared
                    // in onActivityResult.
                    Intent(view.context, LocationsActivity::class.java).run {
                        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivityForResult(this, 10002)
                    }
                }
            }
        )
    }

    private fun initUi() {
        bindLayout()
        setupActionBar()
        setupRecyclerView()
    }

    private fun bindLayout() {
        locationListBinding = DataBindingUtil.setContentView<ListSectionBinding>(this, R.layout.activity_location_list).apply {
            setViewModel(locationViewModel)
            lifecycleOwner = this@LocationListActivity
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every return, cancel included, closes this list, so the user never comes back to it.
        // With no setResult call, the caller sees the default cancelled result.
        when (resultCode) {
            RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initUi, because bindLayout hands this lateinit property to the binding
        // and would throw if it were unset.
        locationViewModel =
            ViewModelProvider(this, viewModelFactory).get(LocationViewModel::class.java)
        initUi()
        locationViewModel.fetchLocation(null)
    }
}
