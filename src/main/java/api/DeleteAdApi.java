/*
 * Fetches the reasons offered when deleting an ad and sends the delete request itself.
 */
package api;

import com.melnotix.model.common.CommonData;
import com.melnotix.model.common.KongGatewayResponseModel;
import com.melnotix.model.common.MetaModel;
import com.melnotix.model.dashboard.DeleteAdOptionData;
import com.melnotix.model.dashboard.DeleteRequest;
import com.melnotix.model.user.UserDetailResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;

/**
 * Retrofit API for delete ad module.
 */
public interface DeleteAdApi {

    @GET("delete_ad/list")
    Observable<KongGatewayResponseModel<CommonData<List<DeleteAdOptionData>>, MetaModel>> getDeleteAdOptions();

    @HTTP(method = "DELETE", path = "ad/delete", hasBody = true)
    Observable<UserDetailResponse> deleteAd(@Body DeleteRequest deleteRequest);
}
