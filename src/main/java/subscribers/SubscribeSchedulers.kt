package subscribers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The scheduler the view models run their requests on: Rx's I/O pool. */
object SubscribeSchedulers {
    fun scheduler(): Scheduler = Schedulers.io()
}
