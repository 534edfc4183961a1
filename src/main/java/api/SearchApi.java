/*
 * Runs listing searches and ad counts, passing every filter as a query map entry.
 */
package api;

import com.melnotix.model.ad_item.ListAd;
import com.melnotix.model.common.CommonData;
import com.melnotix.model.common.KongGatewayResponseModel;
import com.melnotix.model.common.MetaModel;
import com.melnotix.model.profile.CountResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for fetching listing / search result.
 */
public interface SearchApi {

    @GET("search")
    Single<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> search(
            @QueryMap Map<String, Object> queries
    );

    /**
     * Same query map and response type as search, on the path that includes featured results.
     */
    @GET("search/include/featured")
    Single<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> searchFeatured(
            @QueryMap Map<String, Object> queries
    );

    /**
     * Identical request to search; only the Rx type differs, emitting through an Observable
     * instead of a Single.
     */
    @GET("search")
    Observable<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> searchObservable(
            @QueryMap Map<String, Object> queries
    );

    /**
     * A null key or value in the map makes Retrofit throw.
     */
    @GET("count")
    Observable<CountResponse> countAds(
            @QueryMap Map<String, Object> queries
    );
}
