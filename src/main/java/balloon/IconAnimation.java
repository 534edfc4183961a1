/*
 * Five icon animation choices, with NONE declared first as ordinal zero.
 */
package balloon;

public enum IconAnimation {

  NONE,

  HEARTBEAT,

  SHAKE,

  BREATH,

  ROTATE
}
