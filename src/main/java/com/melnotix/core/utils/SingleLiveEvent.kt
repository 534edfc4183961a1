package com.melnotix.core.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Values passed to [postValue] are queued and delivered one at a time.
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val queue: Queue<T> = LinkedList()
    private val pending: AtomicBoolean = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Log.w(javaClass.name, "Multiple observers registered but only one will be notified of changes.")
        }

        // A value is forwarded only by whoever clears the pending flag. Other observers, or one
        // that resubscribes without a new setValue call, get nothing.
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
                // After one delivery, the next queued value is taken in order.
                if (queue.isNotEmpty()) deliverPending()
            }
        })
    }

    override fun postValue(t: T) {
        mainHandler.post {
            queue += t
            deliverPending()
        }
    }

    override fun setValue(t: T) {
        // The flag must be true before handing off to super.setValue, because the wrapping observer
        // forwards only after clearing it.
        pending.set(true)
        super.setValue(t)
    }

    private fun deliverPending() {
        setValue(queue.poll())
    }
}
