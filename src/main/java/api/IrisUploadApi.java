/*
 * Uploads one multipart part to a caller-supplied URL, with the caller's type value sent as a Type
 * header; the returned Call must be executed or enqueued.
 */
package api;

import com.melnotix.model.solranor.IrisResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

/**
 * Retrofit API for Ads image upload using Iris.
 */
public interface IrisUploadApi {
    @Multipart
    @POST
    Call<IrisResponse> uploadIris(
            @Url String url,
            @Header("Type") String type,
            @Part MultipartBody.Part body
    );
}
