/*
 * Lists screens, each carrying a string that getValue returns. Every string equals its constant's
 * name in lower case, so AD_VIEW gives ad_view, but the string is stored explicitly, so renaming a
 * constant leaves its string unchanged.
 */
package app.resources;

public enum TrackingScreen {
    HOMEPAGE("homepage"),

    AD_VIEW("ad_view"),

    INSERT_AD("insert_ad"),

    SIGN_INTRO("sign_intro"),

    LISTING_VIEW("listing_view"),

    COMPARE_ADS("compare_ads"),

    SAVED_SEARCH("saved_search"),

    MENU_HEADER("menu_header"),

    MENU("menu"),

    MANAGE_ADS("manage_ads"),

    DEEP_LINK("deep_link"),

    FAVOURITE("favourite"),

    WEB_VIEW("web_view"),

    NOTIFICATION("notification"),

    PUBLIC_PROFILE("public_profile"),

    SAFE_DEAL_TRANSACTION_LIST("safe_deal_transaction_list");

    private final String value;

    TrackingScreen(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
