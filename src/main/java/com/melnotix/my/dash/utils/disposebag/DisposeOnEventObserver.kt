/*
 * Disposes a single Disposable and stops observing when the lifecycle reaches the chosen event
 * among ON_PAUSE, ON_STOP and ON_DESTROY. Both event and disposable must be set before the
 * observer is added, since reading an unset lateinit property throws.
 */
package com.melnotix.my.dash.utils.disposebag

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

class DisposeOnEventObserver : DefaultLifecycleObserver {

    lateinit var event: Lifecycle.Event

    lateinit var disposable: Disposable

    fun disposeOnEvent(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        disposable.dispose()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            disposeOnEvent(owner)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposeOnEvent(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_STOP) {
            disposeOnEvent(owner)
        }
    }
}
