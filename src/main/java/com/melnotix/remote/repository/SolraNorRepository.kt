/*
 * Wraps JobApplyApi as Rx Observables. It loads a SolraNor form view either from a given URL or
 * from the getNewApartmentForm endpoint, and it submits a filled job-apply form to a URL.
 */
package com.melnotix.remote.repository

import api.JobApplyApi

import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.common.GeneralData
import com.melnotix.model.job.ApplyJobSubmitResponse
import com.melnotix.model.listing.JobFormData

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

class SolraNorRepository(private val eyrieApiService: JobApplyApi) {

    fun fetchSolraNorView(url: String): Observable<SolraNorViewResponse> {
        return eyrieApiService.getSolraNorForm(url)
    }

    fun fetchSolraNorViewDefault(): Observable<SolraNorViewResponse> {
        return eyrieApiService.getNewApartmentForm()
    }

    /**
     * The form fields travel as a HashMap of nullable values inside JobFormData and GeneralData
     * and are passed on unchanged.
     */
    fun submitApplyJob(
        url: String,
        requestBodyData: GeneralData<JobFormData<HashMap<String, Any?>>>,
    ): Observable<ApplyJobSubmitResponse> {
        return eyrieApiService.submitApplyJob(url, requestBodyData)
    }
}
