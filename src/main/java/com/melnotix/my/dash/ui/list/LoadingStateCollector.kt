package com.melnotix.my.dash.ui.list

import android.view.View
import androidx.paging.CombinedLoadStates
import com.melnotix.my.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that, for every collected load state:
 * - expands the app bar
 * - scrolls the recycler view back to the top
 * - shows "No ads found" when the search found nothing
 *
 * @param activity The ListingSearchActivity instance that contains the UI components
 */
internal class LoadingStateCollector(
    private val activity: ListingSearchActivity,
) : FlowCollector<CombinedLoadStates> {
    /**
     * Runs for every emitted value regardless of its contents, so upstream filtering decides when
     * the list jumps back to the top.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        activity.binding.appBar.setExpanded(true, true)
        activity.binding.recyclerView.scrollToPosition(0)
        activity.binding.root.findViewById<View>(R.id.tvEmptyList).visibility =
            if (activity.binding.recyclerView.adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }
}
