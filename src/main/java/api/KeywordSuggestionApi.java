/*
 * Fetches keyword suggestions from a versioned path; apiVersion v1 with a query map holding q=car
 * requests v1/keywords/search?q=car.
 */
package api;

import com.melnotix.model.listing.search.SearchSuggestionResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for fetching the suggested searches
 */

public interface KeywordSuggestionApi {
    @GET("{version}/keywords/search")
    Single<SearchSuggestionResponse> searchKeywords(
            @Path("version") String apiVersion,
            @QueryMap Map<String, Object> queries
    );
}
