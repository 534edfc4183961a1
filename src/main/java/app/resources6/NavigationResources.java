/*
 * Holds one int constant, inlined into callers at compile time.
 */
package app.resources6;

public final class NavigationResources {
    public static final int nav_graph = 2131755009;
}
