package api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for fetching [ListAd] detail.
 */
public interface ListAdViewApi {

    /**
     * A null listId omits list_id and requests "view" with no query.
     */
    @GET("view")
    Observable<ResponseBody> getAdView(@Query("list_id") String listId);
}
