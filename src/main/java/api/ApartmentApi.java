/*
 * Declares Retrofit endpoints for apartment data, each returning an RxJava Single or Observable,
 * so a request is sent only when a caller subscribes; fixed paths resolve against the Retrofit
 * base URL.
 */
package api;

import com.melnotix.model.base_model.Data;
import com.melnotix.model.building.ApartmentDetailResponse;
import com.melnotix.model.building.FeatureAgentResponse;
import com.melnotix.model.common.CommonData;
import com.melnotix.model.landing.apartment.PropertyApartmentResponse;
import com.melnotix.model.listing.property.PropertySummaryData;
import com.melnotix.model.nearbyproperty.ListingNearbyProperty;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApartmentApi {
    @GET
    Single<FeatureAgentResponse> getFeatureAgent(@Url String url);

    /**
     * Each map entry is added as a query parameter to the URL the caller gives.
     */
    @GET()
    Single<PropertyApartmentResponse> getApartmentProperties(@Url String url, @QueryMap Map<String, Object> queryParams);

    @GET("apartment/nearby/location")
    Single<Data<List<ListingNearbyProperty>>> getNearbyProperties(@QueryMap Map<String, Object> queryParams);

    @GET("apartment/details")
    Single<ApartmentDetailResponse> getApartmentDetails(@Query("prop_id") String buildingId);

    @GET("apartment/info")
    Observable<CommonData<List<PropertySummaryData>>> getApartmentInfo(@Query("prop_id") String buildingId);

}
