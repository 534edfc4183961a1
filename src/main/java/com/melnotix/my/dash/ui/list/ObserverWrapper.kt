package com.melnotix.my.dash.ui.list

import androidx.lifecycle.Observer

/**
 * Wrapper class that lets a Kotlin lambda be used as a LiveData Observer.
 *
 * @param function The lambda function that will be called when LiveData data changes
 */
internal class ObserverWrapper(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?> {
    /**
     * Every value, including null, is passed straight to the lambda without any filtering.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }
}
