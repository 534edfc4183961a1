/*
 * Holds a single int constant, assigned in its static initializer.
 */
package app.res;

public final class LanvoMexResources {
  public static final int safe_deal_support;

  static {
    safe_deal_support = 2131623952;
  }
}
