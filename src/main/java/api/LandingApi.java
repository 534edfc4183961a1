/*
 * Fetches property landing content: a fixed v3/landing page plus search results, apartment
 * directory, apartment detail, listing metadata and location data. Each of the latter comes from a
 * URL the caller builds. An absolute URL passed to these @Url methods replaces the base URL, and a
 * relative one resolves against it.
 */
package api;

import com.melnotix.model.ad_item.ListAd;
import com.melnotix.model.common.CommonData;
import com.melnotix.model.common.GeneralData;
import com.melnotix.model.common.KongGatewayResponseModel;
import com.melnotix.model.common.MetaModel;
import com.melnotix.model.landing.ApartmentDirectoryPageResponse;
import com.melnotix.model.landing.PropertyLandingPageResponse;
import com.melnotix.model.landing.PropertyListingMetadataResponse;
import com.melnotix.model.landing.apartment.PropertyApartmentResponse;
import com.melnotix.model.location.LocationAttributes;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit API for landing related pages (e.g. Property Page)
 */
public interface LandingApi {

    /**
     * Parses into the same ad-list wrapper type as SearchApi.search.
     */
    @GET
    Single<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> getLandingSearch(
            @Url String url
    );

    @GET("v3/landing")
    Observable<PropertyLandingPageResponse> getPropertyLanding();

    @GET
    Observable<ApartmentDirectoryPageResponse> getApartmentDirectory(
            @Url String url
    );

    @GET
    Observable<PropertyApartmentResponse> getPropertyApartment(
            @Url String url
    );

    @GET
    Observable<PropertyListingMetadataResponse> getPropertyListingMetadata(
            @Url String url
    );

    @GET
    Observable<GeneralData<LocationAttributes>> getLocationData(
            @Url String url
    );
}
