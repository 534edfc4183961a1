/*
 * Shows a paged grid of ads for one profile tab and switches between a loading shimmer, the ad
 * list and an empty view. Arguments from newInstance are read in onViewCreated, which then wires
 * up the views, the adapter and a main-thread coroutine that feeds paging data from the
 * activity-scoped ProfileViewModel into the adapter. A load state listener decides when to leave
 * the shimmer and which view to show. Tapping an ad records analytics and opens AdViewActivity
 * with that single ad. setupAdapter must run before observeLiveData, which both submits data to
 * the adapter and registers its listener.
 */
package profile.ads

import app.profile.adapter.AdListAdapter
import app.profile.adapter.RetryLoadStateAdapter
import app.analytics.AdInteractionTracker
import app.analytics.EventLabel
import app.analytics.PageName2
import app.analytics.AnalyticsTracker
import app.analytics.PageTrackingState
import app.analytics.TrackingParams
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.melnotix.core.utils.AppHelpers
import com.melnotix.insertad.InsertAdActivity
import com.melnotix.model.UserAccount
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.profile.ProfileTabApiRequest
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.dash.viewmodels.ProfileViewModel
import app.databinding3.ProfileAdsFragmentBinding
import app.ui.decoration.GridSpacingItemDecoration
import app.favourite.AppExpiryChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import listing.AdListingType
import session.UserSession
import app.resources.TrackingScreen
import app.ui.util.ViewUtils
import app.ui.util.TextFormatUtils.dpToPx

class ProfileAdsFragment : Fragment(R.layout.fragment_profile_ads) {

    companion object {
        /**
         * Copies only store_id and user_id from the given bundle and adds the tab type; a null
         * bundle leaves both ids null.
         */
        fun newInstance(bundle: Bundle?, type: String): ProfileAdsFragment {
            val args = Bundle().also {
                it.putString("store_id", bundle?.getString("store_id"))
                it.putString("user_id", bundle?.getString("user_id"))
                it.putString("profile_tab_type", type)
            }
            return ProfileAdsFragment().also {
                it.arguments = args
            }
        }
    }

    private var storeId: String? = null
    private var userId: String? = null
    private var profileTabType: String? = null
    /**
     * True only when a non-null, non-empty store id was passed; it picks the pro-user request, the
     * full-width first cell and the extra bottom padding.
     */
    private var hasStoreId: Boolean = false

