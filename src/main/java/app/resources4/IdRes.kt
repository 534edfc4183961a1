package app.resources4

import com.melnotix.my.R

/** View ids of the ad-insert layouts. */
object IdRes {
    const val ivImage = R.id.ivImage
    const val tvC = R.id.tvC
    const val tvP = R.id.tvP
}
