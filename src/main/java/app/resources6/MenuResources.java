/*
 * Names three int constants for menus, inlined into callers at compile time.
 */
package app.resources6;

public final class MenuResources {
    public static final int crop_image_menu = 2131623943;

    public static final int edit_profile_menu = 2131623945;

    public static final int profile_menu = 2131623950;
}
