package app.rx

import android.os.Looper
import io.reactivex.rxjava3.core.v_2
import so.b_2

/**
 * Returns false and signals an [IllegalStateException] to [observer]
 * when not called on the main thread.
 */
fun assertMainThread(observer: v_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // onSubscribe has to come before onError for the observer to accept the error.
        observer.onSubscribe(b_2.n())
        val errorMessage = "Expected to be called on the main thread but was " +
                Thread.currentThread().name
        observer.onError(IllegalStateException(errorMessage))
        return false
    }
    return true
}
