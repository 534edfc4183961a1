package api;

import com.melnotix.model.profile.SendMessageResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.o_2;

import qr.c0_2;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for sending message.
 */
public interface MailApi {

    /**
     * Each partMap entry becomes a named multipart part, and queryMap adds URL query parameters.
     * Null keys or values in either map throw.
     */
    @Multipart
    @POST("mail.json")
    o_2<SendMessageResponse> sendMessage(
            @PartMap Map<String, c0_2> partMap,
            @QueryMap Map<String, String> queryMap
    );
}
