/*
 * Drives the remote lookups behind a dropdown. Each of the two request methods first posts
 * Loading, then subscribes to an InsertAdRepository stream, with work on the subscribe scheduler
 * and results on the observe scheduler. It then posts either a success state or an error state
 * tagged with the caller's index and tagName. Error paths call handleInvalidToken with the
 * caller's Context before posting their error state, and every subscription is passed to
 * addDisposable.
 */
package app.solranor

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.melnotix.model.solranor.DropDownActionState
import com.melnotix.remote.repository.InsertAdRepository
import observers.ObserveSchedulers
import subscribers.SubscribeSchedulers

class DropDownViewModel(
    private val insertAdRepository: InsertAdRepository,
    application: Application,
) : BaseViewModel<DropDownActionState>(application) {

    /**
     * Built on the first read of liveData. Kotlin's default lazy mode synchronizes that first
     * creation, so every caller gets the same instance.
     */
    private val stateLiveData: MutableLiveData<DropDownActionState> by lazy(
        initializer = SearchStateLiveDataFactory
    )

    override val liveData: MutableLiveData<DropDownActionState> get() = stateLiveData

    fun searchAds(
        context: Context,
        index: Int,
        tagName: String,
        searchKeyword: String,
        url: String
    ) {
        // Loading is posted before the request starts, so it comes before this call's result or
        // error state.
        postResult(DropDownActionState.Loading)
        insertAdRepository.searchAds(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler()).run {
                val disposable = subscribe(
                    { result ->
                        postResult(
                            DropDownActionState.SuccessSearchResponse(
                                searchKeyword,
                                result
                            )
                        )
                    }, { error ->
                        handleInvalidToken(context, error)
                        // The request itself never uses index and tagName. They are echoed back in
                        // SearchError so the observer can tell which dropdown failed, while the
                        // success state carries searchKeyword instead.
                        postResult(
                            DropDownActionState.SearchError(
                                index,
                                tagName,
                                parseErrorGroups(error)
                            )
                        )
                    }
                )
                // addDisposable is the only place this method keeps the subscription; without this
                // call nothing here could cancel the request.
                addDisposable(disposable)
            }
    }

    fun loadValueOptions(
        context: Context,
        index: Int,
        tagName: String,
        url: String
    ) {
        postResult(DropDownActionState.Loading)
        insertAdRepository.fetchValueOptions(url)
            .observeOn(ObserveSchedulers.scheduler())
            .subscribeOn(SubscribeSchedulers.scheduler()).run {
                val disposable = subscribe(
                    { result ->
                        postResult(DropDownActionState.ValueOptionResponse(result))
                    }, { error ->
                        handleInvalidToken(context, error)
                        // This is the same error shape as in searchAds, but posted as Error rather
                        // than SearchError, so observers can tell a failed option load from a
                        // failed search.
                        postResult(
                            DropDownActionState.Error(
                                index,
                                tagName,
                                parseErrorGroups(error)
                            )
                        )
                    })
                addDisposable(disposable)
            }
    }


    /**
     * This is the initializer object for the lazy delegate; each invoke returns a new empty
     * MutableLiveData with no initial value.
     */
    private object SearchStateLiveDataFactory : () -> MutableLiveData<DropDownActionState> {
        override fun invoke(): MutableLiveData<DropDownActionState> {
            return MutableLiveData()
        }

    }
}
