/*
 * Hosts a building's detail page and its photo gallery, building the navigation graph in code
 * instead of inflating one. onCreate inflates the layout and wires the toolbar to the
 * NavController. It then hands the buildingId extra to BuildingLandingViewModel and starts
 * loading. onNewIntent repeats only that last step, so a new building reuses the existing screen
 * and graph. The gallery reads the same view model instance through activityViewModels, so the
 * instance created here with the factory is the one it sees.
 */
package com.melnotix.my.dash.ui.building

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.databinding3.FragmentContainerBinding
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.BuildingLandingViewModel
import app.auth2.BaseActivity

class BuildingLandingActivity : BaseActivity() {

    private lateinit var navController: NavController
    private lateinit var binding: FragmentContainerBinding
    /**
     * Created lazily with the factory that BaseActivity supplies.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(BuildingLandingViewModel::class.java) }
    private lateinit var appBarConfiguration: AppBarConfiguration

    private fun handleIntent(intent: Intent?) {
        viewModel.apply {
            // A missing extra passes null through to setDetailUrl.
            setDetailUrl(intent?.extras?.getString("buildingId"))
            loadDetail()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setupNavigation() {
        // Must run first, because setupToolbar reads binding and the NavHostFragment exists only
        // once this layout is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_building_landing)
        setupToolbar()
        val host = supportFragmentManager.findFragmentById(R.id.buildingLandingHostFragment) as NavHostFragment
        navController = host.navController
        // Assigning the graph navigates to its start destination, the detail page.
        navController.graph = buildNavGraph()
        // No top-level destinations are given, so the Up arrow also shows on the detail page.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /** The building's page starts the graph; a photo on it opens the gallery sheet. */
    private fun buildNavGraph(): NavGraph {
        // Destinations are created from the controller's own navigators, so navController must
        // already be assigned.
        val provider = navController.navigatorProvider
        val detail = provider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = R.id.buildingDetailFragment
            setClassName(BuildingDetailFragment::class.java.name)
            putAction(
                R.id.action_buildingDetailFragment_to_buildingGalleryFragment,
                NavAction(R.id.buildingGalleryFragment)
            )
        }
        // A dialog destination, because the gallery is a BottomSheetDialogFragment. Navigating to
        // it shows the sheet over the detail page, which stays on the back stack.
        val gallery = provider.getNavigator(DialogFragmentNavigator::class.java).createDestination().apply {
            id = R.id.buildingGalleryFragment
            setClassName(BuildingGalleryFragment::class.java.name)
        }
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(detail)
            addDestination(gallery)
            setStartDestination(R.id.buildingDetailFragment)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // On the detail page there is nothing to pop, so this falls back to the activity's default
        // Up handling.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        // A bare reference that forces the lazy view model to be created.
        viewModel
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // Only the detail is reloaded; the back stack, including an open gallery, is left as it
        // is.
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
