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

import io.reactivex.rxjava3.core.o_2;
import io.reactivex.rxjava3.core.x_2;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApartmentApi {
    @GET
    x_2<FeatureAgentResponse> getFeatureAgent(@Url String url);

    @GET()
    x_2<PropertyApartmentResponse> getApartmentProperties(@Url String url, @QueryMap Map<String, Object> queryParams);

    /**
     * Retrofit rejects null values in a QueryMap, so callers must drop empty entries first.
     */
    @GET("apartment/nearby/location")
    x_2<Data<List<ListingNearbyProperty>>> getNearbyProperties(@QueryMap Map<String, Object> queryParams);

    @GET("apartment/details")
    x_2<ApartmentDetailResponse> getApartmentDetails(@Query("prop_id") String buildingId);

    @GET("apartment/info")
    o_2<CommonData<List<PropertySummaryData>>> getApartmentInfo(@Query("prop_id") String buildingId);

}
