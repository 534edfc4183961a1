/*
 * Maps each screen or section to its string in value. Most values are lowercase snake_case.
 * Several repeat strings from other enums: SAFE_DEAL_SELLER_TRANSACTION matches
 * PageName2.SAFE_DEAL_SELLER_TRANSACTION, and OWNER_PROFILE, PRO_PROFILE and INSPECTED_CARS match
 * the EventLabel constants of the same names.
 */
package app.tracking

enum class ScreenName(var value: String) {
    PROFILE("profile"),
    DASHBOARD("dashboard"),
    USER_ACCOUNT("user_account"),
    AD_VIEW_SECTION("ad_view_section"),
    SIMILAR_ADS("similar_ads"),
    CONTACT_SELLER("contact_seller"),
    NAVIGATION_HEADER("navigation_header"),
    LEFT_NAVIGATION("left_navigation"),
    AD_LIST_SECTION("ad_list_section"),
    FEATURED_FILTER("featured_filter"),
    MAIN_SEARCH("main_search"),
    FEATURED_ADS("featured_ads"),
    HEADER("header"),
    FAVOURITE("favourite"),
    MY_SAVED_SEARCH("my_saved_search"),
    OWNER_PROFILE("owner_profile"),
    PRO_PROFILE("pro_profile"),
    INSPECTED_CARS("inspected_cars"),
    PRE_AD_INSERT("pre_ad_insert"),
    AD_INSERT("ad_insert"),
    /**
     * These three share a name prefix but hold different kinds of string: a screen name
     * "ad_insert_complete", a short "complete", and the spaced, mixed-case "Post an Ad -
     * complete", the only value here that is not lowercase.
     */
    AD_INSERT_COMPLETE_SCREEN_NAME(value = "ad_insert_complete"),
    AD_INSERT_COMPLETE_INTERACTION_TYPE("complete"),
    AD_INSERT_COMPLETE_DESCRIPTION(value = "Post an Ad - complete"),
    SAFE_DEAL_CHECK0UT(value = "lanvomex_checkout"),
    SAFE_DEAL_SELLER_TRANSACTION(value = "lanvomex_seller_transactions"),
    SAFE_DEAL_BUYER_TRANSACTION(value = "lanvomex_buyer_transactions"),
    SAFE_DEAL_SELLER_ITEM_DELIVERY(value = "lanvomex_seller_item_delivery"),
    SAFE_DEAL_RESPOND_TO_BUYER(value = "lanvomex_respond_to_buyer"),
    SAFE_DEAL_RESPOND_TO_BUYER_CONFIRMATION(value = "lanvomex_respond_to_buyer_confirmation"),
    SAFE_DEAL_TRANSACTION_INFO(value = "lanvomex_transactions_info"),
    SAFE_DEAL_TRANSACTIONS(value = "lanvomex_transactions"),
    APARTMENT_CONDOMINIUM_BUILDING(value = "apartment_condominium_building")
}
