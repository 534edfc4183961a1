package com.melnotix.my.dash.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.auth2.BaseActivity
import app.databinding3.TabbedActivityBinding
import app.profile.adapter.ProfileTabsAdapter
import com.melnotix.core.utils.DialogHelper
import com.melnotix.model.profile.ProfileUserData
import com.melnotix.model.profile.state.ProfileActionState
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.ProfileViewModel
import listing.AdListingType

/**
 * A seller's public profile: the seller's details and one tab of ads per listing type, with a
 * "send message" button for stores. Opened from an ad's seller box (user_id, store_id, c_url_path,
 * category_id, adview_object, adview_list_id), the public-profile deep link (user_id, c_url_path)
 * and IntentRouter (SELLER_PROFILE).
 */
class ProfileActivity : BaseActivity() {

    private lateinit var binding: TabbedActivityBinding
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var tabsAdapter: ProfileTabsAdapter

    private var userId: String = ""
    private var storeId: String = ""
    private var cUrlPath: String = ""
    private val tabArgs = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Shared with the tab fragments, which take it from the activity scope.
        profileViewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]

        // A missing key leaves its field empty.
        intent.extras?.getString("user_id")?.let { userId = it }
        intent.extras?.getString("store_id")?.let { storeId = it }
        intent.extras?.getString("c_url_path")?.let { cUrlPath = it }

        // Every tab gets the activity's extras (user_id, store_id) as its arguments, with the ids
        // that a profile reached by url path resolves (bindProfile).
        intent.extras?.let { tabArgs.putAll(it) }
        tabsAdapter = ProfileTabsAdapter(supportFragmentManager, tabArgs)
        binding.viewPager.adapter = tabsAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        observeViewModel()
        showLoading(true)
        profileViewModel.getProfileData(userId, cUrlPath)
    }

    private fun observeViewModel() {
        profileViewModel.profileActionState.observe(this) { state ->
            when (state) {
                ProfileActionState.OnLoading -> showLoading(true)

                is ProfileActionState.OnSuccessProfileUserData -> {
                    showLoading(false)
                    bindProfile(state.profileUserData)
                }

                is ProfileActionState.OnSuccessProfileCountData -> {
                    // Tabs follow the enum order, whatever order the counts arrived in.
                    tabsAdapter.pages = AdListingType.values()
                        .mapNotNull { type -> state.list[type] }
                        .map { (type, count) -> Pair(type, tabTitle(type, count)) }
                    tabsAdapter.notifyDataSetChanged()
                }

                ProfileActionState.OnErrorProfileUserData,
                ProfileActionState.OnErrorProfileCountData -> {
                    showLoading(false)
                    DialogHelper.showGeneralError(this)
                }

                else -> {}
            }
        }
    }

    private fun bindProfile(profileUserData: ProfileUserData) {
        // A profile reached by url path carries the ids the caller may not have passed.
        if (userId.isEmpty()) userId = profileUserData.userId?.toString().orEmpty()
        if (storeId.isEmpty()) storeId = profileUserData.storeId?.toString().orEmpty()
        tabArgs.putString("user_id", userId)
        tabArgs.putString("store_id", storeId)
        val isProSeller = storeId.isNotEmpty()

        binding.includeFourth.tvName.text = if (isProSeller) {
            profileUserData.storeName
        } else {
            profileUserData.privateUsername ?: profileUserData.name
        }
        binding.subtitleText.text = binding.includeFourth.tvName.text
        profileViewModel.trackProfileImpression(isProSeller)
        profileViewModel.getProfileAdsCount(isProSeller, userId, storeId, profileUserData.storeCategory)

        // Only stores take messages.
        binding.contentGroup.visibility = if (isProSeller) View.VISIBLE else View.GONE
        binding.titleText.setOnClickListener { openSendMessage(isProSeller) }
    }

    private fun openSendMessage(isProSeller: Boolean) {
        val intent = Intent(this, SendMessageActivity::class.java)
        intent.putExtra("store_id", storeId)
        intent.putExtra("store_user_id", userId)
        intent.putExtra("user_pro", isProSeller)
        this.intent.getStringExtra("adview_object")?.let { intent.putExtra("adview_json", it) }
        startActivity(intent)
    }

    private fun tabTitle(type: AdListingType, count: Int?): String {
        val title = getString(
            when (type) {
                AdListingType.ALL -> R.string.profile_tab_all
                AdListingType.SALE -> R.string.profile_tab_sale
                AdListingType.LET -> R.string.profile_tab_let
                AdListingType.AVAILABLE_ADS -> R.string.profile_tab_available
                AdListingType.SOLD_ADS -> R.string.sold
            }
        )
        // A missing count shows the title alone.
        return count?.let { "$title ($it)" } ?: title
    }

    private fun showLoading(isLoading: Boolean) {
        binding.shimmerLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.coordinatorLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
