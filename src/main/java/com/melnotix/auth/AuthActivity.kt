/*
 * Runs a two-tab sign-in and sign-up screen. onCreate first sets up the layout, toolbar and view
 * model. A maintenance gate can end setup early; otherwise it builds the pager, picks the starting
 * tab from the intent and links the tab strip to the pager. Each tab selection then updates the
 * GtmTracker action, logs a tab event and tells the view model which entry point is active.
 * Activity results go to the view model on tab 0 and to the position-1 fragment otherwise, and
 * onPause drops any open chat connection.
 */
package com.melnotix.auth

import com.melnotix.my.R
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth2.BaseActivity
import app.config.AdConfig
import app.tabs.TabPagerAdapter
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import app.chat.ChatServiceFactory
import app.ui.binding.AuthBindingBase
import auth.AuthViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melnotix.core.ui.LoadingFragment
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import login.AuthEntryPoint

class AuthActivity : BaseActivity() {
    private lateinit var binding: AuthBindingBase
    private lateinit var authViewModel: AuthViewModel
    private lateinit var authAdapter: TabPagerAdapter

    /**
     * Position 0 gets the sign-in label; every other position gets the sign-up label.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.sign_in_big else R.string.sign_up_big)
    }

    private fun selectInitialTab() {
        // Sign-in is shown unless the extra says otherwise or the link path is exactly "/signup".
        var showSignIn: Boolean = intent.getBooleanExtra("is_signin", true)

        if (intent.data != null && intent.data?.path != null) {
            val path: String? = intent.data!!.path

            // removePrefix strips at most one leading slash, so both "/signup" and "signup" match,
            // while "/signup/" or "/auth/signup" do not.
            if (!path.isNullOrBlank() && "signup" == path?.removePrefix("/")) {
                showSignIn = false
            }
        }

        // The toolbar title and tracker action are set together with the page. The tab listener is
        // registered later in onCreate, so it does not fire for this initial choice and the view
        // model is not told about it here.
        if (showSignIn) {
            binding.toolbarActionTitle.text = getString(R.string.sign_in_title)
            GtmTracker.action = EventAction.SIGNIN
            binding.authViewPager.setCurrentItem(0, true)
        } else {
            binding.toolbarActionTitle.text = getString(R.string.sign_up_title)
            GtmTracker.action = EventAction.SIGNUP
            binding.authViewPager.setCurrentItem(1, true)
        }
    }

    private fun showInsertAdSnackbar() {
        if (intent.hasExtra("insert_ad")) {
            // Anchored to the signingIn view with a duration of 3000 ms.
            val snackBar = Snackbar.make(binding.signingIn, getString(R.string.sign_in_info), 3000)
            snackBar.setAction(getString(R.string.okay)) { view: View -> dismissSnackbar(snackBar, view) }
            snackBar.show()
        }
    }

    /**
     * Tapping the snackbar's OK action closes it.
     */
    private fun dismissSnackbar(snackBar: Snackbar, view: View) {
        snackBar.dismiss()
    }
    /**
     * On page 0 the view model handles the result with this activity as context. Otherwise the
     * result goes to the fragment at position 1, or to nothing if the adapter returns null. Any
     * exception is recorded rather than rethrown, so super still runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        try {
            if (binding.authViewPager.currentItem == 0) {
                authViewModel.onActivityResult(this, requestCode, resultCode, intent)
            } else {
                authAdapter.getFragment(1)?.onActivityResult(requestCode, resultCode, intent)
            }
        } catch (e: Exception) {
            CrashReporter.recordException(e)
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // With the "insert_ad" extra, the caller receives RESULT_OK. super.onBackPressed still
        // runs in both cases.
        if (intent != null && intent.hasExtra("insert_ad")) {
            setResult(RESULT_OK)
            finish()
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.setupWindow(this@AuthActivity)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        setSupportActionBar(binding.toolbar)
        binding.lifecycleOwner = this
        // viewModelFactory comes from BaseActivity; the view model is scoped to this activity, so
        // it survives configuration changes.
        authViewModel =  ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // If the maintenance fragment exists and AdConfig.isUnderMaintenance is true, setup
        // returns here and the pager, tabs and snackbar are never set up. If the fragment is
        // absent from the layout, setup always continues.
        val loadingFragment =
            supportFragmentManager.findFragmentById(R.id.fm_maintenance) as LoadingFragment?
        if (loadingFragment != null) {
            if (AdConfig.isUnderMaintenance) {
                loadingFragment.setShouldShow(true)
                loadingFragment.refresh()
                return
            }
            loadingFragment.hide()
        }
        // The adapter is attached before selectInitialTab so the pager has pages to move to.
        authAdapter = TabPagerAdapter(this)
        binding.authViewPager.adapter = authAdapter
        selectInitialTab()
        // The mediator labels each tab through configureTab and keeps the selected tab and the
        // visible page in sync.
        TabLayoutMediator(binding.authTab, binding.authViewPager) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                tab,
                position
            )
        }.attach()
        binding.authTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Only positions 0 and 1 are handled; any other position and all reselections
                    // do nothing.
                    when (tab.position) {
                        0 -> {
                            GtmTracker.action = EventAction.SIGNIN
                            GtmTracker.trackEnumLabelEvent(
                                this@AuthActivity,
                                EventAction.TAB,
                                ScreenName.USER_ACCOUNT,
                                EventLabel.SIGNIN
                            )
                            authViewModel.setAuthenticationTab(AuthEntryPoint.SIGN_IN)
                        }
                        1 -> {
                            GtmTracker.action = EventAction.SIGNUP
                            GtmTracker.trackEnumLabelEvent(
                                this@AuthActivity,
                                EventAction.TAB,
                                ScreenName.USER_ACCOUNT,
                                EventLabel.SIGNUP
                            )
                            authViewModel.setAuthenticationTab(AuthEntryPoint.SIGN_UP)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // nothing to handle
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // nothing to handle
            }

        })
        // Shown last and only when the intent carries "insert_ad".
        showInsertAdSnackbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow finishes without setting a result.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Close an open chat connection while the screen is paused
        val connectionHandler = ChatServiceFactory.createConnectionHandler(this)
        connectionHandler?.apply {
            if (connectionHandler.isConnected()) {
                connectionHandler.disconnect()
            }
        }
    }


}
