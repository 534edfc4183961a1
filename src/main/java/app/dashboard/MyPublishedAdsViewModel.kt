/*
 * Backs the published-ads dashboard with two paging streams and three network actions: fetching
 * delete options, loading an ad for editing, and deleting an ad. Each action follows the same
 * order. It checks connectivity, posts Cancelled, runs the request on the io scheduler and
 * delivers the outcome on the main thread. An invalid-token error is turned into OnCloseDialog,
 * and each subscription is added to the shared disposables. Results reach the UI only through
 * postResult on the lazily created liveData.
 */
package app.dashboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ads.myads.FindSoldAdsByQuery
import app.ads.state.DeleteAdEvent
import app.auth2.BaseViewModel
import app.remote.repository.ApolloRepository
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.dashboard.MyPublishedAdData
import com.melnotix.model.user.UserDetailResponse
import com.melnotix.remote.interceptors.exception.RemoteException
import com.melnotix.remote.repository.DashboardRepository
import com.melnotix.remote.repository.InsertAdRepository
import com.melnotix.remote.repository.NuAuthRepository
import errors.ErrorType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import util.RemoteUtil

class MyPublishedAdsViewModel(
    private val insertAdRepository: InsertAdRepository,
    private val apolloRepository: ApolloRepository,
    private val nuAuthRepository: NuAuthRepository,
    private val dashboardRepository: DashboardRepository,
    private val remoteUtil: RemoteUtil,
    application: Application
) : BaseViewModel<DeleteAdEvent>(application) {

    /**
     * The MutableLiveData is created on first access to liveData, not at construction.
     */
    private val liveDataLazy = lazy { MutableLiveData<DeleteAdEvent>() }
    override val liveData: MutableLiveData<DeleteAdEvent>
        get() = liveDataLazy.value

    val adOptionsLiveData = MutableLiveData<HashMap<String, Int>>()

    /**
     * A missing user id falls back to an empty string instead of failing. cachedIn keeps the
     * loaded pages for the lifetime of viewModelScope, so new collectors reuse them.
     */
    fun getMyPublishedAds(): Flow<PagingData<MyPublishedAdData>> {
        return apolloRepository
            .getPublishedAds(
                nuAuthRepository.getUserId() ?: "",
                adOptionsLiveData
            ).cachedIn(viewModelScope)
    }

    fun getAdStatistics(): Flow<PagingData<FindSoldAdsByQuery.FindSoldAdsBy>> {
        return apolloRepository
            .getUserAds(nuAuthRepository.getUserId() ?: "")
            .cachedIn(viewModelScope)
    }

    /**
     * The adId is carried through so the posted option list stays tied to the ad it was requested
     * for.
     */
    fun getDeleteAdOptionList(adId: String) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            val deleteOptionsObservable = dashboardRepository.fetchDeleteOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            deleteOptionsObservable.subscribe({ deleteOptionsResponse ->
                postResult(
                    DeleteAdEvent.DeleteAdOptionList(
                        deleteOptionsResponse.data.attributes, adId
                    )
                )
            }, { error ->
                error?.let {
                    if (isInvalidTokenError(it)) {
                        postResult(DeleteAdEvent.OnCloseDialog)
                    } else {
                        // A failed fetch still posts DeleteAdOptionList, just with an empty list,
                        // so the option flow continues.
                        postResult(DeleteAdEvent.DeleteAdOptionList(ArrayList(), adId))
                    }
                }
            })
                .addTo(disposables)
        } else {
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }

    fun getEditAdData(adId: String) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            val observable = insertAdRepository.fetchSolraNorViewById(adId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            // The fetched response is not used. Only the adId is posted on success.
            observable.subscribe({
                postResult(DeleteAdEvent.OnEditSuccess(adId))
            }, { error ->
                error?.let {
                    if (isInvalidTokenError(it)) {
                        postResult(DeleteAdEvent.OnCloseDialog)
                    } else {
                        postResult(DeleteAdEvent.OnEditError(it))
                    }
                }
            }).addTo(disposables)
        } else {
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }

    fun deleteAd(request: DeleteRequest) {
        if (remoteUtil.isNetworkAvailable()) {
            postResult(DeleteAdEvent.Cancelled)
            val deleteObservable: Observable<UserDetailResponse> =
                dashboardRepository.deleteAd(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())

            deleteObservable.subscribe({
                // On success the deleted id is added to the stored myAdsListId only if it is
                // absent. For example, stored ["10","12"] with id 12 stays unchanged, while id 15
                // gives ["10","12","15"].
                var adsListId = SharedPreferencesUtils.myAdsListId.toMutableList()
                adsListId?.takeIf { !adsListId.contains(request.data.id.toString()) }?.let { 
                    adsListId.add(request.data.id.toString())
                }
                SharedPreferencesUtils.myAdsListId = adsListId
                postResult(DeleteAdEvent.OnDeleteDismiss)
            }, { error ->
                error?.let {
                    if (isInvalidTokenError(it)) {
                        postResult(DeleteAdEvent.OnCloseDialog)
                    } else {
                        postResult(DeleteAdEvent.OnDeleteError(it))
                    }
                }
            }).addTo(disposables)
        } else {
            // With no connection, a delete failure is also reported as OnEditError carrying the
            // NO_INTERNET message.
            postResult(DeleteAdEvent.OnEditError(RemoteException(ErrorType.NO_INTERNET.msg)))
        }
    }

}
