/*
 * Gives a ViewPager2 one fragment per landing tab. The page count follows tabs, and each page's
 * fragment is chosen by its tab's id.
 */
package apartment.landing2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import apartment.directory.ApartmentDirectoryItemFragment
import apartment.directory.PropertyHomeFragment
import com.melnotix.model.landing.PropertyLandingTab

class LandingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Assigning null is allowed and yields zero pages.
     */
    var tabs: List<PropertyLandingTab>? = emptyList()

    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // The id "directory" gets the directory fragment. Any other id, including a null one,
        // creates a PropertyHomeFragment, with null passed as an empty string.
        return when (tabs?.get(position)?.id) {
            "directory" -> ApartmentDirectoryItemFragment.createInstance()
            else -> PropertyHomeFragment.newInstance(tabs?.get(position)?.id ?: "")
        }
    }
}
