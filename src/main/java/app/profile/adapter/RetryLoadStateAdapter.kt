/*
 * Supplies the header or footer row that shows a paged list's load state. LoadStateAdapter passes
 * the current LoadState into binding, and every holder gets the retry lambda given to this
 * adapter.
 */
package app.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.databinding3.ProgressLoaderBinding
import app.profile.adapter2.LoadStateViewHolder

class RetryLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val binding = ProgressLoaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The same retry lambda is shared by every holder this adapter creates.
        return LoadStateViewHolder(binding, retry)
    }
}
