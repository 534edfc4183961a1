package com.melnotix.my.dash.viewmodels

import android.app.Application
import androidx.lifecycle.f0_2
import app.auth2.BaseViewModel
import com.melnotix.model.solranor.PropertyDetailState
import com.melnotix.remote.repository.PropertySearchRepository

class PropertyDetailViewModel(
    private val propertyDetailRepository: PropertySearchRepository,
    application: Application,
) : BaseViewModel<PropertyDetailState>(application) {

    private val stateLiveData by lazy { f0_2<PropertyDetailState>() }
    override fun getLiveData() = stateLiveData

    /**
     * Loading is set before the request. An error whose message is null sets nothing, so the state
     * stays at Loading.
     */
    fun loadPropertyDetail(propertyId: String) {
        postResult(PropertyDetailState.Loading)
        propertyDetailRepository.fetchPropertySummaries(propertyId)
            .observeOn(ro.b_2.c())
            .subscribeOn(qp.a_2.b())
            .subscribe({
                postResult(PropertyDetailState.Success(it))
            }, {
                it.message?.let { message ->
                    postResult(PropertyDetailState.Error(message))
                }
            })
        registerDisposables(disposables)
    }
}
