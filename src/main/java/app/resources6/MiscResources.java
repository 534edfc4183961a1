/*
 * Holds two int constants, listed out of value order.
 */
package app.resources6;

public final class MiscResources {
    public static final int placeholder_category_ads = 2130903044;

    public static final int gender = 2130903041;
}
