package api;

import com.melnotix.model.profile.SoldAdResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Both methods hit the same endpoint with the same query map and differ only in the returned
 * wrapper type.
 */
public interface SoldAdsApi {
    /**
     * Retrieves sold ads based on the given parameters.
     *
     * @param queryParams A map of query parameters of the request.
     */
    @GET("soldads")
    Observable<SoldAdResponse> getSoldAds(
            @QueryMap Map<String, Object> queryParams
    );

    /**
     * Retrieves sold ads based on the given parameters.
     *
     * @param queryParams A map of query parameters of the request.
     */
    @GET("soldads")
    Single<SoldAdResponse> getSoldAdsSingle(
            @QueryMap Map<String, Object> queryParams
    );
}
