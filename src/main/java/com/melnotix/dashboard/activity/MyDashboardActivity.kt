package com.melnotix.dashboard.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ads.myads.DashboardPageQuery
import app.auth2.BaseActivity
import app.common.NavigationDrawerHelper
import app.dashboard.viewmodel.MyDashboardViewModel
import app.databinding.MyDashboardBinding
import com.melnotix.liveads.ui.activity.UserAdsActivity
import com.melnotix.model.dashboard.actionstate.MyDashboardState
import com.melnotix.my.R
import com.melnotix.profile.view.activity.UserDetailActivity
import ui.helpsheet.HelpBottomSheet

/**
 * The signed-in user's dashboard, opened from the drawer: name, e-mail and joining date, the live
 * ad count and the unread chat count (one DashboardPage query through MyDashboardViewModel), with
 * entries to the profile, my ads, chat and help.
 */
class MyDashboardActivity : BaseActivity() {

    private lateinit var binding: MyDashboardBinding
    private lateinit var viewModel: MyDashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_dashboard)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The view model starts loading as soon as it is made.
        viewModel = ViewModelProvider(this, viewModelFactory)[MyDashboardViewModel::class.java]
        binding.viewModel = viewModel
        binding.activity = this

        binding.swipeRefreshMyDashboard.setOnRefreshListener {
            viewModel.getDashboardData()
        }
        viewModel.liveData.observe(this) { state -> render(state) }
    }

    private fun render(state: MyDashboardState) {
        when (state) {
            is MyDashboardState.Loading -> {
                binding.shimmerMyDashboard.visibility = View.VISIBLE
                binding.shimmerMyDashboard.startShimmer()
                binding.clDashboardContainer.visibility = View.GONE
            }

            is MyDashboardState.DashboardSuccessHandler -> {
                stopLoading()
                binding.clDashboardContainer.visibility = View.VISIBLE
                binding.setState(state.data as? DashboardPageQuery.Data)
            }

            MyDashboardState.ErrorHandler -> {
                // The last shown data stays; only the loading state ends.
                stopLoading()
                binding.clDashboardContainer.visibility = View.VISIBLE
                Toast.makeText(this, R.string.general_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun stopLoading() {
        binding.swipeRefreshMyDashboard.isRefreshing = false
        binding.shimmerMyDashboard.stopShimmer()
        binding.shimmerMyDashboard.visibility = View.GONE
    }

    fun onProfileClick() {
        startActivity(Intent(this, UserDetailActivity::class.java))
    }

    fun onEditProfileClick() {
        startActivity(Intent(this, UserDetailActivity::class.java))
    }

    fun onMyAdClick() {
        startActivity(
            Intent(this, UserAdsActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    fun onChatClick() {
        // The chat inbox when signed in, otherwise sign-in, as from the drawer.
        startActivity(NavigationDrawerHelper.getChatIntent(this))
    }

    fun onHelpClick() {
        HelpBottomSheet(this) { option ->
            if (option == "dashboard_help") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us")))
            }
        }.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
