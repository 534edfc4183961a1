/*
 * Holds integer identifiers for style attributes such as alpha, elevation and the font provider
 * settings, as static constants.
 */
package app.resource;

public final class StyleAttributes {
    public static final int alpha = 2130968629;

    /**
     * This field is declared without a value and assigned in the static initializer. Unlike the
     * other fields, it is therefore not a compile-time constant, and other classes read it at run
     * time instead of inlining it.
     */
    public static final int drawerLayoutStyle;

    public static final int elevation = 2130968997;

    public static final int font = 2130969077;

    public static final int fontProviderAuthority = 2130969079;

    public static final int fontProviderCerts = 2130969080;

    public static final int fontProviderFetchStrategy = 2130969081;

    public static final int fontProviderFetchTimeout = 2130969082;

    public static final int fontProviderPackage = 2130969083;

    public static final int fontProviderQuery = 2130969084;

    public static final int fontStyle = 2130969086;

    public static final int fontVariationSettings = 2130969087;

    public static final int fontWeight = 2130969088;

    public static final int ttcIndex = 2130969777;

    static {
        drawerLayoutStyle = 2130968989;
    }
}
