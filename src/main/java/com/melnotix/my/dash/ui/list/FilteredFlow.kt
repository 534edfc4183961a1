package com.melnotix.my.dash.ui.list

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that wraps another flow and only emits values whose refresh state
 * is `LoadState.NotLoading`.
 */
class FilteredFlow(
    private val flow: Flow<@JvmSuppressWildcards CombinedLoadStates>,
) : Flow<@JvmSuppressWildcards CombinedLoadStates> {
    /**
     * Each collect subscribes to the wrapped flow anew, filtering through a fresh
     * FilteredFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards CombinedLoadStates>) {
        flow.collect(FilteredFlowCollector(collector))
    }
}
