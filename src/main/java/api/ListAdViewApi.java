package api;

import io.reactivex.rxjava3.core.o_2;

import qr.e0_2;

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
    o_2<e0_2> getAdView(@Query("list_id") String listId);
}
