package com.melnotix.my.dash.ui.landing

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.FilterViewModel2
import app.databinding3.FragmentContainerBinding2

class PropertyLandingFilterLocationActivity : BaseActivity() {

    private lateinit var binding: FragmentContainerBinding2
    private lateinit var viewModel: FilterViewModel2
    private lateinit var navController: NavController

    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_property_landing_filter_location
        )
        // Intent extras become the arguments of the graph's start destination.
        val startDestinationArgs = intent.extras
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.filterLocationHostFragment
        ) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(
            R.navigation.property_landing_filter_location_nav_graph, startDestinationArgs
        )
    }

    override fun onBackPressed() {
        // Back steps through the nav graph first. The activity's default back handling runs only
        // when nothing is left to pop.
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this, viewModelFactory()
        )[FilterViewModel2::class.java]
        bindLayout()
    }
}
