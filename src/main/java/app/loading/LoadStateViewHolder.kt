/*
 * Shows the loader group only for r0_2.b_2 and the error group only for r0_2.a_2. Each bind sets
 * one group's visibility and hides the other.
 */
package app.loading

import androidx.recyclerview.widget.RecyclerView
import g4.r0_2
import hh.GtmLabel
import app.ui.util.ViewUtils

class LoadStateViewHolder(
    private val binding: GtmLabel,
    private val retry: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindLoadState(loadState: r0_2) {
        if (loadState is r0_2.b_2) ViewUtils.show(binding.loaderGroup)
        else ViewUtils.hide(binding.loaderGroup)

        if (loadState is r0_2.a_2) {
            // The retry listener is set again on each bind in the r0_2.a_2 case. Other states
            // leave any earlier listener in place, but its group is hidden.
            binding.retryButton.setOnClickListener { retry() }
            ViewUtils.show(binding.errorGroup)
        } else {
            ViewUtils.hide(binding.errorGroup)
        }
    }
}
