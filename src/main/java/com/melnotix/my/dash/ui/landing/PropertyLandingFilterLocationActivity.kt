/*
 * Hosts the location filter flow in an activity whose navigation graph is built in code. onCreate
 * first obtains the view model and then calls bindLayout. bindLayout sets the layout, finds the
 * nav host and installs the graph, passing the intent extras as the start destination's arguments.
 * Both destinations use the same fragment class and differ only by id. A back press pops the
 * navigation stack first and leaves the activity only when nothing is left to pop.
 */
package com.melnotix.my.dash.ui.landing

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.auth2.BaseActivity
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
        // May be null when the intent carries no extras; it is handed unchanged to the region
        // screen.
        val startDestinationArgs = intent.extras
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.filterLocationHostFragment
        ) as NavHostFragment
        // Must be assigned before buildNavGraph runs, because that method reads navigatorProvider
        // from this controller.
        navController = navHostFragment.navController
        navController.setGraph(
            buildNavGraph(), startDestinationArgs
        )
    }

    /**
     * The region screen starts the graph; picking a region with subareas opens the same screen
     * again for the subareas.
     */
    private fun buildNavGraph(): NavGraph {
        val provider = navController.navigatorProvider
        val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
        val regionDestination = fragmentNavigator.createDestination().apply {
            id = R.id.propertyLandingSelectRegionFragment
            setClassName(PropertyLandingFilterLocationFragment::class.java.name)
            // Only the region destination has this action, so the subarea screen cannot open a
            // further level through it.
            putAction(
                R.id.action_propertyLandingSelectRegionFragment_to_propertyLandingSelectSubareaFragment,
                NavAction(R.id.propertyLandingSelectSubareaFragment)
            )
        }
        val subareaDestination = fragmentNavigator.createDestination().apply {
            id = R.id.propertyLandingSelectSubareaFragment
            setClassName(PropertyLandingFilterLocationFragment::class.java.name)
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(regionDestination)
            addDestination(subareaDestination)
            // The start id must be one of the destinations added above, or setting the graph
            // fails.
            setStartDestination(R.id.propertyLandingSelectRegionFragment)
        }
    }

    override fun onBackPressed() {
        // popBackStack returns false when the start destination is the only entry, and only then
        // does the default back handling run.
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before bindLayout so it already exists when setGraph creates the first fragment.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        )[FilterViewModel2::class.java]
        bindLayout()
    }
}
