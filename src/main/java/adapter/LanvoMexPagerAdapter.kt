package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import transactionlist.TransactionListFragment

/**
 * Tabs of the safe-deal transaction screen. Each item is a (role, title) pair; the role is handed
 * to the page's [TransactionListFragment] and the title is the tab label. Pages are tagged
 * "android:switcher:<pagerId>:<position>" by FragmentPagerAdapter, which the screen looks up.
 */
class LanvoMexPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var items: List<Pair<String, String?>> = emptyList()

    fun setItems(items: List<Pair<String, String?>>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment =
        TransactionListFragment.newInstance(items[position].first)

    override fun getPageTitle(position: Int): CharSequence? = items[position].second
}
