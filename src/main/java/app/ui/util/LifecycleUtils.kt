/*
 * Finds the LifecycleOwner behind a Context and registers LiveData observers tied to an owner's
 * lifecycle. The observeNonNull variants drop null emissions before the callback, while
 * LifecycleUtils.observe passes every value, null included.
 */
package app.ui.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Unwraps at most 20 context wrappers looking for a LifecycleOwner
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var curContext = this
    var maxDepth = 20
    while (maxDepth-- > 0 && curContext !is LifecycleOwner) {
        // Each step peels one wrapper; if 20 steps pass without finding an owner, the safe cast
        // below returns null.
        curContext = (curContext as ContextWrapper).baseContext
    }
    return curContext as? LifecycleOwner
}

fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) {
        it?.let(observer)
    }
}

/**
 * Overload for MutableLiveData with the same null-skipping behaviour.
 */
fun <T> LifecycleOwner.observeNonNull(liveData: MutableLiveData<T>, observer: (T) -> Unit) {
    liveData.observe(this) {
        it?.let(observer)
    }
}

/** Static-style entry points for callers that write `LifecycleUtils.x(owner, ...)`. */
object LifecycleUtils {
    @JvmStatic
    fun findLifecycleOwner(context: Context): LifecycleOwner? = context.findLifecycleOwner()

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) {
        liveData.observe(owner) { observer(it) }
    }

    @JvmStatic
    fun <T> observeNonNull(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) =
        owner.observeNonNull(liveData, observer)
}
