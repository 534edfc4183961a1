/*
 * Holds two ints fixed at construction, returned unchanged by getFirst and getSecond.
 */
package app.geometry;

public final class IntPair {
  private final int first;
  private final int second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public final int getSecond() {
    return second;
  }

  public final int getFirst() {
    return first;
  }
}
