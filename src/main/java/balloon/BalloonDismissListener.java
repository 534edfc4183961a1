/*
 * Single-method dismissal callback taking no arguments, usable as a lambda.
 */
package balloon;

public interface BalloonDismissListener {
  void onDismiss();
}