    private lateinit var profileAdsAdapter: AdListAdapter
    private lateinit var binding: ProfileAdsFragmentBinding
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Recreated for every view so collection can start again after onDestroyView has cancelled the
     * previous scope.
     */
    private var coroutineScope: CoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coroutineScope = CoroutineScope(Dispatchers.Main)
    }

    override fun onDestroyView() {
        // Cancelling stops the paging collection launched in observeLiveData before the view and
        // its binding go away.
        coroutineScope?.cancel()
        super.onDestroyView()
    }

    /** **************************************************** COMMON METHODS **************************************************************** */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Bind with layout
        binding = ProfileAdsFragmentBinding.bind(view)
        // Arguments must be read before hasStoreId is derived and before any setup uses the ids or
        // tab type.
        arguments?.let {
            storeId = it.getString("store_id")
            userId = it.getString("user_id")
            profileTabType = it.getString("profile_tab_type")
        }
        storeId?.let { hasStoreId = it.isNotEmpty() }
        // Getting the model from the activity shares one ProfileViewModel instance with anything
        // else in the same activity, including profileUserData used by the empty view.
        activity?.let {
            //Load view model from activity scope
            profileViewModel = ViewModelProvider(it).get(ProfileViewModel::class.java)
        }
        //Load ads list
        setupViews()
        setupAdapter()
        // Created here, after setupAdapter, so the collector launched next can submit pages to an
        // adapter that already exists.
        coroutineScope = CoroutineScope(Dispatchers.Main)
        observeLiveData()
    }

    private fun openAdView(item: ListAd) {
        /** Track analytic event */
        profileViewModel.trackProfileClick(hasStoreId, item.listId.toString(), item.subject)
        // Only the sale and let tabs get a description; any other tab type sends an empty one.
        val pageName = if (profileTabType == AdListingType.SALE.value) {
            "View item - for sale tab"
        } else if (profileTabType == AdListingType.LET.value) {
            "View item - to let tab"
        } else {
            ""
        }
        PageTrackingState.obtainInstance().setDeeplinkInfo(
            pageType = PageName2.SELLER_PROFILE,
            interaction = EventLabel.ADVIEW_SELLER_INTERACTION,
            description = pageName
        )
        // The ad view gets a list holding only the tapped ad, so position 0 and grand_total 1
        // describe exactly that one item.
        val allListIds = arrayListOf<String>()
        allListIds.add(item.listId.toString())
        val intent = Intent(requireActivity(), AdViewActivity::class.java).also {
            it.putExtra("list_item_position", 0)
            it.putExtra("grand_total", 1)
            it.putStringArrayListExtra("all_list_id", allListIds)
            it.putExtra("show_ad_view_second_time", true)
            it.putExtra("source", TrackingScreen.PUBLIC_PROFILE.value)
        }
        startActivity(intent)

        AdInteractionTracker().trackViewItem(
            itemId = AnalyticsTracker().buildItemId(
                adId = item.adId.toString(),
                listId = item.listId.toString()
            ),
            pageType = PageName2.SELLER_PROFILE.value,
            interactionType = "seller_profile_ad",
            listId = item.listId.toString(),
            userId = UserSession(requireContext()).getUserId()
        )
    }

    /** **************************************************** OBSERVE LIVE DATA **************************************************************** */

    //Observe live data
    private fun observeLiveData() {
        // The request carries hasStoreId as the pro-user flag, so a profile with an empty store id
        // is requested as a non-pro profile.
        val profileTabData = ProfileTabApiRequest(
            isProUser = hasStoreId,
            userId = userId,
            storeId = storeId,
            tabType = profileTabType
        )
        // The scope is created with each view and cancelled in onDestroyView, so collection of paging
        // data stops with the view.
        coroutineScope?.launch {
            profileViewModel.getProfileTabData(profileTabData).collect {
                // Passing the view lifecycle lets the paging adapter tie submitted data to the
                // view's lifetime, not the fragment's.
                profileAdsAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }

        //When data load finish, hide shimmer and show product list or empty layout
        if (::profileAdsAdapter.isInitialized) {
            profileAdsAdapter.addLoadStateListener {
                when (it.refresh) {
                    LoadState.Loading -> {
                        //Keep shimmer while loading
                    }
                    is LoadState.NotLoading -> {
                        // The empty view is chosen only once the refresh is done and no more pages
                        // can be appended. Zero items while more pages may still arrive leaves the
                        // shimmer up.
                        val ended = it.append.endOfPaginationReached
                        //If no ads displayed
                        if (ended) {
                            if (profileAdsAdapter.itemCount < 1) {
                                hideShimmer()
                                ViewUtils.hide(binding.rvProfileAds)
                                ViewUtils.show(binding.profileEmptyView.scrollView)
                                showEmptyView()
                                return@addLoadStateListener
                            }
                        }
                        //If app displayed ads, hide shimmer then show ad list
                        if (profileAdsAdapter.itemCount > 0) {
                            // hideShimmer hides this layout, so the list is swapped in only on the
                            // first update that has items, not on every later page.
                            if (binding.shimmerLayout.isVisible) {
                                hideShimmer()
                                ViewUtils.hide(binding.profileEmptyView.scrollView)
                                ViewUtils.show(binding.rvProfileAds)
                            }
                        }
                    }
                    is LoadState.Error -> {
                        //Leave shimmer correct
                    }
                    else -> {
                        //Do nothing
                    }
                }
            }
        }

    }

    /** **************************************************** COMMON STUFF **************************************************************** */

    private fun hideShimmer() {
        // The shimmer animation is stopped and then the layout is hidden; the load state listener
        // reads this visibility to switch to the list only once.
        binding.shimmerLayout.hideShimmer()
        ViewUtils.hide(binding.shimmerLayout)
    }

    /** Show empty view if no ads */
    private fun showEmptyView() {
        // Only the available and sold tabs change the empty view, and only once profileUserData is
        // set; other tabs keep the layout's default text and button.
        if (profileTabType == AdListingType.AVAILABLE_ADS.value) {
            profileViewModel.profileUserData?.let { userData ->
                if (UserAccount.userData.isUserLogin() && UserAccount.userData.userMemberId == userId) {
                    ViewUtils.show(binding.profileEmptyView.startSellingButton)
                } else {
                    binding.profileEmptyView.titleText.text =
                        AppHelpers.htmlToSpannable(getString(R.string.profile_empty_all_ads, userData.privateUsername))
                    ViewUtils.hide(binding.profileEmptyView.startSellingButton)
                }
            }
        } else if (profileTabType == AdListingType.SOLD_ADS.value) {
            profileViewModel.profileUserData?.let { userData ->
                binding.profileEmptyView.titleText.text =
                    AppHelpers.htmlToSpannable(getString(R.string.profile_empty_sold_ads, userData.privateUsername))
                ViewUtils.hide(binding.profileEmptyView.startSellingButton)
            }
        }
    }

    /** Init product list adapter */
    private fun setupAdapter() {
        // The first argument is true when a non-empty store id exists, the same test that
        // hasStoreId uses.
        profileAdsAdapter = AdListAdapter(!storeId.isNullOrEmpty(), userId = profileTabType, adViewClick = {
            openAdView(it)
        })
        val columns = resources.getInteger(R.integer.grid_column_count)
        val layoutManager = GridLayoutManager(requireContext(), columns)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With the load state footer the adapter has items at positions 0 to itemCount
                // minus 1, so position itemCount is the footer. Example: with 6 ads the footer is
                // at position 6 and gets span 2. Position 0 also gets span 2 when a store id is
                // set; every other position gets 1.
                return if (position != 0 &&
                    (profileAdsAdapter.itemCount == position /* Position of loadState footer */)
                ) {
                    2
                } else if (storeId.isNullOrEmpty() || position != 0) {
                    1
                } else {
                    2
                }
            }
        }
        binding.rvProfileAds.also {
            it.layoutManager = layoutManager
            // With no item animator, inserted pages and changed items show up at once without
            // animation.
            it.itemAnimator = null
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    context = requireContext(),
                    spacingResId = R.dimen.dp_16
                )
            )
            // The footer's retry action calls the adapter's retry, which repeats the failed page
            // load.
            it.adapter = profileAdsAdapter.withLoadStateFooter(RetryLoadStateAdapter { profileAdsAdapter.retry() })
        }


    }

    /** Init views */
    private fun setupViews() {
        // The 76dp bottom padding is added only for profiles with a store id.
        if (hasStoreId) {
            //Set padding bottom is 76dp if the user has store
            binding.rvProfileAds.setPadding(0, 0, 0, dpToPx(76))
        }

        binding.profileEmptyView.startSellingButton.setOnClickListener {
            profileViewModel.trackSellYourItemClick()
            val context = it.context.applicationContext
            // InsertAdActivity opens only when clearIfExpired returns false; when it returns true,
            // nothing more happens here.
            val ok = AppExpiryChecker.get(context).clearIfExpired(it.context)
            if (!ok) {
                startActivity(Intent(activity, InsertAdActivity::class.java))
            }
        }

    }

}
