/*
 * Exposes the delete-ad flow through DeleteAdApi as Rx Observables. One call loads the delete
 * options, wrapped in gateway data and meta. The other submits a DeleteRequest.
 */
package com.melnotix.remote.repository

import api.DeleteAdApi

import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.dashboard.DeleteAdOptionData
import com.melnotix.model.dashboard.DeleteRequest
import com.melnotix.model.user.UserDetailResponse

import io.reactivex.rxjava3.core.Observable

class DashboardRepository(private val dashboardApiService: DeleteAdApi) {

    fun fetchDeleteOptions(): Observable<KongGatewayResponseModel<CommonData<List<DeleteAdOptionData>>, MetaModel>> {
        return dashboardApiService.getDeleteAdOptions()
    }

    /**
     * The service's Observable is returned unchanged, and the reply is typed as a
     * UserDetailResponse.
     */
    fun deleteAd(request: DeleteRequest): Observable<UserDetailResponse> {
        return dashboardApiService.deleteAd(request)
    }
}
