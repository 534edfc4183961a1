package scheduling

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Where background work (database, network) runs.
 */
object WorkScheduler {

    fun background(): Scheduler = Schedulers.io()
}
