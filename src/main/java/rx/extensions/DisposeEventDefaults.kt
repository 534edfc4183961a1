package rx.extensions

import androidx.lifecycle.Lifecycle

/**
 * The lifecycle event a DisposeBag waits for when none is given.
 */
object DisposeEventDefaults {

    fun defaultEvent(): Lifecycle.Event = Lifecycle.Event.ON_DESTROY
}
