package app.resources4

import com.melnotix.my.R

/** Colours of the ad-insert screens. */
object ColorRes {
    const val blue_40007aff = R.color.blue_40007aff
    const val blue_00a0e3 = R.color.blue_00a0e3
    const val white_ffffff = R.color.white_ffffff
    const val blue_428bca = R.color.blue_428bca
    const val black_99000000 = R.color.black_99000000
    const val red_b50505 = R.color.red_b50505
}
