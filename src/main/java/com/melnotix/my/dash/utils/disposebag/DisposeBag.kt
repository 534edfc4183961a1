/*
 * Collects RxJava disposables and disposes all of them when the owner's lifecycle reaches the
 * chosen event, which is acted on only if it is ON_PAUSE, ON_STOP or ON_DESTROY. The bag registers
 * itself as an observer when it is built. Its dispose() first unregisters it and then disposes the
 * container. Adding, removing and deleting all go to one lazily created CompositeDisposable.
 */
package com.melnotix.my.dash.utils.disposebag

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

// Holds disposables and disposes them when the owner's lifecycle reaches the given event
class DisposeBag(
    owner: LifecycleOwner,
    private val event: Lifecycle.Event = rx.extensions.DisposeEventDefaults.defaultEvent()
) : Disposable, DisposableContainer, DefaultLifecycleObserver {

    private val lifecycle: Lifecycle = owner.lifecycle

    /**
     * The container is only created on first use, but dispose() and isDisposed() also force its
     * creation.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy {
        CompositeDisposable()
    }

    private val _disposables: CompositeDisposable
        get() = disposables.value

    init {
        lifecycle.addObserver(this)
    }

    override fun add(d: Disposable): Boolean {
        return _disposables.add(d)
    }

    override fun remove(d: Disposable): Boolean {
        return _disposables.remove(d)
    }

    override fun delete(d: Disposable): Boolean {
        return _disposables.delete(d)
    }

    override fun dispose() {
        lifecycle.removeObserver(this)
        // Once disposed, the CompositeDisposable disposes any later add() argument at once and
        // returns false rather than holding it.
        _disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return _disposables.isDisposed
    }

    override fun onPause(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            dispose()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dispose()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (event == Lifecycle.Event.ON_STOP) {
            dispose()
        }
    }
}
