/*
 * Hosts the profile navigation graph and picks its start screen from flags in the launching
 * intent. It creates a ProfileViewModel scoped to this activity, then inflates the graph. It sets
 * the start destination and only then assigns the graph to the controller. If
 * TRIGGER_PROFILE_PHOTO_UPLOAD is set, it first shows a short toast.
 */
package com.melnotix.profile.view.activity

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.auth2.BaseActivity
import app.profile.ProfileViewModel
import app.profile.databinding.NavHostBinding
import com.melnotix.my.R
import app.resources6.NavigationResources
import app.resources6.StringResources

class UserDetailActivity : BaseActivity() {

    private lateinit var binding: NavHostBinding
    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail)
        // Built with the viewModelFactory inherited from BaseActivity and scoped to this activity.
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]

        // The cast requires the navHostFragment container to hold a NavHostFragment; anything else
        // throws ClassCastException.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(NavigationResources.nav_graph)
        // Both flags default to false, so a plain launch opens userDetailFragment with no toast.
        val isNavigatingFromUpdateProfileDialog =
            intent.getBooleanExtra("NAVIGATING_FROM_UPDATE_PROFILE_DIALOG", false)
        val isTriggerProfileUpload = intent.getBooleanExtra("TRIGGER_PROFILE_PHOTO_UPLOAD", false)
        if (isTriggerProfileUpload) {
            Toast.makeText(
                applicationContext,
                "${getString(StringResources.profile_photo_inapp_message)}",
                Toast.LENGTH_SHORT
            ).show()
        }
        // The start destination must be set before the graph is assigned on the next step, because
        // assigning the graph navigates to its start destination.
        navGraph.setStartDestination(if (isNavigatingFromUpdateProfileDialog) {
            R.id.updateUserDetailFragment
        } else {
            R.id.userDetailFragment
        })
        navController.graph = navGraph
    }
}
