/*
 * Shows the signed-in user's profile from UserAccount.userData, with a toolbar edit action, a
 * one-time two-step tutorial and a link to the seller profile screen. onCreateView inflates the
 * binding, takes the tracker and deep link handler from the application as AppRouter, sets up the
 * toolbar, gets the activity-scoped ProfileViewModel and observes locationLoaded. The profile
 * fields are filled only when that LiveData emits true, because region names come from the view
 * model. Analytics are sent on view creation, on each resume and on each click.
 */
package com.melnotix.profile.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel
import session.UserSession
import app.profile.databinding.FragmentUserDetailBinding
import listener.ProfilePictureClickListener
import com.melnotix.my.R
import router.ActivityKey
import router.AppRouter
import router.DeepLinkHandler
import app.tracker.Tracker
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import app.profile.ProfileViewModel
import com.bumptech.glide.Glide
import com.melnotix.core.utils.DateUtils
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.TutorialBalloon
import com.melnotix.core.utils.TutorialBalloon.updateView
import com.melnotix.model.UserAccount
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UserDetailFragment : Fragment(), ProfilePictureClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access uses binding?. and
     * becomes a no-op after the view is gone.
     */
    private var binding: FragmentUserDetailBinding? = null
    /**
     * Obtained through the host activity's ViewModelProvider, so it is shared with any fragment of
     * the same activity that asks for ProfileViewModel.
     */
    private var viewModel: ProfileViewModel? = null

    private var tracker: Tracker? = null
    private var deepLinkHandler: DeepLinkHandler? = null

    @Inject
    lateinit var authManager: UserSession

    /**
     * Read lazily on the first tracking call, after onAttach has injected authManager. It falls
     * back to EventLabel.NONE when there is no user id, then stays fixed for this fragment
     * instance.
     */
    private val userIdLabel by lazy { authManager.userId ?: EventLabel.NONE.value }

    private fun observeLocationLoaded() {
        // The observer is bound to the view lifecycle, so it stops with the view. A false emission
        // leaves the fields untouched.
        viewModel?.locationLoaded?.observe(viewLifecycleOwner) {
            if (it) {
                updateUserDetails()
            }
        }
    }

    /**
     * The item id is not checked, so any menu item opens the edit screen and logs the edit event.
     */
    private val menuItemClickListener =
        Toolbar.OnMenuItemClickListener {
            openEditProfile()
            AdInteractionTracker.logProfileMenuEvent(
                interactionType = "edit",
                pageType = "my_profile",
                userId = userIdLabel
            )
            // Returning false reports the menu click as unhandled.
            false
        }

    fun openEditProfile() {
        context?.let {
            GtmTracker.trackEnumLabelEvent(
                it,
                EventAction.CLICK,
                ScreenName.PROFILE,
                app.tracking.EventLabel.EDIT_PROFILE
            )
        }
        binding?.toolbar?.apply {
            // findNavController searches from the toolbar up to the enclosing NavController.
            Navigation.findNavController(this)
                .navigate(R.id.actionNavigateToUpdateUserDetailFragment)
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            inflateMenu(R.menu.profile_menu)
            setOnMenuItemClickListener(menuItemClickListener)
        }
        // The tutorial keeps appearing until the flag is set, and only a click on the second
        // balloon sets it.
        if (!SharedPreferencesUtils.isProfileTutorialShown()) {
            showTutorial()
        }
    }

    private fun updateUserDetails() {
        val pictureURL = UserAccount.userData.profilePicture
        val pictureStringTrimmed = pictureURL.trim()

        // Blank or whitespace-only URLs leave the layout's own image. Otherwise the stored URL is
        // loaded, with the default avatar shown while loading and on error.
        if (pictureStringTrimmed.isNotEmpty()) {
            binding?.ivProfile?.let {
                Glide.with(this)
                    .load(pictureURL)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .circleCrop()
                    .into(it)
            }
        }

        val fullName = UserAccount.userData.getFullName()
        // Empty fields leave the view's existing text as it is; nothing is cleared.
        if (fullName.isNotEmpty()) {
            binding?.tvPhone?.text = fullName
        }

        val linkedCreateDate = UserAccount.userData.register_date

        if (linkedCreateDate.isNotEmpty()) {
            // The stored timestamp (year-month-day plus time) is rewritten as day, full month name
            // and year, then inserted into the member_since string.
            val formattedDate = DateUtils.reformatDate(
                "yyyy-MM-dd HH:mm:ss",
                "dd MMMM yyyy",
                linkedCreateDate
            )
            binding?.tvDate?.text = getString(R.string.member_since, formattedDate)
        }

        val phoneNumber = UserAccount.userData.phone
        if (phoneNumber.isNotEmpty()) {
            binding?.tvCallNumber?.text = phoneNumber
        }

        // Accounts flagged by isDummyEmail keep whatever tvEmail already shows.
        if (!UserAccount.userData.isDummyEmail()) {
            binding?.tvEmail?.text = UserAccount.userData.email
        }

        val region = UserAccount.userData.region
        val subArea = UserAccount.userData.subarea
        // Starts empty, so the text is cleared when region is empty. Region "12" with region name
        // "North" and subarea name "Hill" yields "North, Hill". A blank subarea name adds nothing.
        var regionAndSubArea: String? = ""

        if (region.isNotEmpty()) {
            // Region must be numeric here; a non-numeric value throws NumberFormatException.
            val regionID = region.toInt()
            regionAndSubArea = viewModel?.findRegionValue(regionID)?.name
        }

        if (region.isNotEmpty() && subArea.isNotEmpty()) {
            val subAreaName = viewModel?.findValues(region, subArea)?.name
            regionAndSubArea += if (!subAreaName.isNullOrBlank()) ", $subAreaName" else ""
        }

        binding?.tvGender?.text = regionAndSubArea

        // Only "f" or "m" (any case) set the text; other values leave tvLocation unchanged.
        if (UserAccount.userData.gender
                .isNotEmpty() && "f".equals(UserAccount.userData.gender, ignoreCase = true)
        ) {
            binding?.tvLocation?.text = getString(R.string.female)
        } else if (UserAccount.userData.gender
                .isNotEmpty() && "m".equals(UserAccount.userData.gender, ignoreCase = true)
        ) {
            binding?.tvLocation?.text = getString(R.string.male)
        }

        if (UserAccount.userData.birthMonth.isNotEmpty()) {
            // birthMonth must be numeric. The year is passed as stored to getMonthYear.
            val birthMonth = UserAccount.userData.birthMonth.toInt()
            val birthYear = UserAccount.userData.birthYear
            binding?.tvCallLabel?.text = DateUtils.getMonthYear(birthMonth, birthYear)
        }
    }

    // Builds and shows the two spotlight balloons once the toolbar is about to be drawn
    private fun showTutorial() {
        // Waits until the toolbar is about to draw, so the inflated menu item has a view to anchor
        // the balloon to.
        binding?.toolbar?.doOnPreDraw {
            // With no menu items, no balloon is built.
            val menuItem = binding?.toolbar?.menu?.getItem(0) ?: return@doOnPreDraw
            // This is null when the item has no view of its own in the toolbar. In that case the
            // first balloon is not shown and the chain never starts.
            val menuView = binding?.toolbar?.findViewById<View>(menuItem.itemId)

            val balloon: Balloon =
                TutorialBalloon.createTutorialBalloon(requireContext(), this).build()
            balloon.updateView(
                getString(R.string.profile_spotlight_edit_title),
                getString(R.string.profile_spotlight_edit),
                getString(R.string.tutorial_count, 1, 2),
                getString(R.string.spotlight_next)
            )
            val balloon2 =
                TutorialBalloon.createTutorialBalloon(requireContext(), this)
                    .build()
            balloon2.updateView(
                getString(R.string.profile_spotlight_own_profile_title),
                getString(R.string.profile_spotlight_own_profile),
                getString(R.string.tutorial_count, 2, 2),
                getString(R.string.ok_compare_tutorial)
            ) {
                // The second balloon's trailing action opens the seller profile.
                openProfile()
            }
            balloon2.setOnBalloonClickListener(OnBalloonClickListener {
                SharedPreferencesUtils.setProfileTutorialShown(true)
            })
            // Queues balloon2 to show below the profile picture after the first balloon is
            // dismissed.
            binding?.ivProfile?.let { ivProfile -> balloon.relayShowAlignBottom(balloon2, ivProfile, -8, 4) }

            if (menuView != null) {
                balloon.showAlignTop(menuView, -8, -20)
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so authManager is set before any other lifecycle step.
     */
    override fun onAttach(context: Context) {
        // The component's UserDetailFragment injector sets authManager.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserDetailBinding.inflate(inflater, container, false)
        binding?.setFragment(this)
        // The application object must implement AppRouter or this cast throws.
        tracker = (context?.applicationContext as AppRouter).tracker()
        deepLinkHandler = (context?.applicationContext as AppRouter).deepLinkHandler()
        setupToolbar()
        activity?.let {
            // Must come before observeLocationLoaded; otherwise viewModel is still null and no
            // observer is registered.
            viewModel = ViewModelProvider(it)[ProfileViewModel::class.java]
        }
        observeLocationLoaded()
        tracker?.trackPage(PageName2.MY_PROFILE)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.applicationContext?.let {
            AnalyticsTracker().trackScreen(it, app.analytics.PageName2.MY_PROFILE)
        }
    }

    // Function to open profile
    fun openProfile() {
        // Does nothing when no deep link handler was obtained.
        deepLinkHandler?.let {
            val intent = it.resolveIntent(requireContext(), ActivityKey.SELLER_PROFILE)
            GtmTracker.trackEnumLabelEvent(
                requireContext(), EventAction.CLICK, ScreenName.PROFILE, app.tracking.EventLabel.VIEW_PROFILE
            )
            intent.putExtra("user_id", UserAccount.userData.userMemberId)
            // An already running seller profile activity is brought forward instead of stacked
            // again. Its user_id extra carries the member id.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
    }

    override fun onProfilePictureClick() {
        // Logs the profile-picture event with the lazy user label, then follows the same path as
        // the tutorial's final action.
        AdInteractionTracker.logProfileMenuEvent(
            interactionType = EventLabel.PROFILE_PICTURE.value,
            pageType = "my_profile",
            userId = userIdLabel
        )
        openProfile()
    }
}
