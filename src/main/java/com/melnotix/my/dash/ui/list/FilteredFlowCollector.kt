package com.melnotix.my.dash.ui.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that forwards a value to the downstream collector only when
 * its refresh state is `LoadState.NotLoading`; other values are dropped.
 *
 * @param collector The downstream FlowCollector to forward filtered values to
 */
class FilteredFlowCollector(
    private val collector: FlowCollector<@JvmSuppressWildcards CombinedLoadStates>,
) : FlowCollector<@JvmSuppressWildcards CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Loading and Error refresh states are dropped silently; append and prepend states play no
        // part in the check.
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
