/*
 * Nine constants, each paired with a string read by getType. Two strings differ from the
 * lowercased name: TYPE_HOME_BANNER gives "hero_banner" and TYPE_HOME_SEARCH_BAR gives
 * "search_bar".
 */
package com.melnotix.model.homepage;

public enum AttributeType {
    TYPE_HOME_BANNER("hero_banner"),
    FEATURES("features"),
    SELL_FIND("sell_find"),
    CATEGORIES_GRID("categories_grid"),
    DYNAMIC("dynamic"),
    EXTRA_INFO("extra_info"),
    RANDOM("random"),
    TOP_CATEGORIES("top_categories"),
    TYPE_HOME_SEARCH_BAR("search_bar");

    private final String type;

    private AttributeType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
