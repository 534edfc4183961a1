/*
 * Posts a user report wrapped in GeneralData and emits the server's response in the same wrapper
 * type.
 */
package api;

import com.melnotix.model.common.GeneralData;
import com.melnotix.model.reportuser.ReportUser;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("private/v1/reports")
    Observable<GeneralData<ReportUser>> submitReport(@Body GeneralData<ReportUser> data);
}
