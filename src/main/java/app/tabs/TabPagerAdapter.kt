/*
 * Pager adapter for two pages, Login at position 0 and Register at 1, recording each created
 * fragment by position so getFragment can return it later.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.login.LoginFragment
import app.login.RegisterFragment

class TabPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    private var fragments: MutableMap<Int, Fragment> = mutableMapOf()

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            1 -> RegisterFragment()
            else -> LoginFragment()
        }
        // A later createFragment call for the same position replaces the entry.
        fragments[position] = fragment
        return fragment
    }

    fun getFragment(position: Int): Fragment? = fragments[position]
}
