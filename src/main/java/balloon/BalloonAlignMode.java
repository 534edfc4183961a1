/*
 * Two alignment choices, one relative to the balloon and one to the anchor.
 */
package balloon;

public enum BalloonAlignMode {

  ALIGN_BALLOON,

  ALIGN_ANCHOR
}
