/*
 * Holds integer identifiers for eight font resources. Seven are compile-time constants, and
 * open_sans_bold is a blank final that the static block sets to 2131296259, so the values run
 * 2131296256 through 2131296263 without a gap.
 */
package app.resources;

public final class FontIds {

    public static final int helveticaneue = 2131296256;

    public static final int helveticaneue_bold = 2131296257;

    public static final int helveticaneue_light = 2131296258;

    public static final int open_sans_bold;

    public static final int open_sans_extra_bold = 2131296260;

    public static final int open_sans_light = 2131296261;

    public static final int open_sans_regular = 2131296262;

    public static final int open_sans_semi_bold = 2131296263;

    static {
        open_sans_bold = 2131296259;
    }
}
