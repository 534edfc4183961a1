/*
 * Holds two size values, both assigned once during class initialization.
 */
package app.resources2;

public class AppConstants {

    public static final int SIZE_SMALL;
    public static final int SIZE_LARGE;

    static {
        SIZE_SMALL = 9;
        SIZE_LARGE = 46;
    }

}
