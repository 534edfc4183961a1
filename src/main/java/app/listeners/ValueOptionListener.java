/*
 * Callback receiving the value option that was selected.
 */
package app.listeners;

import com.melnotix.model.solranor.ValueOption;

public interface ValueOptionListener {

    void onValueSelected(ValueOption valueOption);
}
