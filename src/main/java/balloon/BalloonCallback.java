/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package balloon;

public interface BalloonCallback {
  void onAction();
}
