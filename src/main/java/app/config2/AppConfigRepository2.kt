/*
 * Fetches the remote app configuration and, while the result passes through the stream, copies
 * each section that is present into global AdConfig fields before re-emitting the same response.
 * fetchConfig maps the API Observable through applyCommonConfig, which hands the maintenance and
 * chat sections and the chat-only category string to private helpers and sets the other fields
 * directly. A section that is absent usually leaves the earlier AdConfig value in place, so values
 * carry over from one fetch to the next. Delete-ad reasons can fall back to a string in secondary
 * shared preferences.
 */
package app.config2

import android.app.Application
import android.util.SparseIntArray
import api.ConfigApi
import app.config.AdConfig
import com.google.gson.Gson
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.model.common.AppConfig
import com.melnotix.model.common.ChatConfig
import com.melnotix.model.common.CommonConfig
import com.melnotix.model.common.MaintenanceConfig
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class AppConfigRepository2(
    private val application: Application,
    private val maskApiService: ConfigApi,
) {

    /**
     * The AdConfig writes happen when the Observable emits, on whatever scheduler the subscriber
     * picks; the unchanged response is passed on, and any exception thrown while applying it
     * becomes an error on the stream.
     */
    fun fetchConfig(params: MutableMap<String, Any>): Observable<AppConfig<CommonConfig>> =
        maskApiService.getAppConfig(params).map { config ->
            applyCommonConfig(config)
            config
        }


    /**
     * Splits on commas, allowing whitespace around them, and maps each id to itself, so "12, 7 ,3"
     * gives keys 12, 7 and 3, and repeated ids collapse into one key. An empty string keeps the
     * previous AdConfig.chatOnlyCategories. A token that is not an integer makes Integer.parseInt
     * throw before the new array is assigned.
     */
    private fun parseChatOnlyCategories(chatOnlyCategory: String) {
        val chatOnlyCategories = SparseIntArray()
        if (chatOnlyCategory.isNotEmpty()) {
            val chatOnlyCategoryArray = chatOnlyCategory.split(Regex("\\s*,\\s*")).toTypedArray()
            if (chatOnlyCategoryArray.isNotEmpty()) {
                for (category in chatOnlyCategoryArray) {
                    val categoryId = Integer.parseInt(category)
                    chatOnlyCategories.put(categoryId, categoryId)
                }
                AdConfig.chatOnlyCategories = chatOnlyCategories
            }
        }
    }

    private fun applyChatConfig(config: ChatConfig) {
        AdConfig.enableChat = config.enableChat
        AdConfig.onlineTimer = config.onlineTimer
        AdConfig.typingTimer = config.typingTimer
        AdConfig.showTypingTimer = config.showTypingTimer
        AdConfig.reregisterDeviceTimer = config.reRegisterDeviceTimer
    }

    /**
     * A null config, data or attributes turns the whole method into a no-op.
     */
    private fun applyCommonConfig(config: AppConfig<CommonConfig>?) {
        config?.data?.attributes?.let { attributes ->
            attributes.maintenanceConfig?.let { applyMaintenanceConfig(it) }
            attributes.adViewConfig?.let { adViewConfig ->
                AdConfig.disableChatValidation = adViewConfig.isDisableChatValidation
                parseChatOnlyCategories(adViewConfig.chatOnlyCategory)
            }
            attributes.securityConfig?.userIp?.let {
                AdConfig.setUserIp(it)
            }
            attributes.chatConfig?.let { applyChatConfig(it) }
            attributes.analyticTagConfig?.let {
                AdConfig.appsFlyerEnabled = it.appsFlyerEnabled
            }
            attributes.fbConfig?.let {
                AdConfig.setDummyEmailDomain(it.dummyEmailDomain)
            }
            attributes.pdpnConfig?.enabled?.let {
                // Only the exact strings "1" and "true" enable this; any other present value, such
                // as "TRUE", disables it.
                AdConfig.pdpnEnabled = it == "1" || it == "true"
            }
            AdConfig.setApiToken(SharedPreferencesUtils.getBooleanFromSecondaryPrefs(application, "notification_saved_search"))
            // The server section, converted to JSON through Gson, wins. The stored string is read
            // only when that section is null. An empty stored string is treated as null, so no
            // JSONObject is built from it, and stored text that is not valid JSON makes JSONObject
            // throw.
            attributes.deleteAdReasonConfig?.let {
                AdConfig.deleteAdReasonJson = JSONObject(Gson().toJson(it))
            } ?: SharedPreferencesUtils.getStringFromSecondaryPrefs(application, "delete_ad_reason")?.ifEmpty { null }?.let {
                AdConfig.deleteAdReasonJson = JSONObject(it)
            }
            attributes.requiredLoginConfig?.let {
                AdConfig.requiredLoginCategoryForAdReply = it.requiredLoginCategoryForAdReply
            }
            attributes.favouriteConfig?.let { config ->
                if (config.maxFavourite.isNotEmpty()) {
                    AdConfig.maxFavourite =
                        Integer.parseInt(config.maxFavourite)
                }
            }
            attributes.weblinkUrls?.let { config ->
                AdConfig.setUserToken(config.proniagaLogin)
                AdConfig.setSessionToken(config.lanvomex)
            }

            // Unlike the other sections, these values are read without null checks and are written
            // on every fetch that has attributes.
            val dfpConfig = attributes.dfpConfig.adViewMidRectangularDFP
            AdConfig.dfpMainEnable = dfpConfig.isMainEnable
            AdConfig.dfpEnableCategory = dfpConfig.enableCategory
            AdConfig.dfpAdUnitId = dfpConfig.adUnitId

            // Survey config
            attributes.survey?.activeSurveyId?.let { surveyId ->
                AdConfig.setActiveSurveyId(surveyId.toInt())
            }
        }
    }

    /**
     * Each flag for listing, chat and login is updated only when its own sub-section is present.
     */
    private fun applyMaintenanceConfig(config: MaintenanceConfig) {
        config.listing?.let { listingConfig ->
            AdConfig.isListingMaintenance = listingConfig.enable
        }
        config.chat?.let { chatConfig ->
            AdConfig.isChatMaintenance = chatConfig.enable
        }
        config.login?.let { loginConfig ->
            AdConfig.isLoginMaintenance = loginConfig.enable
        }
    }
}
