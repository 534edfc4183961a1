/*
 * Fetches similar ads for a listing id, with a helper that fills in the limit argument from a bit
 * mask of defaulted parameters.
 */
package api;

import com.melnotix.model.adview.recommendedAds.RecommendedAdsResponse;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendedAdsApi {
    @GET("similar-ads")
    Single<RecommendedAdsResponse> getRecommendedAds(
            @Query("list_id") String listId,
            @Query("limit") String limit
    );

    public static final class RecommendedAdsApiDefaults {
        public static Single<RecommendedAdsResponse> getRecommendedAds(RecommendedAdsApi recommendedAdsApi, String listId, String limit, int defaultsMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendedAds");
            }
            // When the mask has the 2 bit set, limit becomes "8", and listId is never defaulted;
            // for example, mask 2 with a null limit sends limit=8.
            if ((defaultsMask & 2) != 0) {
                limit = "8";
            }
            return recommendedAdsApi.getRecommendedAds(listId, limit);
        }
    }
}
