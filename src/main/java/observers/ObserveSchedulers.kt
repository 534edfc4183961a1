package observers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The scheduler the view models observe their requests' results on: the main thread. */
object ObserveSchedulers {
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
