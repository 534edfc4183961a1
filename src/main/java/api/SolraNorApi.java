/*
 * Declares the ad form calls: fetching form structures, search pages and value options; creating,
 * updating and drafting ads; uploading images and secure documents; reading saved form data; and
 * deleting by URL. Most methods take a URL the caller builds, while getNewAdForm and getEditAdForm
 * use fixed paths. The upload methods and saveAdRaw return Call, which the caller runs with
 * execute or enqueue; the rest return Observables.
 */
package api;

import com.melnotix.model.solranor.SolraNorViewResponse;
import com.melnotix.model.solranor.AdsDataCommon;
import com.melnotix.model.solranor.AdsDataResponse;
import com.melnotix.model.solranor.IrisResponse;
import com.melnotix.model.solranor.SecureDocumentResponse;
import com.melnotix.model.solranor.ValueOptionResponse;
import com.melnotix.model.solranor.search.SearchResponse;
import com.melnotix.model.common.GeneralData;
import com.melnotix.model.common.GeneralEditData;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit API for fetching data for Ad Insert module.
 */
public interface SolraNorApi {

    /**
     * The query string is part of the fixed path, so action and page are always new and 1.
     */
    @GET("private/v1/structure/action/new/page/1?action=new&page=1")
    Observable<SolraNorViewResponse> getNewAdForm();

    @GET
    Observable<SearchResponse> getSearchPage(@Url String url);

    @GET
    Observable<ValueOptionResponse> getValueOptions(@Url String url);

    @POST
    Observable<GeneralData<AdsDataResponse<HashMap<String, Object>>>> createAd(
            @Url String url,
            @Body GeneralData<AdsDataCommon<HashMap<String, Object>>> body
    );

    /**
     * Differs from createAd only in taking a GeneralEditData wrapper; the response type is the
     * same.
     */
    @POST
    Observable<GeneralData<AdsDataResponse<HashMap<String, Object>>>> updateAd(
            @Url String url,
            @Body GeneralEditData<AdsDataCommon<HashMap<String, Object>>> body
    );

    /**
     * Returns the raw response body, leaving parsing to the caller.
     */
    @POST
    Observable<ResponseBody> submitAdDraft(
            @Url String url,
            @Body GeneralData<AdsDataCommon<HashMap<String, Object>>> body
    );

    @Multipart
    @POST
    Call<IrisResponse> uploadIrisImage(
            @Url String url,
            @Part MultipartBody.Part body
    );

    @Multipart
    @POST
    Call<SecureDocumentResponse> uploadSecureDocument(
            @Url String url,
            @Part MultipartBody.Part body
    );

    @GET
    Observable<GeneralData<HashMap<String, Object>>> getAdFormData(@Url String url);

    /**
     * ad_id is appended as a query parameter; a null adId leaves it off.
     */
    @GET("private/v1/structure/action/edit/page/1")
    Observable<SolraNorViewResponse> getEditAdForm(@Query("ad_id") String adId);

    @POST
    Call<GeneralData<AdsDataResponse<HashMap<String, Object>>>> saveAdRaw(@Url String url, @Body GeneralData<HashMap<String, Object>> body);

    @GET
    Observable<SolraNorViewResponse> getSolraNorPage(@Url String url);

    @DELETE
    Observable<ResponseBody> deleteAdByUrl(@Url String url);
}
