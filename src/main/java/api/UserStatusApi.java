/*
 * Fetches a member's status by member_id from public/v2/user/status and returns the raw, unparsed
 * response body.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit API for fetching member status
 */
public interface UserStatusApi {
    @GET("public/v2/user/status")
    Observable<ResponseBody> getMemberStatus(@Query("member_id") String memberId);
}
