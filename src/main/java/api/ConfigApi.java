/*
 * Declares the GET calls that load app-wide reference data: locations, categories, filters, the
 * home page, the Android config, a version check and ad lists fetched by full URL. Fixed paths
 * resolve against the Retrofit base URL, while getListAdsByUrl and getVersion use the URL given.
 * Each Observable or Single emits one parsed response per subscription.
 */
package api;

import com.melnotix.model.ad_item.ListAd;
import com.melnotix.model.api_versioning.TheMaskVersion;
import com.melnotix.model.category.CategoryAttribute;
import com.melnotix.model.common.AppConfig;
import com.melnotix.model.common.CommonConfig;
import com.melnotix.model.common.CommonData;
import com.melnotix.model.common.KongGatewayResponseModel;
import com.melnotix.model.common.MetaModel;
import com.melnotix.model.filter.FilterAttribute;
import com.melnotix.model.homepage.HomePage;
import com.melnotix.model.location.LocationAttributes;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ConfigApi {

    @GET("locations")
    Observable<KongGatewayResponseModel<CommonData<LocationAttributes>, MetaModel>> getLocations();

    @GET
    Single<KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>> getListAdsByUrl(
            @Url String url
    );

    @GET("home")
    Single<HomePage> getHomePage();

    @GET
    Observable<TheMaskVersion> getVersion(@Url String url);

    @GET("filter/common")
    Observable<KongGatewayResponseModel<CommonData<Map<String, FilterAttribute>>, MetaModel>> getFilters();

    /**
     * categoryId is URL-encoded into the path, so 12 requests filter/12, and a slash inside the
     * value is escaped rather than adding a segment.
     */
    @GET("filter/{categoryId}")
    Observable<KongGatewayResponseModel<CommonData<Map<String, FilterAttribute>>, MetaModel>> getFilterByCategory(
            @Path("categoryId") String categoryId
    );

    @GET("categories")
    Observable<KongGatewayResponseModel<CommonData<CategoryAttribute>, MetaModel>> getCategories();

    /**
     * Each map entry becomes a query parameter on config/android; a null key or value makes
     * Retrofit throw.
     */
    @GET("config/android")
    Observable<AppConfig<CommonConfig>> getAppConfig(@QueryMap Map<String, Object> queryMap);
}
