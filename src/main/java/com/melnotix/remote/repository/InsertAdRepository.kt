/*
 * Wraps the ad form endpoints of SolraNorApi: loading new and edit forms, form data and value
 * options, searching, submitting or updating ads, and uploading files. Reads and most submissions
 * return RxJava Observables. postAdData and both uploads instead return Retrofit Calls, which the
 * caller must execute or enqueue. No state is kept between calls, so they may be made in any
 * order.
 */
package com.melnotix.remote.repository

import api.SolraNorApi
import com.melnotix.model.solranor.SolraNorViewResponse
import com.melnotix.model.solranor.AdsDataCommon
import com.melnotix.model.solranor.AdsDataResponse
import com.melnotix.model.solranor.IrisResponse
import com.melnotix.model.solranor.SecureDocumentResponse
import com.melnotix.model.solranor.ValueOptionResponse
import com.melnotix.model.solranor.search.SearchResponse
import com.melnotix.model.common.GeneralData
import com.melnotix.model.common.GeneralEditData
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import okhttp3.ResponseBody
import okhttp3.MultipartBody
import retrofit2.Call

/**
 * Pass-through to SolraNorApi. Each method returns the API result unchanged, so threading and
 * error handling are the caller's job.
 */
class InsertAdRepository(private val insertAdApiService: SolraNorApi) {

  /**
   * Emits the response body of deleteAdByUrl without parsing it.
   */
  fun fetchRawResponse(url: String): Observable<ResponseBody> =
    insertAdApiService.deleteAdByUrl(url)

  fun fetchSolraNorViewByUrl(url: String): Observable<SolraNorViewResponse> =
    insertAdApiService.getSolraNorPage(url)

  /**
   * Loads the form for an existing ad by its id via getEditAdForm, while fetchSolraNorView loads a
   * blank form for a new ad.
   */
  fun fetchSolraNorViewById(adId: String): Observable<SolraNorViewResponse> =
    insertAdApiService.getEditAdForm(adId)

  fun fetchGeneralHashMap(url: String): Observable<GeneralData<HashMap<String, Any>>> =
    insertAdApiService.getAdFormData(url)

  fun fetchSolraNorView(): Observable<SolraNorViewResponse> =
    insertAdApiService.getNewAdForm()

  fun fetchValueOptions(url: String): Observable<ValueOptionResponse> =
    insertAdApiService.getValueOptions(url)

  fun searchAds(url: String): Observable<SearchResponse> =
    insertAdApiService.getSearchPage(url)

  // Submits ad data as a Retrofit Call instead of a reactive stream
  fun postAdData(url: String, generalData: GeneralData<HashMap<String, Any>>): Call<GeneralData<AdsDataResponse<HashMap<String, Any>>>> =
    insertAdApiService.saveAdRaw(url, generalData)

  /**
   * Unlike postAdData, the payload is wrapped in AdsDataCommon, the request goes to createAd and
   * the result is a stream.
   */
  fun postAdDataWithMetadata(url: String, generalData: GeneralData<AdsDataCommon<HashMap<String, Any>>>): Observable<GeneralData<AdsDataResponse<HashMap<String, Any>>>> =
    insertAdApiService.createAd(url, generalData)

  // Submit edit ad (RxJava)
  fun postAdEditData(url: String, generalData: GeneralEditData<AdsDataCommon<HashMap<String, Any>>>): Observable<GeneralData<AdsDataResponse<HashMap<String, Any>>>> =
    insertAdApiService.updateAd(url, generalData)

  // Same request body as postAdDataWithMetadata, but emits the raw response body
  fun postAdDataRaw(url: String, generalData: GeneralData<AdsDataCommon<HashMap<String, Any>>>): Observable<ResponseBody> =
    insertAdApiService.submitAdDraft(url, generalData)

  /**
   * Returns an unexecuted Call, so nothing is sent until the caller runs it, and the caller must
   * build the multipart part.
   */
  fun uploadImage(url: String, image: MultipartBody.Part): Call<IrisResponse> =
    insertAdApiService.uploadIrisImage(url, image)

  /**
   * Has the same Call contract as uploadImage, and the part named image here carries the document.
   */
  fun uploadSecureDocument(url: String, image: MultipartBody.Part): Call<SecureDocumentResponse> =
    insertAdApiService.uploadSecureDocument(url, image)
}
