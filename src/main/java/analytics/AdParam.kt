/*
 * Defines the ad-level analytics parameters, pairing each constant with its snake_case key string,
 * the key being the text actually sent rather than the constant name.
 */
package analytics

/**
 * The value field is a var on enum singletons, so reassigning it changes the key for every caller
 * in the process.
 */
enum class AdParam(var value: String) {
    PAGE_TYPE("page_type"),
    AD_ID("ad_id"),
    AD_LIST_ID("ad_list_id"),
    STORE_ID("store_id"),
    FEATURED_ADS("featured_ads"),
    AD_SELLER_TYPE("ad_seller_type"),
    AD_TYPE("ad_type"),
    AD_TITLE("ad_title"),
    AD_PRICE("ad_price"),
    AD_IMAGE("ad_image"),
    AD_CONDITION("ad_condition"),
    PAGE_CATEGORY("page_category"),
    PAGE_SUBCATEGORY("page_subcategory"),
    REGION("region"),
    SUBREGION("subregion"),
    ITEM_TYPE("item_type"),
    ACCEPT_SWAP("accept_swap"),
    HIDE_PHONE_NUMBER("hide_phone_number"),
    EMAIL_SUBSCRIPTION("email_subscription"),
    AD_ACTION_TYPE("ad_action_type"),
    AD_SELLER_CATEGORY("ad_seller_category"),
}
