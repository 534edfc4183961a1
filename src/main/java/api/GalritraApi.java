/*
 * Requests an audience lookup whose parameters are all path segments; clientId 5, advertisingId
 * abc and type x give c=5/e=app/mid=abc/dt=x/pe=y/rid=y.
 */
package api;

import com.melnotix.model.galritra.Ccauds;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GalritraApi {
    @GET("c={clientId}/e=app/mid={advertisingId}/dt={tokenType}/pe=y/rid=y")
    Observable<Ccauds> getGalritraAudience(
            @Path("clientId") int clientId,
            @Path("advertisingId") String advertisingId,
            @Path("tokenType") String type
    );
}
