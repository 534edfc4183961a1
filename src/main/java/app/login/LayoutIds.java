/*
 * Holds two named int constants with the consecutive values 2130903043 and 2130903044.
 */
package app.login;

public final class LayoutIds {
    
    public static final int otp_error_case = 2130903043;
    public static final int placeholder_category_ads = 2130903044;
}
