/*
 * Four ascending offsets, 0, 12, 28 and 34, are all set in the static initializer, so none is a
 * compile-time constant.
 */
package app.resources4;

public class OffsetTable {
    public static final int firstOffset;
    public static final int secondOffset;
    public static final int thirdOffset;
    public static final int fourthOffset;

    static {
        firstOffset = 0;
        secondOffset = 12;
        thirdOffset = 28;
        fourthOffset = 34;
    }
}
