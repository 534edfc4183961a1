/*
 * Enumerates four side values, and the order of declaration sets each ordinal.
 */
package balloon;

public enum AnchorSide {
  START,

  END,

  TOP,

  BOTTOM
}
