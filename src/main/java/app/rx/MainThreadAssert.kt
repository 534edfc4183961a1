package app.rx

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns false and signals an [IllegalStateException] to [observer]
 * when not called on the main thread.
 */
fun assertMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // onSubscribe has to come before onError for the observer to accept the error.
        observer.onSubscribe(Disposable.empty())
        val errorMessage = "Expected to be called on the main thread but was " +
                Thread.currentThread().name
        observer.onError(IllegalStateException(errorMessage))
        return false
    }
    return true
}
