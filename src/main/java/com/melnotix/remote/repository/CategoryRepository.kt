/*
 * Supplies the category list as an Observable. It prefers a copy cached in app preferences under
 * "CATEGORY" and refreshes from the API when the device is online and the cache is missing, no
 * "MASK_VERSION" record is stored, or the cache's modelVersion differs from the version string
 * built from that record. The API path falls back to a bundled asset on error, remaps the values,
 * stamps the model version and saves the result. The cached path then re-reads preferences and
 * emits what it finds. getCategories picks which streams to return and reassigns the lateinit
 * fields on each call.
 */
package com.melnotix.remote.repository

import android.app.Application
import android.content.Context
import api.ConfigApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.CrashReporter
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.api_versioning.TheMaskVersion
import com.melnotix.model.category.Categories
import com.melnotix.model.category.CategoryAttribute
import com.melnotix.model.common.CommonData
import com.melnotix.model.common.KongGatewayResponseModel
import com.melnotix.model.common.MetaModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import mapper.CategoryMapper
import org.json.JSONException
import util.RemoteUtil

class CategoryRepository(
    private val maskApiService: ConfigApi,
    private val remoteUtil: RemoteUtil,
    application: Application
) {
    /**
     * Assigned during getCategories; apiCategoriesStream is assigned only when a refresh is
     * needed, and the concat reads it only in that case.
     */
    private lateinit var categoriesStream: Observable<Categories>
    private lateinit var apiCategoriesStream: Observable<Categories>
    private val context: Context = application.applicationContext
    private fun getCategoryFromApi(): Observable<Categories> {
        return maskApiService.getCategories()
            .onErrorReturn {
                // The error is logged and recorded before the fallback replaces it, so subscribers
                // never see the API failure.
                CrashReporter.logMessage("API Categories :${it.message}")
                CrashReporter.recordThrowable(it)
                // Fall back to the categories bundled with the app
                val responseString = AppHelpers.readAssetFile(context, "new_categories.json")
                GsonBuilder().create().fromJson<KongGatewayResponseModel<CommonData<CategoryAttribute>, MetaModel>>(
                    responseString,
                    object : TypeToken<KongGatewayResponseModel<CommonData<CategoryAttribute>, MetaModel>>() {}.type
                )
            }
            .map {
                // Both the API response and the asset fallback are unwrapped to the same category
                // attribute, so the mapping below runs on either source.
                val category = it.data.attributes.category
                category.values = CategoryMapper.mapValues(category.values)
                category.singleListHashMap = CategoryMapper.buildSingleListHashMap()
                val theMaskVersion: TheMaskVersion? = try {
                    val maskVersion = SharedPreferencesUtils.getStringFromAppPrefs(
                        remoteUtil.getContext(),
                        "MASK_VERSION"
                    )
                    if (!maskVersion.isNullOrEmpty()) Gson().fromJson(
                        maskVersion,
                        TheMaskVersion::class.java
                    ) as TheMaskVersion else null
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                // Without a stored version record, the category keeps whatever modelVersion it
                // arrived with; with versions "3", "2" and "1.5" it becomes "3+2+1.5".
                if (theMaskVersion != null) {
                    category.modelVersion =
                        "${theMaskVersion.maskApiVersion}+${theMaskVersion.khalApiVersion}+${theMaskVersion.appVersion}"
                }
                // Saved before emitting, so the cached stream that follows in concatArray reads
                // this copy.
                remoteUtil.saveToPreferences("CATEGORY", category)
                category
            }

    }

    private fun buildCategoriesStream(): Observable<Categories> {
        // Observable.create defers the preferences read until subscription, and it runs on the io
        // scheduler rather than when the stream is built.
        return Observable.create<Categories> { emitter ->
            if (!emitter.isDisposed) {
                val categories: Categories? = try {
                    val categoriesString =
                        SharedPreferencesUtils.getStringFromAppPrefs(
                            remoteUtil.getContext(),
                            "CATEGORY"
                        )
                    if (!categoriesString.isNullOrEmpty())
                        Gson().fromJson(
                            categoriesString,
                            Categories::class.java
                        ) as Categories else null
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
                // An empty or unparsable cache completes without emitting, so this stream yields
                // zero or one item.
                if (categories != null) {
                    emitter.onNext(categories)
                }
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    fun getCategories(): Observable<Categories> {

        val isNetworkAvailable = remoteUtil.isNetworkAvailable()
        // This read runs on the caller's thread and only feeds the refresh decision; the returned
        // stream reads preferences again.
        val categories: Categories? = try {
            val categoriesString =
                SharedPreferencesUtils.getStringFromAppPrefs(
                    remoteUtil.getContext(),
                    "CATEGORY"
                )
            if (!categoriesString.isNullOrEmpty())
                Gson().fromJson(categoriesString, Categories::class.java) as Categories else null
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }

        var khalModelVersion: String? = null
        val maskVersion: TheMaskVersion? = try {
            val theMaskVersionString =
                SharedPreferencesUtils.getStringFromAppPrefs(
                    remoteUtil.getContext(),
                    "MASK_VERSION"
                )
            if (!theMaskVersionString.isNullOrEmpty())
                Gson().fromJson(theMaskVersionString, TheMaskVersion::class.java) as TheMaskVersion else null
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

        // Built even when maskVersion is null, which gives "null+null+null"; that value is never
        // compared, because the comparison branch requires a non-null maskVersion.
        khalModelVersion =
            "${maskVersion?.maskApiVersion}+${maskVersion?.khalApiVersion}+${maskVersion?.appVersion}"
        // Refresh from the API when online and the cache is missing or was built for another model version
        var fetchAndSaveCategoriesFromAPI = false
        // When offline, the cached stream is returned whatever its version, so it may emit stale
        // categories or nothing at all.
        if ((categories == null || maskVersion == null) && isNetworkAvailable) {
            fetchAndSaveCategoriesFromAPI = true
            apiCategoriesStream = getCategoryFromApi()
        } else if (isNetworkAvailable && categories != null && maskVersion != null) {
            // For example, a cache stamped "3+2+1.5" checked against a stored record that yields
            // "3+2+1.6" triggers a refresh.
            if (categories.modelVersion != khalModelVersion) {
                fetchAndSaveCategoriesFromAPI = true
                apiCategoriesStream = getCategoryFromApi()
            }
        }
        categoriesStream = buildCategoriesStream()
        // concatArray subscribes to the cached stream only after the API stream completes, so it
        // reads the freshly saved categories and subscribers see the fresh categories first.
        return if (fetchAndSaveCategoriesFromAPI)
            // After a successful refresh, subscribers usually receive categories twice: first the
            // mapped API result, then the same data re-read from preferences.
            Observable.concatArray(apiCategoriesStream, categoriesStream)
        else categoriesStream
    }
}
