package api;

import com.melnotix.model.profile.ProfileResponse;

import io.reactivex.rxjava3.core.o_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileSearchApi {

    /**
     * Both methods call "search" and differ only in which query key is sent. A null argument sends
     * no query at all.
     */
    @GET("search")
    o_2<ProfileResponse> searchByUserId(@Query("user_id") String userId);

    @GET("search")
    o_2<ProfileResponse> searchByUrlPath(@Query("url_path") String urlPath);

}
