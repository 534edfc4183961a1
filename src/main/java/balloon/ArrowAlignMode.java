/*
 * Two alignment choices for the arrow: following the anchor or fixed.
 */
package balloon;

public enum ArrowAlignMode {

  ALIGN_ANCHOR,

  ALIGN_FIXED,
}
