package app.resources4

import com.melnotix.my.R

/** Layouts of the ad-insert screens. */
object LayoutIds {
    const val inflate_dropdowngroup_child = R.layout.inflate_dropdowngroup_child
    const val inflate_dropdowngroup_parent = R.layout.inflate_dropdowngroup_parent
}
