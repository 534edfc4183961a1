package api;

import java.util.HashMap;

import io.reactivex.rxjava3.core.o_2;

import qr.e0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Ad View API
 *
 */
public interface AdViewApi {

    /**
     * Relative path resolved against the base URL, which must end in "/".
     */
    @POST("adview")
    o_2<e0_2> postAdView(@Body HashMap<String, Object> params);
}
