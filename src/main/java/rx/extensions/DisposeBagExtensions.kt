package rx.extensions

import com.melnotix.my.dash.utils.disposebag.DisposeBag
import io.reactivex.disposables.Disposable

/**
 * Returns the result of bag.add unchanged.
 */
fun Disposable.disposeWith(bag: DisposeBag): Boolean {
    return bag.add(this)
}
