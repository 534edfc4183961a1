/*
 * Reads, adds and removes a user's favourites, with lists wrapped in FavouriteData in both
 * directions. Paths resolve against the base URL, and user ids travel as path segments or query
 * values depending on the endpoint.
 */
package api;

import com.melnotix.model.favourite.FavouriteData;
import com.melnotix.model.favourite.FavouriteItem;
import com.melnotix.model.favourite.Favourites;
import com.melnotix.model.favourite.MiniAttributes;
import com.melnotix.model.favourite.MiniFavouriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit API for fetching favourite.
 */

public interface FavouriteApi {

    /**
     * Each queries entry becomes a query parameter; a null key or value makes Retrofit throw.
     */
    @GET("love/{userId}")
    Single<FavouriteData<List<FavouriteItem<Favourites>>>> getFavourites(
            @Path("userId") String userId,
            @QueryMap Map<String, Object> queries
    );

    @GET("love/listIds")
    Single<FavouriteData<List<FavouriteItem<MiniAttributes>>>> getFavouriteIds(
            @Query("userId") String userId
    );

    @POST("love")
    Single<FavouriteData<List<FavouriteItem<Favourites>>>> addFavourites(
            @Body FavouriteData<List<FavouriteItem<MiniAttributes>>> requestFavourites
    );

    @HTTP(method = "DELETE", path = "love", hasBody = true)
    Single<FavouriteData<List<MiniFavouriteItem>>> removeFavourites(
            @Body FavouriteData<ArrayList<MiniFavouriteItem>> requestFavourites
    );

    @HTTP(method = "DELETE", path = "soldads", hasBody = true)
    Single<FavouriteData<List<FavouriteItem<Favourites>>>> removeSoldAds(
            @Query("userId") String userId
    );

    /**
     * Both ids are URL-encoded into the path, so userId 7 and lid 42 give love/user/7/listId/42.
     */
    @HTTP(method = "DELETE", path = "love/user/{userId}/listId/{lid}")
    Single<FavouriteData<FavouriteItem<Favourites>>> removeFavourite(
            @Path("userId") String userId,
            @Path("lid") String lid
    );
}
