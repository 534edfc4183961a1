/*
 * Forwards a user report to the report API and returns its response as an Observable, with no
 * mapping or error handling.
 */
package com.melnotix.remote.repository

import api.ReportApi
import com.melnotix.model.common.GeneralData
import com.melnotix.model.reportuser.ReportUser
import io.reactivex.rxjava3.core.Observable

class ReportUserRepository(
    private val reportUserApiService: ReportApi,
) {

    fun reportUser(params: GeneralData<ReportUser>): Observable<GeneralData<ReportUser>> {
        return reportUserApiService.submitReport(params)
    }
}
