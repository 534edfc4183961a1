package com.melnotix.model.common

import app.auth.NuAuthConfig
import com.melnotix.model.appUpgrade.AppUpgradeConfig
import com.melnotix.model.appUpgrade.AuthConfig
import com.melnotix.model.dfp.DfpConfig
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.model.menu.MenuConfig
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * appUpgrade, dfpConfig, authConfig, nuAuthConfig and lightChatConfig are non-null with no
 * default, so every full constructor call must pass them. lightChatConfig is required even though
 * it sits among the optional sections. Every other section defaults to null, so readers must
 * null-check it. weblinkUrls is the only var section, so it alone can be swapped after
 * construction.
 */
data class CommonConfig(
    @JsonKey("app_upgrade")
    val appUpgrade: AppUpgradeConfig,
    @JsonKey("dfp")
    val dfpConfig: DfpConfig,
    @JsonKey("auth")
    val authConfig: AuthConfig,
    @JsonKey("url_config")
    val nuAuthConfig: NuAuthConfig,

    @JsonKey("adview_car_grid_section")
    val adViewGridSection: AdViewGrid? = null,
    @JsonKey("my_ads")
    val myAdsConfig: MyAdsConfig? = null,
    @JsonKey("menu")
    val menuConfig: MenuConfig? = null,
    @JsonKey("maintenance")
    val maintenanceConfig: MaintenanceConfig? = null,
    @JsonKey("favourite")
    val favouriteConfig: FavouriteConfig? = null,
    @JsonKey("adview")
    val adViewConfig: AdViewConfig? = null,
    @JsonKey("chat")
    val chatConfig: ChatConfig? = null,
    @JsonKey("security")
    val securityConfig: SecurityConfig? = null,
    @JsonKey("pdpn")
    val pdpnConfig: PDPNConfig? = null,
    @JsonKey("delete_ad_reason")
    val deleteAdReasonConfig: DeleteAdReasonConfig? = null,
    @JsonKey("fb")
    val fbConfig: FbConfig? = null,
    @JsonKey("analytic_tagging")
    val analyticTagConfig: AnalyticTagConfig? = null,
    @JsonKey("required_login")
    val requiredLoginConfig: RequiredLoginConfig? = null,
    @JsonKey("weblink_urls")
    var weblinkUrls: WeblinkUrls? = null,
    @JsonKey("light_chat")
    val lightChatConfig: LightChatConfig,
    @JsonKey("permission")
    val permissionConfig: PermissionConfig? = null,
    @JsonKey("survey")
    val survey:SurveyConfig? = null,
    @JsonKey( "allow_all_deeplink_web_url")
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
