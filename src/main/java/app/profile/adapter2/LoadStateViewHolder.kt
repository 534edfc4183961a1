/*
 * Renders a paging load state in a list row: bind shows the loader group only while loading, and
 * shows the error group with a retry button only on error.
 */
package app.profile.adapter2

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProgressLoaderBinding
import app.ui.util.ViewUtils

class LoadStateViewHolder(
    private val binding: ProgressLoaderBinding,
    private val retry: () -> Unit
) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            ViewUtils.show(binding.loaderGroup)
        } else {
            ViewUtils.hide(binding.loaderGroup)
        }
        // Both groups hide for NotLoading. The retry listener is assigned again on each Error bind
        // and replaces the earlier one.
        if (loadState is LoadState.Error) {
            binding.retryButton.setOnClickListener { retry.invoke() }
            ViewUtils.show(binding.errorGroup)
        } else {
            ViewUtils.hide(binding.errorGroup)
        }
    }
}
