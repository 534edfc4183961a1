/*
 * Extends Checkable with methods to add and remove checked-change listeners, which receive the
 * view and its new state.
 */
package app.listeners;

import android.view.View;
import android.widget.Checkable;

public interface CheckableView extends Checkable {

    void addOnCheckedChangeListener(OnCheckedChangeListener listener);
    void removeOnCheckedChangeListener(OnCheckedChangeListener listener);

    interface OnCheckedChangeListener {

        void onCheckedChanged(View view, boolean isChecked);
    }
}
