/*
 * Single-method callback that receives a View, usable as a lambda.
 */
package balloon;

import android.view.View;

public interface BalloonViewListener {
  void onView(View view);
}
