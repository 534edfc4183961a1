package app.resources

import com.melnotix.my.R

/** View ids of the core module's layouts. */
object IdRes {
    const val btnAction = R.id.btnAction
    const val tvCount = R.id.tvCount
    const val tvDescription = R.id.tvDescription
    const val tvTitle = R.id.tvTitle
    const val mdsActionItemImageView = R.id.mdsActionItemImageView
    const val mdsActionItemTextView = R.id.mdsActionItemTextView
    const val tabLayout = R.id.tabLayout
}
