/*
 * Stand-in for androidx.paging:paging-rxjava3 (not served by Maven Central); see README "Stand-ins".
 */
package androidx.paging.rxjava3

import androidx.paging.PagingSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** A PagingSource whose pages come from a Single: load waits for loadSingle's result. */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        suspendCancellableCoroutine { cont ->
            loadSingle(params).subscribe(object : SingleObserver<LoadResult<Key, Value>> {
                override fun onSubscribe(d: Disposable) {
                    cont.invokeOnCancellation { d.dispose() }
                }

                override fun onSuccess(t: LoadResult<Key, Value>) {
                    cont.resume(t)
                }

                override fun onError(e: Throwable) {
                    cont.resumeWithException(e)
                }
            })
        }
}
