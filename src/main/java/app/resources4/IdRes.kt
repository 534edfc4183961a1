package app.resources4

import com.melnotix.my.R

/** View ids of the ad-insert layouts. */
object IdRes {
    const val ivImage = R.id.ivImage
    const val shimmerFrameLayout = R.id.shimmerFrameLayout
    const val tvC = R.id.tvC
    const val tvP = R.id.tvP
    const val shimmerFullFL = R.id.shimmerFullFL
    const val tagTextView = R.id.tagTextView
    const val textinput_counter = R.id.textinput_counter
    const val textinput_error = R.id.textinput_error
    const val textinput_helper_text = R.id.textinput_helper_text
    const val textinput_prefix_text = R.id.textinput_prefix_text
    const val textinput_suffix_text = R.id.textinput_suffix_text
}
