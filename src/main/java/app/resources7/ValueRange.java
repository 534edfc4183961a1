/*
 * Exposes two integer bounds, 0 and 9, fixed once at class load.
 */
package app.resources7;

public class ValueRange {
    public static final int min;
    public static final int max;
    static {
        min = 0;
        max = 9;
    }
}
