/*
 * Supplies location data with a cache-or-refresh scheme: a JSON copy in app preferences under
 * LOCATION, stamped with a version string built from the cached MASK_VERSION. getLocation decides
 * synchronously whether an API fetch is needed, then returns either a local read or the API stream
 * followed by that read. A failed API request does not end the stream; its error is replaced by
 * data from a bundled asset file. That data is versioned, given the previous cached copy through
 * updateSelectedData and saved like a real response. localLocation offers a blocking read of the
 * same cached copy.
 */
package com.melnotix.remote.repository

import android.app.Application
import api.ConfigApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.api_versioning.TheMaskVersion
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import com.melnotix.model.location.LocationAttributes
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import util.RemoteUtil

class LocationRepository(
    private val maskApiService: ConfigApi,
    private val remoteUtil: RemoteUtil,
    application: Application,
) {

    /**
     * Used only to open the asset fallback; preference access goes through remoteUtil.getContext()
     * instead.
     */
    private val context = application.applicationContext

    /**
     * Set by getLocation on every call. apiLocationObservable is replaced only when a refresh is
     * chosen, so on cache-only calls it still holds an earlier call's API stream.
     */
    private var locationObservable: Observable<LocationAttributes>? = null
    private var apiLocationObservable: Observable<LocationAttributes>? = null

    /**
     * Blocking read of the cached copy on the caller's thread, which returns null when nothing is
     * saved or the JSON is malformed, and never touches the network.
     */
    val localLocation: LocationAttributes?
        get() {
            try {
                val locationInSharedPrefString: String? =
                    SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "LOCATION")

                if (locationInSharedPrefString != null && locationInSharedPrefString.isNotEmpty()) {
                    return Gson().fromJson(
                        locationInSharedPrefString,
                        LocationAttributes::class.java
                    )
                }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            return null
        }


    /* Use this method to get Location from API first, or Local */
    fun getLocation(): Observable<LocationAttributes> {

        var hasInternetAccess = false

        if (remoteUtil.isConnected) {
            hasInternetAccess = true
        }


        var locationInSharedPrefObject: LocationAttributes? = null
        try {
            val locationInSharedPrefString: String? = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "LOCATION")

            if (locationInSharedPrefString != null && locationInSharedPrefString.isNotEmpty()) {
                locationInSharedPrefObject = Gson().fromJson(locationInSharedPrefString, LocationAttributes::class.java)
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

        // Uses the same format as the stamp written in getLocationFromApi, so versions 4, 2 and 30
        // give "4+2+30". Offline always means local only. Online means local only just when both
        // the location and MASK_VERSION are cached and the location's modelVersion equals this
        // string, so a copy stamped "4+2+29" is refetched.
        val versionString = maskVersionInSharedPrefObject?.maskApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.khalApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.appVersion.toString()

        // Online with a missing cache or a cache saved under another API version means a refresh from the API
        val isUsingCacheOnly: Boolean = ((locationInSharedPrefObject != null && maskVersionInSharedPrefObject != null) || !hasInternetAccess) && (!hasInternetAccess || locationInSharedPrefObject == null || maskVersionInSharedPrefObject == null || locationInSharedPrefObject.modelVersion == versionString)

        if (!isUsingCacheOnly) {
            apiLocationObservable = getLocationFromApi()
        }
        val localObservable = getLocationFromLocal()
        locationObservable = localObservable

        return if (!isUsingCacheOnly) {
            // Concat subscribes to the local read only after the API stream completes, so the
            // local read sees the result the API path has just saved.
            Observable.concatArray(apiLocationObservable!!, localObservable)
        } else {
            // Offline with nothing cached, this completes empty, so callers must handle receiving
            // no location at all.
            localObservable
        }

    }

    /* Get Location From Local */
    private fun getLocationFromLocal(): Observable<LocationAttributes> {
        // With nothing cached this completes without emitting an item.
        return Observable.create<LocationAttributes> { emitter ->
            if (!emitter.isDisposed) {

                // Runs on an io thread because of the subscribeOn below, so the preference read
                // stays off the subscriber's thread. In the concat case it starts only after the
                // API stream completes.
                var locationInSharedPrefObject: LocationAttributes? = null
                try {
                    val locationInSharedPrefString: String? =
                        SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "LOCATION")

                    if (locationInSharedPrefString != null && locationInSharedPrefString.isNotEmpty()) {
                        locationInSharedPrefObject = Gson().fromJson(
                            locationInSharedPrefString,
                            LocationAttributes::class.java
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (locationInSharedPrefObject != null) {
                    emitter.onNext(locationInSharedPrefObject)
                }
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    /* Get Location From API */
    private fun getLocationFromApi(): Observable<LocationAttributes> {

        val temp = maskApiService.getLocations()
            // On API failure, fall back to the locations file bundled in the assets
            .onErrorReturn { throwable ->
                CrashReporter.logMessage("API Location :" + throwable.message)
                // The failure is reported through CrashReporter and then swallowed, so the
                // subscriber sees a normal item rather than an error.
                CrashReporter.recordThrowable(throwable)

                // The asset is parsed into the same response envelope the API returns, so the map
                // step below handles both sources the same way.
                val fileContent = AppHelpers.readAssetFile(context, "new_locations.json")

                GsonBuilder().create()
                    .fromJson(
                        fileContent,
                        object :
                            TypeToken<KongGatewayResponseModel<CommonData<LocationAttributes?>?, MetaModel?>?>() {}.type
                    )
                        as KongGatewayResponseModel<CommonData<LocationAttributes>, MetaModel>
            }

        // Asset fallback data also flows through here, so it is saved under LOCATION with the
        // current version stamp when MASK_VERSION exists. A later online call with unchanged
        // versions then keeps using it instead of retrying the API.
        return temp.map<LocationAttributes> { locationResponse: KongGatewayResponseModel<CommonData<LocationAttributes>, MetaModel> ->

                var newData = locationResponse.data.attributes

                // Read when the item arrives, so the stamp uses a MASK_VERSION saved after
                // getLocation ran.
                var maskVersionInSharedPrefObject: TheMaskVersion? = null
                try {
                    val maskVersionInSharedPrefString: String? =
                        SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "MASK_VERSION")

                    if (maskVersionInSharedPrefString != null && maskVersionInSharedPrefString.isNotEmpty()) {
                        maskVersionInSharedPrefObject = Gson().fromJson(
                            maskVersionInSharedPrefString,
                            TheMaskVersion::class.java
                        )
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Without a saved MASK_VERSION the data keeps its received modelVersion, and
                // getLocation refetches online anyway while that version is missing.
                if (maskVersionInSharedPrefObject != null) {
                    newData.modelVersion = maskVersionInSharedPrefObject?.maskApiVersion
                        .toString() + "+" + maskVersionInSharedPrefObject?.khalApiVersion.toString() + "+" + maskVersionInSharedPrefObject?.appVersion.toString()
                }

                // The previous copy must be read before saveData below overwrites LOCATION;
                // malformed JSON leaves it null and skips the updateSelectedData call.
                var locationInSharedPrefObject: LocationAttributes? = null
                try {
                    val locationInSharedPrefString: String? =
                        SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "LOCATION")

                    if (locationInSharedPrefString != null && locationInSharedPrefString.isNotEmpty()) {
                        locationInSharedPrefObject = Gson().fromJson(
                            locationInSharedPrefString,
                            LocationAttributes::class.java
                        )
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

                if (locationInSharedPrefObject != null) {
                    // Its return value is ignored, so any effect must land on newData itself
                    // before it is saved and emitted.
                    newData.updateSelectedData(locationInSharedPrefObject)
                }

                // Uses the LOCATION key that getLocationFromLocal and localLocation read.
                remoteUtil.saveData("LOCATION", newData)

                newData

            }
    }
}
