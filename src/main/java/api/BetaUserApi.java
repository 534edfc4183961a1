/*
 * Form-encodes a field map and posts it to mail.json or users.json relative to the base URL,
 * parsing each reply into AddBetaUserResponse.
 */
package api;

import com.melnotix.model.about.AddBetaUserResponse;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit API for adding beta tester.
 */
public interface BetaUserApi {
    /**
     * Each map entry becomes one form field; a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("mail.json")
    Single<AddBetaUserResponse> addBetaUserMail(
            @FieldMap HashMap<String, String> field
    );

    @FormUrlEncoded
    @POST("users.json")
    Single<AddBetaUserResponse> addBetaUserUsers(
            @FieldMap HashMap<String, String> field
    );
}
