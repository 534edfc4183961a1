/*
 * Looks up a profile on the same search path by either user_id or url_path; a null argument drops
 * that query parameter.
 */
package api;

import com.melnotix.model.profile.ProfileResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileSearchApi {

    @GET("search")
    Observable<ProfileResponse> searchByUserId(@Query("user_id") String userId);

    @GET("search")
    Observable<ProfileResponse> searchByUrlPath(@Query("url_path") String urlPath);

}
