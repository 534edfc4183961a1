/*
 * Sends a warranty request through the repository on an io thread. Progress is reported through
 * warrantyResult as loading, then success with the response, or error.
 */
package com.melnotix.my.dash.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources.Logger
import com.melnotix.model.ResourceState
import com.melnotix.model.carwarranty.WarrantySuccessResponse
import com.melnotix.remote.interceptors.exception.RemoteException
import com.melnotix.remote.repository.WarrantyRepository
import errors.ErrorType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import util.RemoteUtil
import java.util.HashMap

/**
 * View model class to handle warranty SUBMIT flow.
 */
class WarrantyViewModel(
    private val remoteUtil: RemoteUtil,
    private val carWarrantyRepository: WarrantyRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * The setter is private, so outside code can only observe this. Each update wraps a
     * ResourceState in a new WarrantySuccessResponse.
     */
    var warrantyResult: MutableLiveData<WarrantySuccessResponse> = MediatorLiveData()
        private set

    /**
     * Uses setValue, so it must be called on the main thread. It returns true after publishing a
     * NO_INTERNET error, and the caller then stops.
     */
    private fun handleNoInternet(): Boolean {
        if (!remoteUtil.isNetworkAvailable()) {
            warrantyResult.value =
                WarrantySuccessResponse(ResourceState.error(RemoteException(ErrorType.NO_INTERNET.msg)))
            return true
        }
        return false
    }

    /**
     * Submits a warranty request.
     */
    fun submitWarrantyRequest(type: String?, request: HashMap<String, Any>) {
        if (handleNoInternet()) return

        // postValue delivers asynchronously. If success arrives before this is dispatched,
        // observers may see only the later value.
        warrantyResult.postValue(WarrantySuccessResponse(ResourceState.loading()))
        carWarrantyRepository.submitWarranty(type, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                warrantyResult.postValue(WarrantySuccessResponse(ResourceState.success(), it))
            }, {
                Logger.instance.exception(it)
                // The throwable is passed into the error state as is, so observers get the
                // repository's error rather than a mapped one.
                warrantyResult.postValue(WarrantySuccessResponse(ResourceState.error(it)))
            }).addTo(disposables)
    }

    override fun onCleared() {
        // clear() disposes the pending submission, so no result is posted after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
