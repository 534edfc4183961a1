/*
 * Lists analytics screen names, each bound to a fixed lowercase string that getValue returns. The
 * constructor stores the string in a final field once per constant, and no other state exists.
 * Constant names and strings differ in places, such as SELL_TO_MUDAH mapping to "sell_to_tradehub"
 * and PROTECTION to "warranty_protection". The emitted name therefore comes from getValue, not
 * from name().
 */
package app.analytics;

public enum PageName2 {

    //Screen Name(View Activity/Fragment)


    LOGIN("login"),
    SIGN_UP("signup"),
    HOMEPAGE("homepage"),
    AD_LIST("adlist"),

    AD_LIST_REGION_SELECTION("adlist_region_selection"),
    AD_LIST_CATEGORY_SELECTION("adlist_category_selection"),
    AD_LIST_FILTER_SELECTION("adlist_filter_selection"),

    ADVIEW("adview"),

    /**
     * FAVOURITE_ADS and MY_FAVOURITE_ADS produce different strings, as do SAVED_SEARCHES and
     * MY_SAVED_SEARCH, so the constants in each pair are distinct screens to anything reading the
     * values.
     */
    FAVOURITE_ADS("favourite_ads"),
    SAVED_SEARCHES("saved_searches"),

    AD_REPLY_EMAIL("ad_reply_email"),
    APPLY_NOW_FORM("apply_now_form"),
    CHAT_ROOM("chat_room"),
    CHAT_LIST("chat_list"),
    PRE_AD_INSERT("pre_ad_insert"),

    AD_INSERT("ad_insert"),

    AD_INSERT_COMPLETE("ad_insert_complete"),

    EDIT_PRE_AD_INSERT("edit_pre_ad_insert"),

    MY_ADS("my_ads"),
    MY_PROFILE("my_profile"),
    EDIT_PROFILE("edit_profile"),

    PRIVACY("privacy"),
    SUPPORT("support"),
    TERMS("terms"),
    SHOP_SAFELY("shop_safely"),
    FORGOT_PASSWORD("forgot_password"),
    PRO_PROFILE("pro_profile"),
    PRIVATE_PROFILE("private_profile"),
    MENU("menu"),
    PROTECTION("warranty_protection"),

    BETA_USER("beta_user"),

    AD_REPORT("ad_report"),

    PRIVATE_DASHBOARD ("private_dashboard"),

    APPLY_JOB("apply_job"),

    SELLER_PROFILE("seller_profile"),

    MY_FAVOURITE_ADS("my_favourite_ads"),

    MY_SAVED_SEARCH("my_saved_searches"),

    PROFILE_MENU("profile_menu"),

    ABOUT_THE_APP("about_the_app"),

    BETA_USER_SIGN_UP("beta_user_sign_up"),

    //PROPERTY SCREENS
    PROPERTY_HOMEPAGE("property_homepage"),
    APARTMENT_DIRECTORY("apartment_directory"),

    SELL_TO_MUDAH("sell_to_tradehub"),
    INSPECTION_REPORT("inspection_report"),

    BUILDING_PAGE("building_page"),

    GUIDE_TO_SELLING ("guide_to_selling"),

    PERSONAL_DATA_PROTECTION_NOTICE("personal_data_protection_notice"),

    TRUST_APP_PAGE ("redirect_to_trustap"),

    LANVOMEX_TRANSACTION ("lanvomex_transactions"),
    LANVOMEX_MAKE_PAYMENT ("lanvomex_make_payment"),

    ADLIST_NO_RESULT_FOUND("adlist_no_results_found"),
    ADVIEW_NO_ADS_FOUND ("adview_no_ads_found"),

    LANVOMEX_TRANSACTIONS_CONTACT_CUSTOMER_SUPPORT("lanvomex_transactions_contact_customer_support");


    private final String value;

    PageName2(String value) {
        this.value = value;
    }

    /**
     * Returns the stored string unchanged. name() would instead give the constant identifier, e.g.
     * "SIGN_UP" rather than "signup".
     */
    public final String getValue() {
        return this.value;
    }
}
