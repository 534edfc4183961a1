/*
 * Holds integer identifiers for eight fonts, 2131296256 to 2131296263 in steps of one;
 * open_sans_bold and open_sans_regular are assigned in the static block instead of inline.
 */
package app.resources5;

public final class Fonts {
    public static final int helveticaneue = 2131296256;
    public static final int helveticaneue_bold = 2131296257;
    public static final int helveticaneue_light = 2131296258;
    public static final int open_sans_bold;
    public static final int open_sans_extra_bold = 2131296260;
    public static final int open_sans_light = 2131296261;
    public static final int open_sans_regular;
    public static final int open_sans_semi_bold = 2131296263;

    static {
        open_sans_bold = 2131296259;
        open_sans_regular = 2131296262;
    }
}
