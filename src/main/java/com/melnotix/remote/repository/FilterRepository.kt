/*
 * Serves filter attribute data, either straight from the API by category or through a JSON cache
 * kept in app preferences under FILTER_COMMON. getFilterCommonFromCache decides on the calling
 * thread whether the cache can stand alone. If it cannot, it chains an API fetch, then a lazy
 * local read that emits whatever the cache then holds. The API fetch stamps its result with a
 * version string built from the cached MASK_VERSION and saves it. Because the check and the stamp
 * use the same three-part format, a change to any cached version makes the next online call
 * refetch.
 */
package com.melnotix.remote.repository

import api.ConfigApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.api_versioning.TheMaskVersion
import com.melnotix.model.common.CommonData
import com.melnotix.model.filter.FilterAttribute
import io.reactivex.rxjava3.core.Observable
import org.json.JSONException
import util.RemoteUtil

class FilterRepository constructor(private val maskApiService: ConfigApi, private val remoteUtil: RemoteUtil) {

    /**
     * Uncached path: each call hits the API and unwraps the response's data field, and nothing is
     * written to preferences.
     */
    fun getFilterByCategory(categoryId: String): Observable<CommonData<Map<String, FilterAttribute>>> = maskApiService.getFilterByCategory(categoryId).map { t -> t.data }

    fun getFilterCommonFromCache(): Observable<CommonData<Map<String, FilterAttribute>>> {

        var hasInternetAccess = false

        if (remoteUtil.isConnected) {
            hasInternetAccess = true
        }


        var filterCommonInSharedPrefObject: CommonData<Map<String, FilterAttribute>>? = null
        try {
            // Missing, empty or malformed JSON all leave the cached object null, which when online
            // forces an API fetch.
            val filterInSharedPrefString: String? = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "FILTER_COMMON")

            if (filterInSharedPrefString != null && filterInSharedPrefString.isNotEmpty()) {
                filterCommonInSharedPrefObject = Gson().fromJson(filterInSharedPrefString, object : TypeToken<CommonData<Map<String, FilterAttribute>>>() {}.type)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }

        var maskVersionInSharedPrefObject: TheMaskVersion? = null
        try {
            val maskVersionInSharedPrefString: String? = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "MASK_VERSION")

            if (maskVersionInSharedPrefString != null && maskVersionInSharedPrefString.isNotEmpty()) {
                maskVersionInSharedPrefObject = Gson().fromJson(maskVersionInSharedPrefString, TheMaskVersion::class.java)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Joins the three cached versions with "+", so 3, 1 and 12 give "3+1+12". Without a saved
        // MASK_VERSION this becomes "null+null+null", but it is then never compared. The condition
        // below reduces to this: offline always uses the cache alone, and online uses it alone
        // only when both cached objects exist and the filter's modelVersion equals this string.
        // For example, a cache stamped "3+1+11" triggers an API fetch online with the versions
        // above.
        val versionString = maskVersionInSharedPrefObject?.maskApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.khalApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.appVersion.toString()

        // Online with a missing cache or a cache saved under another API version means a refresh from the API
        val isUsingCacheOnly: Boolean = ((filterCommonInSharedPrefObject != null && maskVersionInSharedPrefObject != null) || !hasInternetAccess) && (!hasInternetAccess || filterCommonInSharedPrefObject == null || maskVersionInSharedPrefObject == null || filterCommonInSharedPrefObject.modelVersion == versionString)

        val filterFromApi: Observable<CommonData<Map<String, FilterAttribute>>>? = if (!isUsingCacheOnly) {
            getFilterCommonFromApi()
        } else {
            null
        }
        val filterFromLocal = getFilterCommonFromLocal()

        // On the refresh path, subscribers receive two items: the API result, then its saved copy
        // read back. If the API errors, concat stops and the local copy is not emitted.
        return if (filterFromApi != null) {
            // The local source is subscribed only after the API source completes, so it reads the
            // copy the API result has just saved.
            Observable.concatArray(filterFromApi, filterFromLocal)
        } else {
            filterFromLocal
        }
    }

    private fun getFilterCommonFromApi(): Observable<CommonData<Map<String, FilterAttribute>>> {
        return maskApiService.getFilters().map { filterCommonResponse ->

            val filterCommon = filterCommonResponse.data

            // The version is read when the API item arrives, not reused from
            // getFilterCommonFromCache, so it reflects any MASK_VERSION saved in between.
            var maskVersionInSharedPrefObject: TheMaskVersion? = null
            try {
                val maskVersionInSharedPrefString: String? = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "MASK_VERSION")

                if (maskVersionInSharedPrefString != null && maskVersionInSharedPrefString.isNotEmpty()) {
                    maskVersionInSharedPrefObject = Gson().fromJson(maskVersionInSharedPrefString, TheMaskVersion::class.java)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // With no saved MASK_VERSION, modelVersion stays as received, and the next online
            // check refetches anyway because it needs that version.
            if (maskVersionInSharedPrefObject != null) {
                filterCommon.modelVersion = maskVersionInSharedPrefObject?.maskApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.khalApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.appVersion.toString()
            }

            // serializeNulls writes null fields explicitly, and the explicit TypeToken keeps the
            // generic map type for the round trip through getFilterCommonFromLocal.
            val filterString: String = GsonBuilder().enableComplexMapKeySerialization().serializeNulls().create().toJson(filterCommon, object : TypeToken<CommonData<Map<String, FilterAttribute>>>() {}.type)

            SharedPreferencesUtils.saveStringToAppPrefs(remoteUtil.getContext(), "FILTER_COMMON", filterString)

            filterCommon
        }
    }

    private fun getFilterCommonFromLocal(): Observable<CommonData<Map<String, FilterAttribute>>> {
        // No scheduler is set here, so the preference read runs on whichever thread subscribes.
        return Observable.create { emitter ->
            if (!emitter.isDisposed) {

                var filterCommonInSharedPrefObject: CommonData<Map<String, FilterAttribute>>? = null
                try {
                    val filterInSharedPrefString: String? = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "FILTER_COMMON")

                    if (filterInSharedPrefString != null && filterInSharedPrefString.isNotEmpty()) {
                        filterCommonInSharedPrefObject = Gson().fromJson(filterInSharedPrefString, object : TypeToken<CommonData<Map<String, FilterAttribute>>>() {}.type)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // With nothing cached, this source completes without emitting an item.
                if (filterCommonInSharedPrefObject != null) {
                    emitter.onNext(filterCommonInSharedPrefObject)
                }
                emitter.onComplete()
            }
        }
    }

}
