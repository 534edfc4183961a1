/*
 * Sends a message as a multipart POST to mail.json, where each partMap key names a part and each
 * queryMap entry is added to the URL.
 */
package api;

import com.melnotix.model.profile.SendMessageResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for sending message.
 */
public interface MailApi {

    @Multipart
    @POST("mail.json")
    Observable<SendMessageResponse> sendMessage(
            @PartMap Map<String, RequestBody> partMap,
            @QueryMap Map<String, String> queryMap
    );
}
