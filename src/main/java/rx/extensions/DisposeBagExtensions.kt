package rx.extensions

import com.melnotix.my.dash.utils.disposebag.DisposeBag
import io.reactivex.disposables.Disposable

/**
 * Returns the result of bag.add unchanged.
 */
fun Disposable.disposeWith(bag: DisposeBag): Boolean {
    return bag.add(this)
}

/**
 * For RxJava 3 subscriptions: the bag holds an RxJava 2 handle that disposes this one.
 */
fun io.reactivex.rxjava3.disposables.Disposable.disposeWith(bag: DisposeBag): Boolean {
    return bag.add(io.reactivex.disposables.Disposables.fromAction { dispose() })
}
