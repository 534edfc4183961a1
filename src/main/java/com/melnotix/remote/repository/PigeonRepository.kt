/*
 * Forwards customer-support, job-application and SolraNor view requests unchanged to
 * CustomerSupportApi and returns its Observables.
 */
package com.melnotix.remote.repository

import api.CustomerSupportApi
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.common.GeneralData
import com.melnotix.model.job.ApplyJobSubmitResponse
import com.melnotix.model.listing.JobFormData
import com.melnotix.model.lanvomex.customersupport.CustomerSupportSubmitResponse
import io.reactivex.rxjava3.core.Observable

class PigeonRepository constructor(private val pigeonApiService: CustomerSupportApi) {

    /**
     * The ad id is passed to getMiniCvList.
     */
    fun getSolraNorView(adId: String): Observable<SolraNorViewResponse> {
        return pigeonApiService.getMiniCvList(adId)
    }

    fun submitCustomerSupport(
        url: String,
        requestBodyData: GeneralData<JobFormData<HashMap<String, Any>>>
    ): Observable<CustomerSupportSubmitResponse> {
        return pigeonApiService.submitCustomerSupport(url, requestBodyData)
    }

    /**
     * Same as submitCustomerSupport, except that the form values here may be null.
     */
    fun submitJobApplication(
        url: String,
        requestBodyData: GeneralData<JobFormData<HashMap<String, Any?>>>
    ): Observable<ApplyJobSubmitResponse> {
        return pigeonApiService.submitJobApplication(url, requestBodyData)
    }
}
