package com.melnotix.my.dash.ui.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Selects the refresh load state from the combined load states.
 */
internal object StateResultMapper :
    Function1<@JvmSuppressWildcards CombinedLoadStates, @JvmSuppressWildcards LoadState> {
    /**
     * Append and prepend states are ignored; only the refresh state is returned.
     */
    override fun invoke(loadStates: CombinedLoadStates): LoadState = loadStates.refresh
}
