/*
 * Maps each page to its name string in value. PageTrackingState.setDeeplinkInfo stores this string
 * rather than the constant. MY_PROFILE and EDIT_PROFILE hold slash paths under "dashboard/".
 */
package app.tracking

enum class PageName2(var value: String) {
    SIGNIN("signin"),
    FAVOURITE_ADS("favourite_ads"),
    SAVED_SEARCHES("saved_searches"),
    /**
     * Ends with "_", so it works as a prefix: "ad_reply_" + "form" gives "ad_reply_form", the
     * value of AD_REPLY_FORM.
     */
    AD_REPLY("ad_reply_"),
    MY_ADS("my_ads"),
    CHAT("chat"),
    MY_PROFILE("dashboard/my_profile"),
    EDIT_PROFILE("dashboard/edit_profile"),
    MENU("menu"),
    HOMEPAGE("homepage"),
    AD_VIEW("ad_view"),
    DEEP_LINK("deeplink"),
    AD_LIST("ad_list"),
    AD_LIST_NO_RESULTS("ad_list_no_results"),
    WEB("web"),
    FORGOT_PASSWORD("forgot_password"),
    PRIVATE_PROFILE("owner_profile"),
    PRO_SELLER_PROFILE("pro_profile"),
    AD_REPLY_FORM("ad_reply_form"),
    SAFE_DEAL_PAYMENT_SUCCESS(value = "lanvomex_payment_success"),
    SAFE_DEAL_SELLER_TRANSACTION(value = "lanvomex_seller_transactions"),
    SAFE_DEAL_BUYER_TRANSACTION(value = "lanvomex_buyer_transactions"),
    SAFE_DEAL_RESPOND_TO_BUYER(value = "lanvomex_respond_to_buyer"),
    PROPERTY_HOMEPAGE("property_homepage"),
    PROPERTY_APARTMENT_DIRECTORY("property_apartment_directory")
}
