/*
 * Supplies the homepage layout and the homepage grid ads from the config API as RxJava Singles.
 * The homepage path runs in order: fetch, drop disabled sections, and on any error fall back first
 * to a stored JSON string under "NEW_HOMEPAGE" and then to a bundled asset. Whichever HomePage
 * results, including a fallback one, is handed to remoteUtil under that same key. Grid data is
 * fetched by URL, and each returned item is tracked and turned into an Ad.
 */
package com.melnotix.remote.repository

import android.content.Context
import api.ConfigApi
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.dynamicdata.Ad
import com.melnotix.model.dynamicdata.DynamicData
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.homepage.HomePage
import io.reactivex.rxjava3.core.Single
import org.json.JSONException
import tracking.ListAdPassThrough
import util.RemoteUtil

/**
 * Two contexts are in play: the stored homepage is read through remoteUtil.getContext(), while the
 * bundled asset is read with the injected context.
 */
class HomePageRepository(
    private val context: Context,
    private val maskApiService: ConfigApi,
    private val remoteUtil: RemoteUtil,
) {

    /**
     * Calls the mask api and keeps only the homePage items that are not disabled.
     *
     * The homepage is fetched from the api and cached; if the call fails, the cached homePage is loaded.
     * If there is no cached homePage, it falls back to the bundled asset file.
     */
    fun getHomePage(): Single<HomePage> =
        maskApiService.getHomePage()
            .map(HomePageDataFilter)
            .onErrorReturn(::loadCachedHomePage)
            .doAfterSuccess({ remoteUtil.put("NEW_HOMEPAGE", it) })

    /**
     * Fetches items for the dynamic data items on the homepage. (e.g. cars, motorcycles, etc.)
     */
    fun getDynamicData(url: String): Single<DynamicData> {
        // Nothing is requested or tracked until the returned Single is subscribed. Unlike
        // getHomePage there is no fallback, so a failed request reaches the subscriber as an
        // error.
        return maskApiService.getListAdsByUrl(url)
            .map(DynamicDataMapper)
    }

    private object DynamicDataMapper :
        (KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>) -> DynamicData {
        override fun invoke(response: KongGatewayResponseModel<List<CommonData<ListAd>>, MetaModel>): DynamicData {
            val dynamicDataGridItems = mutableListOf<Ad>()
            response.data.forEach {
                // Tracking runs for every response item before it is converted, so each item is
                // tracked even though only a few of its fields are kept.
                ListAdPassThrough.track(it)
                // Items keep the response order, and listId is turned into a string while the last
                // flag is always false. For example, an item with listId 42 yields
                // Ad(imageGridUrl, "42", adPriceLabel, false).
                it.attributes.let { item ->
                    dynamicDataGridItems.add(
                        Ad(
                            item.imageGridUrl, item.listId.toString(),
                            item.adPriceLabel, false
                        )
                    )
                }
            }
            // An empty data list gives a DynamicData with no Ads rather than an error.
            return DynamicData(dynamicDataGridItems)
        }
    }

    private object HomePageDataFilter : (HomePage) -> HomePage {
        override fun invoke(homePage: HomePage): HomePage {
            // An item is kept only when attributes exist and isDisabled is exactly false. A null
            // attributes or a null isDisabled compares as null, which is not equal to false, so
            // such items are dropped. A null data list stays null.
            homePage.data = homePage.data?.filter { it.attributes?.isDisabled == false }?.toMutableList()
            // The same instance is changed in place and returned, so the copy stored afterwards is
            // the filtered one.
            return homePage
        }
    }

    /**
     * The error itself is not used; any failure of the fetch or of the filter leads here.
     */
    private fun loadCachedHomePage(error: Throwable): HomePage {
        var cachedHomePage: HomePage? = null
        try {
            val cachedHomePageString = SharedPreferencesUtils.getStringFromAppPrefs(
                remoteUtil.getContext(),
                "NEW_HOMEPAGE"
            )

            // A missing or empty stored string skips parsing and goes straight to the asset
            // fallback.
            cachedHomePage = if (cachedHomePageString.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(cachedHomePageString, HomePage::class.java) as HomePage
            }
        } catch (e: JSONException) {
            // A malformed stored string is only logged, which leaves cachedHomePage null so that
            // the asset is used instead.
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }

        if (cachedHomePage == null) {
            val fallbackHomePageString =
                AppHelpers.readAssetFile(context, "new_homepage.json")
            // Parsing the asset is not guarded, so a broken bundled file makes this function throw
            // and the Single still ends in error.
            cachedHomePage = Gson().fromJson(fallbackHomePageString, HomePage::class.java) as HomePage
        }

        return cachedHomePage
    }
}
