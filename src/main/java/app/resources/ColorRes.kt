package app.resources

import com.melnotix.my.R

/** Colour resource ids of the core module. */
object ColorRes {
    const val black_99000000 = R.color.black_99000000
    const val blue_1482d6 = R.color.blue_1482d6
    const val grey_333333 = R.color.grey_333333
    const val red_e21e30 = R.color.red_e21e30
    const val mds_tab_selector = R.color.mds_tab_selector
}
