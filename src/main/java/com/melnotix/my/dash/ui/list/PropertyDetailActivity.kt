/*
 * Shows property summaries for the id passed in the launching intent, driven by a view model's
 * state stream. onCreate gets the view model, subscribes to its states, inflates the layout, then
 * requests the load. Each state toggles the progress bar; success fills the list with an adapter
 * whose item callback opens a URI elsewhere and closes this screen.
 */
package com.melnotix.my.dash.ui.list

import ui.adapters.PropertyDetailAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth2.BaseActivity
import com.melnotix.model.solranor.PropertyDetailState
import com.melnotix.model.common.CommonData
import com.melnotix.model.listing.property.PropertySummaryData
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.PropertyDetailViewModel
import app.databinding3.ToolbarRecyclerBinding
import app.ui.util.LifecycleUtils
import app.ui.util.ViewUtils

class PropertyDetailActivity : BaseActivity() {

    private lateinit var binding: ToolbarRecyclerBinding
    private lateinit var viewModel: PropertyDetailViewModel

    /**
     * Error only hides the spinner; the list keeps whatever visibility it had, and no message is
     * shown.
     */
    private fun propertyDetailObserver(state: PropertyDetailState) {
        when (state) {
            is PropertyDetailState.Loading -> ViewUtils.show(binding.progressBar)

            is PropertyDetailState.Error -> ViewUtils.hide(binding.progressBar)

            is PropertyDetailState.Success -> {
                ViewUtils.hide(binding.progressBar)
                ViewUtils.show(binding.propertyList)
                showProperties(state.propertyDetails)
            }
        }
    }

    private fun showProperties(data: CommonData<List<PropertySummaryData>>) {
        // Each item opens its link externally and closes this screen
        binding.propertyList.adapter =
            PropertyDetailAdapter(data.attributes.toMutableList()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                finish()
            }
    }

    private fun bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property_details)
        ViewUtils.setSafeClickListener(binding.backButton) { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PropertyDetailViewModel::class.java)

        // The observer reads the lateinit binding, so a state delivered before bindViews runs
        // would throw; when states arrive is up to observeNonNull.
        LifecycleUtils.observeNonNull(this, viewModel.liveData, ::propertyDetailObserver)

        bindViews()

        // With no propertyId extra, no load is requested and the screen stays empty.
        intent?.extras?.getString("propertyId")
            ?.let(viewModel::loadPropertyDetail)
    }
}
