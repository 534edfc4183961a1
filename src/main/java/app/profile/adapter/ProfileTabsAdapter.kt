/*
 * Provides one ProfileAdsFragment per tab, built from pages, where each pair holds a listing type
 * and a tab title. Every fragment receives the same args bundle together with its own type's
 * value.
 */
package app.profile.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import listing.AdListingType
import profile.ads.ProfileAdsFragment

class ProfileTabsAdapter(fragmentManager: FragmentManager, private val args: Bundle?) :
    FragmentPagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
    /**
     * The count is zero until pages is assigned, and reassigning it does not notify the pager by
     * itself.
     */
    var pages: List<Pair<AdListingType, String>> = mutableListOf()
    override fun getCount(): Int = pages.size
    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].second
    }

    override fun getItem(position: Int): Fragment {
        return ProfileAdsFragment.newInstance(args, pages[position].first.value)
    }
}
