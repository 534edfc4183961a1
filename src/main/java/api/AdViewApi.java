/*
 * Posts a parameter map, serialized by the Retrofit converter, to the relative path adview and
 * returns the raw response body.
 */
package api;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ad View API
 *
 */
public interface AdViewApi {

    @POST("adview")
    Observable<ResponseBody> postAdView(@Body HashMap<String, Object> params);
}
