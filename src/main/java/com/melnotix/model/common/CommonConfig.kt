/*
 * Gson model of the shared app configuration, mapping each snake_case JSON section to a typed
 * config object. Five sections (appUpgrade, dfpConfig, authConfig, nuAuthConfig and
 * lightChatConfig) are non-null, while every other section defaults to null and needs a null check
 * before use. The no-argument constructor fills the five required sections with their own empty
 * instances, so a blank config can be built without JSON.
 */
package com.melnotix.model.common

import app.auth.NuAuthConfig
import com.melnotix.model.appUpgrade.AppUpgradeConfig
import com.melnotix.model.appUpgrade.AuthConfig
import com.melnotix.model.dfp.DfpConfig
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.model.menu.MenuConfig
import com.google.gson.annotations.SerializedName

/**
 * Because a no-argument constructor exists, Gson builds through it and overwrites only keys
 * present in the JSON, so an absent required section keeps its empty instance instead of null.
 * lightChatConfig has no default but follows defaulted parameters, so callers must pass it by
 * name. weblinkUrls is the only var, the one section reassignable after parsing.
 */
data class CommonConfig(
    @SerializedName("app_upgrade")
    val appUpgrade: AppUpgradeConfig,
    @SerializedName("dfp")
    val dfpConfig: DfpConfig,
    @SerializedName("auth")
    val authConfig: AuthConfig,
    @SerializedName("url_config")
    val nuAuthConfig: NuAuthConfig,

    @SerializedName("adview_car_grid_section")
    val adViewGridSection: AdViewGrid? = null,
    @SerializedName("my_ads")
    val myAdsConfig: MyAdsConfig? = null,
    @SerializedName("menu")
    val menuConfig: MenuConfig? = null,
    @SerializedName("maintenance")
    val maintenanceConfig: MaintenanceConfig? = null,
    @SerializedName("favourite")
    val favouriteConfig: FavouriteConfig? = null,
    @SerializedName("adview")
    val adViewConfig: AdViewConfig? = null,
    @SerializedName("chat")
    val chatConfig: ChatConfig? = null,
    @SerializedName("security")
    val securityConfig: SecurityConfig? = null,
    @SerializedName("pdpn")
    val pdpnConfig: PDPNConfig? = null,
    @SerializedName("delete_ad_reason")
    val deleteAdReasonConfig: DeleteAdReasonConfig? = null,
    @SerializedName("fb")
    val fbConfig: FbConfig? = null,
    @SerializedName("analytic_tagging")
    val analyticTagConfig: AnalyticTagConfig? = null,
    @SerializedName("required_login")
    val requiredLoginConfig: RequiredLoginConfig? = null,
    @SerializedName("weblink_urls")
    var weblinkUrls: WeblinkUrls? = null,
    @SerializedName("light_chat")
    val lightChatConfig: LightChatConfig,
    @SerializedName("permission")
    val permissionConfig: PermissionConfig? = null,
    @SerializedName("survey")
    val survey:SurveyConfig? = null,
    @SerializedName( "allow_all_deeplink_web_url")
    val webDeepLinkConfig:WebDeepLinkConfig? = null
) {
    /**
     * Creates a config with empty required sections and all optional sections unset.
     */
    constructor() : this(
        appUpgrade = AppUpgradeConfig(),
        dfpConfig = DfpConfig(),
        authConfig = AuthConfig(),
        nuAuthConfig = NuAuthConfig(),
        lightChatConfig = LightChatConfig()
    )
}
