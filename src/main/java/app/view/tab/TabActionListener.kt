package app.view.tab

/**
 * Receives the tab changes of an MdsTabLayout, with the tab's action view and its position.
 */
interface TabActionListener {

    fun onTabSelected(tab: TabActionView, position: Int)

    fun onTabUnselected(tab: TabActionView, position: Int)

    fun onTabReselected(tab: TabActionView, position: Int)
}
