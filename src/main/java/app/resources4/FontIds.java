/*
 * Eight named int identifiers take the gap-free values 2131296256 through 2131296263, rising in
 * declaration order; the seventh gets its value in the static initializer, so it is not a
 * compile-time constant.
 */
package app.resources4;

public final class FontIds {

  public static final int helveticaneue = 2131296256;

  public static final int helveticaneue_bold = 2131296257;

  public static final int helveticaneue_light = 2131296258;

  public static final int open_sans_bold = 2131296259;

  public static final int open_sans_extra_bold = 2131296260;

  public static final int open_sans_light = 2131296261;

  public static final int open_sans_regular;

  public static final int open_sans_semi_bold = 2131296263;

  static {
    open_sans_regular = 2131296262;
  }
}
