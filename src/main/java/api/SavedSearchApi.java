/*
 * Declares Retrofit calls for creating, listing, updating and deleting a user's saved searches,
 * and for reading and changing that user's notification settings. Each method returns a Retrofit
 * Call, which runs only when the caller executes or enqueues it. Every response is a
 * SavedSearchRemote holding a payload plus a second type parameter, and request bodies, where
 * sent, use the same wrapper.
 */
package api;

import com.melnotix.model.savedsearch.SavedSearch;
import com.melnotix.model.savedsearch.SavedSearchData;
import com.melnotix.model.savedsearch.SavedSearchNotification;
import com.melnotix.model.savedsearch.SavedSearchRemote;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SavedSearchApi {

    @POST("saved-search/batch/deletes")
    Call<SavedSearchRemote<List<SavedSearchData<String>>, String>> deleteSavedSearches(@Body SavedSearchRemote<List<SavedSearchData<String>>, String> savedSearchRemote);

    /**
     * The body wraps a single SavedSearchData, while the response wraps a list of them.
     */
    @PATCH("saved-search/{ssId}")
    Call<SavedSearchRemote<List<SavedSearchData<SavedSearch>>, SavedSearch>> updateSavedSearch(
            @Path("ssId") String savedSearchId,
            @Body SavedSearchRemote<SavedSearchData<SavedSearch>, String> savedSearchRemote
    );

    @POST("saved-search")
    Call<SavedSearchRemote<List<SavedSearchData<SavedSearch>>, SavedSearch>> createSavedSearch(@Body SavedSearchRemote<SavedSearchData<SavedSearch>, String> savedSearchRemote);

    @PATCH("users/{userId}/configs")
    Call<SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>> updateSavedSearchNotification(
            @Path("userId") String userId,
            @Body SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String> savedSearchRemote
    );

    @DELETE("users/saved-search/{userId}")
    Call<SavedSearchRemote<List<SavedSearchData<String>>, String>> deleteUserSavedSearches(@Path("userId") String userId);

    @GET("users/{userId}/configs")
    Call<SavedSearchRemote<SavedSearchData<SavedSearchNotification>, String>> getSavedSearchNotification(@Path("userId") String userId);

    /**
     * Results are paged: offset and limit are sent as integer query parameters next to the user
     * value.
     */
    @GET("saved-search")
    Call<SavedSearchRemote<List<SavedSearchData<SavedSearch>>, SavedSearch>> getSavedSearches(@Query("user") String user, @Query("offset") int offset, @Query("limit") int limit);

}
