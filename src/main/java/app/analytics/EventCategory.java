/*
 * Defines a closed set of analytics event categories, each bound to a fixed string that getValue
 * returns. The constructor stores that string once in a final field, and the enum keeps no other
 * state.
 */
package app.analytics;

public enum EventCategory {

    LOGIN("login"),
    SIGN_UP("sign_up"),
    VIEW_ITEM("view_item"),
    MAKE_LEAD("make_lead"),
    BUYER_INTERACTION("buyer_interaction"),
    CHAT_EVENTS("chat_events"),
    PRIVATE_DASHBOARD("private_dashboard"),
    RATE_THE_SEARCH("rate_the_search"),
    HOMEPAGE_INTERACTION("homepage_interactions"),
    SELLER_PRO_PROFILE("seller_profile_pro"),
    SELLER_PRIVATE_PROFILE("seller_profile_private"),

//    PROPERTY EVENTS
    PROPERTY_HOMEPAGE_INTERACTION("property_homepage_interactions"),
    APARTMENT_DIRECTORY_INTERACTION("apartment_directory_interactions"),
    PROPERTY_BUILDING_PAGE("property_building_page_interactions"),
    APARTMENT_DETAILS("apartment_details"),
    /**
     * Carries the same string as PROPERTY_HOMEPAGE_INTERACTION, so the two cannot be told apart
     * once reduced to getValue, though they stay unequal as constants.
     */
    PROPERTY_HOME_PAGE("property_homepage_interactions"),
    APARTMENT_DIRECTORY_LIST("apartment_directory_list"),
    SAFE_DEAL("lanvomex"),

    ADLIST_SECTION("adlist_section"),
    QUICK_LINKS("quick_links"),

    AD_INSERT("ad_insert"),
    NONE("");

    private final String value;

    EventCategory(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
