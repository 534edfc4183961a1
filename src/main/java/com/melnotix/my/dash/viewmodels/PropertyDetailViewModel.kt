/*
 * Loads one property's details and exposes Loading, Success or Error through the LiveData that
 * BaseViewModel requires.
 */
package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auth2.BaseViewModel
import com.melnotix.model.solranor.PropertyDetailState
import com.melnotix.remote.repository.PropertySearchRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PropertyDetailViewModel(
    private val propertyDetailRepository: PropertySearchRepository,
    application: Application,
) : BaseViewModel<PropertyDetailState>(application) {

    /**
     * Created on the first access through liveData.
     */
    private val stateLiveData by lazy { MutableLiveData<PropertyDetailState>() }
    override val liveData get() = stateLiveData

    /**
     * Loading is set before the request. An error whose message is null posts the error's
     * description instead.
     */
    fun loadPropertyDetail(propertyId: String) {
        postResult(PropertyDetailState.Loading)
        // The fetch runs on the io scheduler, and results arrive on the main thread.
        val disposable = propertyDetailRepository.getApartmentInfo(propertyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                postResult(PropertyDetailState.Success(it))
            }, {
                postResult(PropertyDetailState.Error(it.message ?: it.toString()))
            })
        // Handed to the base class, which manages the subscription's lifetime.
        addDisposable(disposable)
    }
}
