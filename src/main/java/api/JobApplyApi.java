/*
 * Loads a job application form from a given URL or from a fixed apartment form path, then posts
 * the filled form to a URL the caller passes.
 */
package api;

import com.melnotix.model.solranor.SolraNorViewResponse;
import com.melnotix.model.common.GeneralData;
import com.melnotix.model.job.ApplyJobSubmitResponse;
import com.melnotix.model.listing.JobFormData;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit API for Apply Job.
 */
public interface JobApplyApi {

    @GET
    Observable<SolraNorViewResponse> getSolraNorForm(@Url String url);

    /**
     * Fixed to page 1 in the path. getSolraNorForm takes any url instead.
     */
    @GET("structure/form/new_apartment/page/1")
    Observable<SolraNorViewResponse> getNewApartmentForm();

    /**
     * Same body shape as the customer support submissions; a null url or body makes Retrofit throw
     * before sending.
     */
    @POST
    Observable<ApplyJobSubmitResponse> submitApplyJob(
            @Url String url,
            @Body GeneralData<JobFormData<HashMap<String, Object>>> body
    );

}
