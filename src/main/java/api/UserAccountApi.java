/*
 * Posts authentication parameters, reads and updates user details, uploads a profile picture and
 * reads auth data, each against a URL the caller supplies. postAuth returns a Call to run with
 * execute or enqueue; the others return Rx types that each emit one response.
 */
package api;

import com.melnotix.model.User;
import com.melnotix.model.base_model.ApiRequest;
import com.melnotix.model.base_model.Auth;
import com.melnotix.model.profile.ProfilePicUploadResponse;
import com.melnotix.model.user.UserDetailResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UserAccountApi {

    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Call<Auth<User, ApiRequest<User>>> postAuth(
            @Url String url,
            @Body HashMap<String, Object> params
    );

    @GET
    Single<UserDetailResponse> getUserDetail(
            @Url String url
    );

    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Observable<UserDetailResponse> updateUserDetail(
            @Url String url,
            @Body HashMap<String, Object> params
    );

    /**
     * The file part carries its own name and headers, while the update body is sent as a part
     * named update.
     */
    @Multipart
    @POST
    Observable<ProfilePicUploadResponse> uploadProfilePic(
            @Url String url,
            @Part MultipartBody.Part body,
            @Part("update") RequestBody update
    );

    /**
     * Same Auth result type as postAuth, fetched with a GET instead of posting parameters.
     */
    @GET
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    Single<Auth<User, ApiRequest<User>>> getAuth(
            @Url String url
    );

}
