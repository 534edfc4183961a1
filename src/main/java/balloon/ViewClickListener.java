/*
 * Single-method click callback that receives the clicked View, usable as a lambda.
 */
package balloon;

import android.view.View;

public interface ViewClickListener {
  void onClick(View view);
}
