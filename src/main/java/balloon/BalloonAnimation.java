/*
 * Five balloon animation choices, with NONE declared first as ordinal zero.
 */
package balloon;

public enum BalloonAnimation {

  NONE,

  ELASTIC,

  FADE,

  CIRCULAR,

  OVERSHOOT
}
