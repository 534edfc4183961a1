package uischeduling

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/**
 * Where results are delivered to the screen.
 */
object UiScheduler {

    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
