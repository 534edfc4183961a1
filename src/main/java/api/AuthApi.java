/*
 * Declares the authentication calls: password reset, a raw JSON post, nuLogin and nuLoginAlt,
 * header-driven authentication and token refresh. Each posts to a URL the caller passes whole
 * through @Url. All but authenticateWithHeaders set no-cache and a JSON content type as static
 * headers; that method takes its headers from the caller's map instead. Single returns need an
 * RxJava 3 call adapter on the Retrofit instance, while Call returns are run by the caller with
 * execute or enqueue.
 */
package api;

import com.melnotix.model.User;
import com.melnotix.model.auth.NuAuthAccount;
import com.melnotix.model.auth.NuAuthRequest;
import com.melnotix.model.auth.NuAuthTokenRequest;
import com.melnotix.model.base_model.ApiRequest;
import com.melnotix.model.base_model.ApiResponse;
import com.melnotix.model.base_model.Auth;
import com.melnotix.my.models.auth.Meta;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit API for making authentication requests
 */
public interface AuthApi {

    /**
     * Emits one Auth result or an error; Retrofit rejects a null url or body before sending.
     */
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Single<Auth<User, ApiRequest<User>>> forgotPassword(
            @Url String url,
            @Body HashMap<String, Object> params
    );

    /**
     * The same forget-password request as forgotPassword, as a Call for ForgetPasswordClient's
     * callback.
     */
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Call<Auth<User, ApiRequest<User>>> forgetPassword(
            @Url String url,
            @Body HashMap<String, Object> params
    );

    /**
     * Sends and receives untyped Gson objects, so the caller builds and reads every field itself.
     */
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Single<com.google.gson.JsonObject> postJson(@Url String url, @Body com.google.gson.JsonObject json);

    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Single<ApiResponse<NuAuthAccount, Meta>> nuLogin(
            @Url String nuAuthUrl,
            @Body ApiRequest<NuAuthRequest> apiRequest
    );

    /**
     * Same request and response types as nuLogin; only the URL the caller passes tells them apart.
     */
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Single<ApiResponse<NuAuthAccount, Meta>> nuLoginAlt(
            @Url String loginUrl,
            @Body ApiRequest<NuAuthRequest> apiRequest
    );

    /**
     * Authenticate with caller-supplied headers.
     */
    @POST
    Single<ApiResponse<NuAuthAccount, Meta>> authenticateWithHeaders(
            @Url String url,
            @HeaderMap Map<String, String> extraHeaders,
            @Body ApiRequest<NuAuthTokenRequest> apiRequest
    );

    /**
     * A null authorizationHeader makes Retrofit omit the Authorization header rather than send it
     * empty.
     */
    @Headers({"Cache-Control: no-cache", "Content-type: application/json"})
    @POST
    Call<ApiResponse<NuAuthAccount, Meta>> refreshToken(
            @Url String url,
            @Header("Authorization") String authorizationHeader,
            @Body ApiRequest<NuAuthTokenRequest> apiRequest
    );

}
