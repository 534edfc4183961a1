/*
 * Posts a parameter map to a caller-supplied URL and parses the reply as an ApiRequest wrapping
 * warranty attributes.
 */
package api;

import com.melnotix.model.base_model.ApiRequest;
import com.melnotix.model.carwarranty.WarrantyResponseAttributes;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Car Warranty API
 */
public interface CarWarrantyApi {

    @POST
    Single<ApiRequest<WarrantyResponseAttributes>> requestCarWarranty(@Url String url, @Body HashMap<String, Object> params);
}
