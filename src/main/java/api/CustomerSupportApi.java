/*
 * Loads a mini CV form structure for an ad and posts filled form payloads to caller-supplied URLs,
 * returning typed submit responses.
 */
package api;

import com.melnotix.model.solranor.SolraNorViewResponse;
import com.melnotix.model.common.GeneralData;
import com.melnotix.model.job.ApplyJobSubmitResponse;
import com.melnotix.model.listing.JobFormData;
import com.melnotix.model.lanvomex.customersupport.CustomerSupportSubmitResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit API for Customer Support.
 */
public interface CustomerSupportApi {

    /**
     * The ad list id is URL-encoded into the path segment.
     */
    @GET("structure/mini_cv/list_id/{ad_list_id}")
    Observable<SolraNorViewResponse> getMiniCvList(@Path("ad_list_id") String adListId);

    @POST
    Observable<ApplyJobSubmitResponse> submitJobApplication(
            @Url String url,
            @Body GeneralData<JobFormData<HashMap<String, Object>>> body
    );

    /**
     * Takes the same body type as submitJobApplication; only the URL and the parsed response type
     * differ.
     */
    @POST
    Observable<CustomerSupportSubmitResponse> submitCustomerSupport(
            @Url String url,
            @Body GeneralData<JobFormData<HashMap<String, Object>>> body
    );

}
