/*
 * Turns a View's clicks into an RxJava Observable of Unit. On the main thread, subscribing creates
 * a disposable that is also the view's click listener. Each click emits while it is not disposed,
 * and disposing clears the listener. A View holds one click listener, so a newer subscription
 * replaces the older one.
 */
package app.weltavo

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import app.rx.assertMainThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Observable for click events on a View.
 *
 * Emits an event for every click on the View.
 */
internal class ViewClickObservable(private val view: View) :
    Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!assertMainThread(observer)) {
            return
        }
        val disposable = ViewClickDisposable(view, observer)

        observer.onSubscribe(disposable)
        view.setOnClickListener(disposable)
    }

    private class ViewClickDisposable(
        private val view: View, private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() = view.setOnClickListener(null)

        override fun onClick(clickedView: View) {
            if (!isDisposed) observer.onNext(Unit)
        }
    }
}
