/*
 * boxOrNull maps Integer.MIN_VALUE to null and boxes any other int; negateIf flips the sign only
 * on request.
 */
package balloon;

public final class MathUtil {
  public static final Integer boxOrNull(int i) {
    return i != Integer.MIN_VALUE ? Integer.valueOf(i) : null;
  }

  public static final int negateIf(int i, boolean negate) {
    return negate ? -i : i;
  }
}
