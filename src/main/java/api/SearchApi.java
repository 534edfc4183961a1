package api;

import com.melnotix.model.ad_item.ListAd;
import com.melnotix.model.common.CommonData;
import com.melnotix.model.common.KongGatewayResponseModel;
import com.melnotix.model.common.MetaModel;
import com.melnotix.model.profile.CountResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.o_2;
import io.reactivex.rxjava3.core.x_2;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for fetching listing / search result.
 */
public interface SearchApi {

    /**
     * Map entries become query parameters. A null key or value throws IllegalArgumentException
     * when the request is built.
     */
    @GET("search")
    x_2<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> search(
            @QueryMap Map<String, Object> queries
    );

    @GET("search/include/featured")
    x_2<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> searchFeatured(
            @QueryMap Map<String, Object> queries
    );

    /**
     * Same request as search; only the return type differs.
     */
    @GET("search")
    o_2<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> searchObservable(
            @QueryMap Map<String, Object> queries
    );

    @GET("count")
    o_2<CountResponse> countAds(
            @QueryMap Map<String, Object> queries
    );
}
