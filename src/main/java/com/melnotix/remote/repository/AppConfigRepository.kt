/*
 * Fetches app configuration from the API and caches it as JSON in app preferences under
 * "APP_CONFIG", then reads that cache back on demand. A separate upgrade-status object is written
 * through RemoteUtil under the "APP_UPGRADE_STATUS" key, which getIgnoreAppUpdateConfig reads.
 * Caching happens inside the Observable's map, so the stored copy is updated only when a
 * subscriber receives a response. Both readers return null when nothing is stored or the JSON
 * cannot be parsed.
 */
package com.melnotix.remote.repository

import api.ConfigApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.appUpgrade.AppUpgradeStatus
import com.melnotix.model.common.AppConfig
import com.melnotix.model.common.CommonConfig
import io.reactivex.rxjava3.core.Observable
import util.RemoteUtil

class AppConfigRepository(private val maskApiService: ConfigApi, private val remoteUtil: RemoteUtil) {

    /**
     * Each emitted config is saved before it is passed downstream; an API error skips the save and
     * reaches the subscriber unchanged.
     */
    fun callAppConfig(params: Map<String, Any>): Observable<AppConfig<CommonConfig>> {
        return maskApiService.getAppConfig(params)
            .map { configs ->
                saveAppConfig(configs)
                configs
            }
    }

    private fun saveAppConfig(configs: AppConfig<CommonConfig>) {
        // serializeNulls writes null fields as explicit nulls, and disableHtmlEscaping leaves
        // characters such as < and = unescaped in the stored JSON.
        val json = GsonBuilder().disableHtmlEscaping().serializeNulls().create()
            .toJson(configs, object : TypeToken<AppConfig<CommonConfig>>() {}.type)
        SharedPreferencesUtils.saveStringToAppPrefs(remoteUtil.getContext(), "APP_CONFIG", json)
    }

    fun getAppUpgradeConfiguration(): AppConfig<CommonConfig>? {
        return try {
            val appConfigs = SharedPreferencesUtils.getStringFromAppPrefs(
                remoteUtil.getContext(),
                "APP_CONFIG"
            )
            // An absent or empty stored value yields null without calling Gson.
            if (!appConfigs.isNullOrEmpty()) {
                Gson().fromJson<AppConfig<CommonConfig>>(
                    appConfigs,
                    object : TypeToken<AppConfig<CommonConfig>>() {}.type
                )
            } else {
                null
            }
        } catch (e: JsonParseException) {
            // Malformed stored JSON is logged and treated as if no config were cached.
            e.printStackTrace()
            null
        }
    }

    fun getIgnoreAppUpdateConfig(): AppUpgradeStatus? {
        return try {
            val appConfigs = SharedPreferencesUtils.getStringFromAppPrefs(remoteUtil.getContext(), "APP_UPGRADE_STATUS")
            if (!appConfigs.isNullOrEmpty()) {
                Gson().fromJson<AppUpgradeStatus>(appConfigs, object : TypeToken<AppUpgradeStatus>() {}.type)
            } else {
                null
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    fun saveAppUpgradeStatus(appUpgradeStatus: AppUpgradeStatus) {
        remoteUtil.saveToPreferences("APP_UPGRADE_STATUS", appUpgradeStatus)
    }
}
