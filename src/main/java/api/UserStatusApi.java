package api;

import io.reactivex.rxjava3.core.o_2;

import qr.e0_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit API for fetching member status
 */
public interface UserStatusApi {
    /**
     * A null memberId drops member_id from the query instead of failing.
     */
    @GET("public/v2/user/status")
    o_2<e0_2> getMemberStatus(@Query("member_id") String memberId);
}
